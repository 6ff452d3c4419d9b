/*
 * Supplies the DELETE with no WHERE clause that empties table_visitors;
 * SocialDaoImpl.clearVisitors runs it.
 */
package app.social;

import w0.r;
import w0.v_2;

public final class ClearVisitorsStatement extends v_2 {
   public ClearVisitorsStatement(r db) {
      super(db);
   }

   @Override
   public final String b() {
      return "DELETE FROM table_visitors";
   }
}
