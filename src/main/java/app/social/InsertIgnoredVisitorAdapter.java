/*
 * Writes a VisitorEntity into table_visitors with INSERT OR IGNORE, so a row whose pk is already
 * stored stays as it is and the new values are dropped. d binds pk, user_raw and timestamp to
 * placeholders 1 to 3.
 */
package app.social;

import w0.g_2;
import w0.r;
import z0.e_2;

public final class InsertIgnoredVisitorAdapter extends g_2 {
   public InsertIgnoredVisitorAdapter(r database) {
      super(database);
   }

   @Override
   public final String b() {
      return "INSERT OR IGNORE INTO `table_visitors` (`pk`,`user_raw`,`timestamp`) VALUES (?,?,?)";
   }

   @Override
   public final void d(e_2 statement, Object item) {
      VisitorEntity entity = (VisitorEntity) item;
      statement.S(1, entity.pk);
      String userRaw = entity.userRaw;
      if (userRaw == null) {
         statement.w(2);
      } else {
         statement.a0(userRaw, 2);
      }

      Long timestamp = entity.timestamp;
      if (timestamp == null) {
         statement.w(3);
      } else {
         statement.S(3, timestamp);
      }

   }
}
