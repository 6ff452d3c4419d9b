/*
 * Supplies a DELETE on table_requested for one pk, which SocialDaoImpl.deleteRequested binds at
 * placeholder 1.
 */
package app.social;

import w0.r;
import w0.v_2;

public final class DeleteRequestedStatement extends v_2 {
   public DeleteRequestedStatement(r db) {
      super(db);
   }

   @Override
   public final String b() {
      return "DELETE FROM table_requested WHERE pk = ?";
   }
}
