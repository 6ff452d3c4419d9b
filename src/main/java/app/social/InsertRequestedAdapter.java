/*
 * Writes a RequestedEntity into table_requested with INSERT OR REPLACE. Only pk and user_raw are
 * bound, at placeholders 1 and 2, and a row with a matching pk is replaced.
 */
package app.social;

import w0.g_2;
import w0.r;
import z0.e_2;

public final class InsertRequestedAdapter extends g_2 {
   public InsertRequestedAdapter(r database) {
      super(database);
   }

   @Override
   public final String b() {
      return "INSERT OR REPLACE INTO `table_requested` (`pk`,`user_raw`) VALUES (?,?)";
   }

   @Override
   public final void d(e_2 statement, Object item) {
      RequestedEntity entity = (RequestedEntity) item;
      statement.S(1, entity.pk);
      String userRaw = entity.userRaw;
      if (userRaw == null) {
         statement.w(2);
      } else {
         statement.a0(userRaw, 2);
      }

   }
}
