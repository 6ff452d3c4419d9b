package app.social;

/**
 * Row counts of the followers and followings tables (off the main thread, like every DAO call).
 */
public final class FollowCountsRepo {
   private static final FollowCountsRepo INSTANCE = new FollowCountsRepo();

   public static FollowCountsRepo getInstance() {
      return INSTANCE;
   }

   public int followers() {
      return SocialDatabase.getInstance().dao().countFollowers();
   }

   public int followings() {
      return SocialDatabase.getInstance().dao().countFollowings();
   }
}
