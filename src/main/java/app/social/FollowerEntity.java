package app.social;

/**
 * One row of table_followers, as read by the follower queries and written by InsertFollowerAdapter.
 */
public final class FollowerEntity {
   public final long pk;
   public final String userRaw;
   public final Long timestamp;
   public final boolean lostFollower;
   public final boolean newFollower;

   public FollowerEntity(long pk, String userRaw, Long timestamp, boolean lostFollower, boolean newFollower) {
      this.pk = pk;
      this.userRaw = userRaw;
      this.timestamp = timestamp;
      this.lostFollower = lostFollower;
      this.newFollower = newFollower;
   }
}
