/*
 * Checks the DAO against the database the app builds: the follower flags and counts, the two
 * visitor insert rules, and deletes by pk with their row counts. Each test runs its whole body
 * through io on a worker thread and empties the tables it filled before it returns.
 */
package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The DAO as the app builds it; every call runs off the main thread, which the database demands. */
@RunWith(RobolectricTestRunner.class)
public class SocialDaoTest {
   private final SocialDao dao = SocialDatabase.getInstance().dao();

   /**
    * Uses a fresh single-thread executor per call. get waits for the result and rethrows a failed
    * assertion from inside, wrapped, so the test still fails.
    */
   private static <T> T io(Callable<T> work) throws Exception {
      return Executors.newSingleThreadExecutor().submit(work).get();
   }

   @Test
   public void followersKeepTheirFlagsAndCounts() throws Exception {
      io(() -> {
         // Inserts three rows: one new follower, one lost follower, and one with no user text or
         // timestamp, to show that nulls come back as null.
         dao.insertFollowers(new FollowerEntity(1, "new", 10L, false, true),
               new FollowerEntity(2, "lost", 20L, true, false), new FollowerEntity(3, null, null, false, false));
         List<FollowerEntity> all = dao.getFollowers();
         assertEquals(3, all.size());
         FollowerEntity first = all.get(0);
         assertEquals(1, first.pk);
         assertEquals("new", first.userRaw);
         assertEquals(Long.valueOf(10), first.timestamp);
         assertTrue(first.newFollower);
         assertFalse(first.lostFollower);
         assertEquals(null, all.get(2).userRaw);
         assertEquals(null, all.get(2).timestamp);
         assertEquals(3, dao.countFollowers());
         // The counts repository must see the same three rows the DAO just wrote.
         assertEquals(3, FollowCountsRepo.getInstance().followers());
         assertEquals(1, dao.countNewFollowers());
         assertEquals(1, dao.countLostFollowers());
         List<FollowerEntity> fresh = dao.getNewFollowers();
         List<FollowerEntity> lost = dao.getLostFollowers();
         assertEquals(1, fresh.size());
         assertEquals("new", fresh.get(0).userRaw);
         assertEquals(1, lost.size());
         assertEquals("lost", lost.get(0).userRaw);
         assertTrue(lost.get(0).lostFollower);
         dao.clearFollowers();
         assertEquals(0, dao.countFollowers());
         return null;
      });
   }

   @Test
   public void insertVisitorReplacesButInsertVisitorsIgnores() throws Exception {
      io(() -> {
         // The second insertVisitor for pk 1 replaces the first, so "a" is gone. insertVisitors
         // then leaves pk 1 as "b" and only adds pk 2.
         dao.insertVisitor(new VisitorEntity(1, "a", 10L));
         dao.insertVisitor(new VisitorEntity(1, "b", 20L));
         dao.insertVisitors(new VisitorEntity(1, "c", 30L), new VisitorEntity(2, "d", 40L));
         List<VisitorEntity> visitors = dao.getVisitors();
         assertEquals(2, visitors.size());
         // The expected order puts the later timestamp, 40, before 20.
         assertEquals(new VisitorEntity(2, "d", 40L), visitors.get(0));
         assertEquals(new VisitorEntity(1, "b", 20L), visitors.get(1));
         dao.clearVisitors();
         assertEquals(0, dao.getVisitors().size());
         return null;
      });
   }

   @Test
   public void followingsAndRequestedDeleteByPk() throws Exception {
      io(() -> {
         dao.insertFollowings(new FollowingEntity(1, "x", 1L), new FollowingEntity(2, "y", null));
         // Inserting the third following is expected to return 3.
         assertEquals(3, dao.insertFollowing(new FollowingEntity(3, "z", 3L)));
         assertEquals(3, FollowCountsRepo.getInstance().followings());
         // The delete returns the number of rows removed: 1 for pk 2, then 0 once it is already
         // gone.
         assertEquals(Integer.valueOf(1), dao.deleteFollowing(2L));
         assertEquals(Integer.valueOf(0), dao.deleteFollowing(2L));
         List<FollowingEntity> left = dao.getFollowings();
         assertEquals(2, left.size());
         // The two rows left, pks 1 and 3, are expected in that order.
         assertEquals("x", left.get(0).userRaw);
         assertEquals(Long.valueOf(3), left.get(1).timestamp);
         dao.clearFollowings();
         assertEquals(0, dao.countFollowings());

         dao.insertRequested(new RequestedEntity(7, "r"));
         // isRequested is true only for the stored pk, and false again after its delete.
         assertTrue(dao.isRequested(7L));
         assertFalse(dao.isRequested(8L));
         assertEquals(Integer.valueOf(1), dao.deleteRequested(7L));
         assertFalse(dao.isRequested(7L));
         return null;
      });
   }
}
