/*
 * Writes a FollowingEntity into table_followings with INSERT OR REPLACE, so a stored row with the
 * same pk is overwritten. d binds pk, user_raw and timestamp to placeholders 1 to 3, in the column
 * order listed in b.
 */
package app.social;

import w0.g_2;
import w0.r;
import z0.e_2;

public final class InsertFollowingAdapter extends g_2 {
   public InsertFollowingAdapter(r database) {
      super(database);
   }

   @Override
   public final String b() {
      return "INSERT OR REPLACE INTO `table_followings` (`pk`,`user_raw`,`timestamp`) VALUES (?,?,?)";
   }

   @Override
   public final void d(e_2 statement, Object item) {
      FollowingEntity entity = (FollowingEntity) item;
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
