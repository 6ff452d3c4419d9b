package app.social;

import w0.r;
import w0.v_2;

public final class ClearRequestedStatement extends v_2 {
   public ClearRequestedStatement(r db) {
      super(db);
   }

   @Override
   public final String b() {
      // With no WHERE clause, every row in table_requested is removed.
      return "DELETE FROM table_requested";
   }
}
