/*
 * Reads and writes of the four tables in SocialDatabase. Inserts take entity rows. The list
 * queries return raw ArrayLists of entity rows, which callers turn into users by parsing user_raw.
 * The counts feed FollowCountsRepo.
 */
package app.social;

import java.util.ArrayList;

/**
 * The DAO over the followings, followers, visitors and requested tables; SocialDaoImpl implements it.
 */
public interface SocialDao {
   void insertFollowings(FollowingEntity... followings);

   long insertFollowing(FollowingEntity following);

   void clearFollowings();

   void clearVisitors();

   void clearFollowers();

   void clearRequested();

   ArrayList getFollowings();

   ArrayList getFollowers();

   ArrayList getVisitors();

   void insertFollowers(FollowerEntity... followers);

   void insertVisitors(VisitorEntity... visitors);

   void insertVisitor(VisitorEntity visitor);

   void insertRequested(RequestedEntity requested);

   Integer deleteFollowing(Long pk);

   Integer deleteRequested(Long pk);

   /**
    * UserListAdapter asks this once per listed user, off the main thread, to mark pending
    * requests.
    */
   boolean isRequested(Long pk);

   int countFollowings();

   int countFollowers();

   int countNewFollowers();

   int countLostFollowers();

   /**
    * Rows come back as FollowerEntity, which UserListAction.users parses.
    */
   ArrayList getNewFollowers();

   ArrayList getLostFollowers();
}
