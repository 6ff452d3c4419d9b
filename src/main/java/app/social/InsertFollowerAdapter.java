/*
 * Binds a FollowerEntity into an INSERT OR REPLACE on table_followers, so a stored row with the
 * same pk is overwritten. d fills placeholders 1 to 5 in the column order written in b, so a
 * column change must update both.
 */
package app.social;

import w0.g_2;
import w0.r;
import z0.e_2;

public final class InsertFollowerAdapter extends g_2 {
   public InsertFollowerAdapter(r database) {
      super(database);
   }

   @Override
   public final String b() {
      return "INSERT OR REPLACE INTO `table_followers` (`pk`,`user_raw`,`timestamp`,`lost_follower`,`new_follower`) VALUES (?,?,?,?,?)";
   }

   @Override
   public final void d(e_2 statement, Object item) {
      FollowerEntity entity = (FollowerEntity) item;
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

      // The flags are written as 1 or 0, and the new_follower = 1 and lost_follower = 1 filters in
      // SocialDaoImpl depend on that.
      statement.S(4, (long)(entity.lostFollower ? 1 : 0));
      statement.S(5, (long)(entity.newFollower ? 1 : 0));
   }
}
