package app.social;

/**
 * One row of table_followings, as read by getFollowings and written by InsertFollowingAdapter.
 */
public final class FollowingEntity {
   public final long pk;
   public final String userRaw;
   public final Long timestamp;

   public FollowingEntity(long pk, String userRaw, Long timestamp) {
      this.pk = pk;
      this.userRaw = userRaw;
      this.timestamp = timestamp;
   }
}
