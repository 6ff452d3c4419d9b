/*
 * Implements SocialDao over table_followings, table_followers, table_visitors and table_requested.
 * The constructor builds the insert, clear and delete helpers once and keeps them in final fields;
 * read queries build their SQL on each call. Each write calls __db.b and __db.c, does its work,
 * calls __db.l only if that work finished without throwing, and calls __db.j in a finally block.
 * Each read calls __db.b, runs its query through __db.k, and maps Cursor rows to entities by
 * column position.
 */
package app.social;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import w0.r;
import w0.t_2;
import z0.e_2;

public final class SocialDaoImpl implements SocialDao {
   /**
    * This one handle is passed to every helper and is used directly by each method for its b, c,
    * l, j and k calls.
    */
   public final r __db;
   public final InsertFollowingAdapter followingAdapter;
   public final InsertFollowerAdapter followerAdapter;
   public final InsertVisitorAdapter visitorAdapter;
   /**
    * Uses INSERT OR IGNORE, so insertVisitors keeps any stored row with a clashing pk.
    * insertVisitor uses visitorAdapter instead, which replaces the row.
    */
   public final InsertIgnoredVisitorAdapter ignoredVisitorAdapter;
   public final InsertRequestedAdapter requestedAdapter;
   public final ClearFollowersStatement clearFollowersStatement;
   public final ClearFollowingsStatement clearFollowingsStatement;
   public final ClearVisitorsStatement clearVisitorsStatement;
   public final ClearRequestedStatement clearRequestedStatement;
   public final DeleteFollowingsStatement deleteFollowingStatement;
   public final DeleteRequestedStatement deleteRequestedStatement;

   public SocialDaoImpl(r __db) {
      this.__db = __db;
      this.followingAdapter = new InsertFollowingAdapter(__db);
      this.followerAdapter = new InsertFollowerAdapter(__db);
      this.visitorAdapter = new InsertVisitorAdapter(__db);
      this.ignoredVisitorAdapter = new InsertIgnoredVisitorAdapter(__db);
      this.requestedAdapter = new InsertRequestedAdapter(__db);
      new AtomicBoolean(false);
      this.clearFollowersStatement = new ClearFollowersStatement(__db);
      this.clearFollowingsStatement = new ClearFollowingsStatement(__db);
      this.clearVisitorsStatement = new ClearVisitorsStatement(__db);
      this.clearRequestedStatement = new ClearRequestedStatement(__db);
      this.deleteFollowingStatement = new DeleteFollowingsStatement(__db);
      this.deleteRequestedStatement = new DeleteRequestedStatement(__db);
   }

   /**
    * Passes the whole array to followingAdapter.e between c and j, so an entity whose pk is
    * already stored overwrites that row. If e throws, l is skipped but j still runs. An empty
    * array still goes through c, l and j.
    */
   @Override
   public final void insertFollowings(FollowingEntity... followings) {
      this.__db.b();
      this.__db.c();
      try {
         this.followingAdapter.e(followings);
         this.__db.l();
      } finally {
         this.__db.j();
      }

   }

   /**
    * Unlike insertFollowings, this drives one statement by hand: a() supplies it, d binds the
    * three columns, and the long returned by g0 becomes the result.
    */
   @Override
   public final long insertFollowing(FollowingEntity following) {
      this.__db.b();
      this.__db.c();

      long _id;
      try {
         e_2 _stmt = this.followingAdapter.a();
         try {
            this.followingAdapter.d(_stmt, following);
            _id = _stmt.g0();
         } finally {
            // This inner finally calls c(_stmt) even when d or g0 throws, and it runs before the
            // outer finally reaches j.
            this.followingAdapter.c(_stmt);
         }
         // This line runs only when g0 returned normally.
         this.__db.l();
      } finally {
         this.__db.j();
      }

      return _id;
   }

   /**
    * The statement comes from a() before c is called and goes back through c(_stmt) only after j.
    * The full order is a, c, s, l, j, then c on the statement.
    */
   @Override
   public final void clearFollowings() {
      this.__db.b();
      e_2 _stmt = this.clearFollowingsStatement.a();
      this.__db.c();

      try {
         _stmt.s();
         this.__db.l();
      } finally {
         this.__db.j();
         this.clearFollowingsStatement.c(_stmt);
      }

   }

   /**
    * Follows the same sequence as clearFollowings on table_visitors. The value from s is dropped.
    */
   @Override
   public final void clearVisitors() {
      this.__db.b();
      e_2 _stmt = this.clearVisitorsStatement.a();
      this.__db.c();

      try {
         _stmt.s();
         this.__db.l();
      } finally {
         this.__db.j();
         this.clearVisitorsStatement.c(_stmt);
      }

   }

   /**
    * Follows the same sequence as clearFollowings on table_followers, removing every follower row
    * along with its flags.
    */
   @Override
   public final void clearFollowers() {
      this.__db.b();
      e_2 _stmt = this.clearFollowersStatement.a();
      this.__db.c();

      try {
         _stmt.s();
         this.__db.l();
      } finally {
         this.__db.j();
         this.clearFollowersStatement.c(_stmt);
      }

   }

   /**
    * Follows the same sequence as clearFollowings, using clearRequestedStatement.
    */
   @Override
   public final void clearRequested() {
      this.__db.b();
      e_2 _stmt = this.clearRequestedStatement.a();
      this.__db.c();

      try {
         _stmt.s();
         this.__db.l();
      } finally {
         this.__db.j();
         this.clearRequestedStatement.c(_stmt);
      }

   }

   /**
    * The query has no ORDER BY, so callers must not rely on row order. The list is presized from
    * getCount. Each row is read by position as pk, user_raw, timestamp, so the SELECT list must
    * keep that order.
    */
   @Override
   public final ArrayList getFollowings() {
      String _sql = "SELECT `table_followings`.`pk` AS `pk`, `table_followings`.`user_raw` AS `user_raw`, `table_followings`.`timestamp` AS `timestamp` from table_followings";
      // The 0 matches the number of ? placeholders in _sql; isRequested passes 1 for its single
      // placeholder.
      t_2 _statement = t_2.a(_sql, 0);
      this.__db.b();
      Cursor _cursor = this.__db.k(_statement);

      ArrayList<FollowingEntity> _result;
      try {
         _result = new ArrayList<>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            // getLong returns a primitive, so the isNull check is what lets a NULL timestamp reach
            // the entity as null instead of a number.
            FollowingEntity _item = new FollowingEntity(_cursor.getLong(0), _cursor.isNull(1) ? null : _cursor.getString(1), _cursor.isNull(2) ? null : _cursor.getLong(2));
            _result.add(_item);
         }
      } finally {
         // The cursor is closed and p is called on the query object on both normal and exceptional
         // exit.
         _cursor.close();
         _statement.p();
      }

      return _result;
   }

   /**
    * Reads all five columns. Columns 3 and 4 come back as ints and become booleans through != 0,
    * the reverse of how InsertFollowerAdapter writes them.
    */
   @Override
   public final ArrayList getFollowers() {
      String _sql = "SELECT `table_followers`.`pk` AS `pk`, `table_followers`.`user_raw` AS `user_raw`, `table_followers`.`timestamp` AS `timestamp`, `table_followers`.`lost_follower` AS `lost_follower`, `table_followers`.`new_follower` AS `new_follower` from table_followers";
      t_2 _statement = t_2.a(_sql, 0);
      this.__db.b();
      Cursor _cursor = this.__db.k(_statement);

      ArrayList<FollowerEntity> _result;
      try {
         _result = new ArrayList<>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            FollowerEntity _item = new FollowerEntity(_cursor.getLong(0), _cursor.isNull(1) ? null : _cursor.getString(1), _cursor.isNull(2) ? null : _cursor.getLong(2), _cursor.getInt(3) != 0, _cursor.getInt(4) != 0);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.p();
      }

      return _result;
   }

   /**
    * Rows are sorted newest timestamp first. Visitors with equal timestamps have no set order
    * among themselves.
    */
   @Override
   public final ArrayList getVisitors() {
      String _sql = "SELECT `table_visitors`.`pk` AS `pk`, `table_visitors`.`user_raw` AS `user_raw`, `table_visitors`.`timestamp` AS `timestamp` from table_visitors ORDER BY timestamp DESC";
      t_2 _statement = t_2.a(_sql, 0);
      this.__db.b();
      Cursor _cursor = this.__db.k(_statement);

      ArrayList<VisitorEntity> _result;
      try {
         _result = new ArrayList<>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            VisitorEntity _item = new VisitorEntity(_cursor.getLong(0), _cursor.isNull(1) ? null : _cursor.getString(1), _cursor.isNull(2) ? null : _cursor.getLong(2));
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.p();
      }

      return _result;
   }

   /**
    * Uses the same c, e, l, j sequence as insertFollowings. A re-inserted pk replaces the whole
    * row, including both flags, so any flag value not passed again is lost.
    */
   @Override
   public final void insertFollowers(FollowerEntity... followers) {
      this.__db.b();
      this.__db.c();
      try {
         this.followerAdapter.e(followers);
         this.__db.l();
      } finally {
         this.__db.j();
      }

   }

   /**
    * Goes through ignoredVisitorAdapter, so visitors whose pk is already stored keep their old
    * user_raw and timestamp. Use insertVisitor to overwrite them.
    */
   @Override
   public final void insertVisitors(VisitorEntity... visitors) {
      this.__db.b();
      this.__db.c();
      try {
         this.ignoredVisitorAdapter.e(visitors);
         this.__db.l();
      } finally {
         this.__db.j();
      }

   }

   /**
    * Uses the OR REPLACE adapter, so a visit with a known pk overwrites the stored row, for
    * example with a newer timestamp. The value from g0 is discarded here, unlike in
    * insertFollowing.
    */
   @Override
   public final void insertVisitor(VisitorEntity visitor) {
      this.__db.b();
      this.__db.c();
      try {
         e_2 _stmt = this.visitorAdapter.a();
         try {
            this.visitorAdapter.d(_stmt, visitor);
            _stmt.g0();
         } finally {
            this.visitorAdapter.c(_stmt);
         }
         this.__db.l();
      } finally {
         this.__db.j();
      }

   }

   /**
    * Uses the same single-statement pattern as insertVisitor, writing only pk and user_raw.
    */
   @Override
   public final void insertRequested(RequestedEntity requested) {
      this.__db.b();
      this.__db.c();
      try {
         e_2 _stmt = this.requestedAdapter.a();
         try {
            this.requestedAdapter.d(_stmt, requested);
            _stmt.g0();
         } finally {
            this.requestedAdapter.c(_stmt);
         }
         this.__db.l();
      } finally {
         this.__db.j();
      }

   }

   @Override
   public final Integer deleteFollowing(Long pk) {
      this.__db.b();
      e_2 _stmt = this.deleteFollowingStatement.a();
      // Binding happens after a() but before c. A null pk takes the w(1) branch, and any other
      // value goes to S.
      if (pk == null) {
         _stmt.w(1);
      } else {
         _stmt.S(1, pk);
      }

      this.__db.c();

      Integer _result;
      try {
         // The value from s is returned only if s does not throw; j and c(_stmt) run in either
         // case.
         _result = _stmt.s();
         this.__db.l();
      } finally {
         this.__db.j();
         this.deleteFollowingStatement.c(_stmt);
      }

      return _result;
   }

   /**
    * Mirrors deleteFollowing on table_requested, using deleteRequestedStatement.
    */
   @Override
   public final Integer deleteRequested(Long pk) {
      this.__db.b();
      e_2 _stmt = this.deleteRequestedStatement.a();
      if (pk == null) {
         _stmt.w(1);
      } else {
         _stmt.S(1, pk);
      }

      this.__db.c();

      Integer _result;
      try {
         _result = _stmt.s();
         this.__db.l();
      } finally {
         this.__db.j();
         this.deleteRequestedStatement.c(_stmt);
      }

      return _result;
   }

   /**
    * The pk is bound to the query object before b and k run.
    */
   @Override
   public final boolean isRequested(Long pk) {
      String _sql = "SELECT EXISTS(SELECT * FROM table_requested WHERE pk = ?)";
      t_2 _statement = t_2.a(_sql, 1);
      if (pk == null) {
         _statement.w(1);
      } else {
         _statement.S(1, pk);
      }

      this.__db.b();
      Cursor _cursor = this.__db.k(_statement);

      try {
         // EXISTS yields one row holding 0 or 1. The result is true only when that row is present
         // and non-zero, so an empty cursor gives false.
         return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
      } finally {
         _cursor.close();
         _statement.p();
      }
   }

   /**
    * count(*) without GROUP BY yields one row. The moveToFirst check still falls back to 0 if no
    * row comes back.
    */
   @Override
   public final int countFollowings() {
      String _sql = "SELECT count(*) from table_followings";
      t_2 _statement = t_2.a(_sql, 0);
      this.__db.b();
      Cursor _cursor = this.__db.k(_statement);

      try {
         return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      } finally {
         _cursor.close();
         _statement.p();
      }
   }

   /**
    * Follows the same pattern as countFollowings, counting every row of table_followers whatever
    * its flags.
    */
   @Override
   public final int countFollowers() {
      String _sql = "SELECT count(*) from table_followers";
      t_2 _statement = t_2.a(_sql, 0);
      this.__db.b();
      Cursor _cursor = this.__db.k(_statement);

      try {
         return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      } finally {
         _cursor.close();
         _statement.p();
      }
   }

   /**
    * Counts rows whose new_follower is stored as 1, which InsertFollowerAdapter writes for a true
    * newFollower.
    */
   @Override
   public final int countNewFollowers() {
      String _sql = "SELECT COUNT(*) FROM table_followers WHERE new_follower = 1";
      t_2 _statement = t_2.a(_sql, 0);
      this.__db.b();
      Cursor _cursor = this.__db.k(_statement);

      try {
         return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      } finally {
         _cursor.close();
         _statement.p();
      }
   }

   /**
    * Counts rows whose lost_follower is stored as 1, which InsertFollowerAdapter writes for a true
    * lostFollower.
    */
   @Override
   public final int countLostFollowers() {
      String _sql = "SELECT COUNT(*) FROM table_followers WHERE lost_follower = 1";
      t_2 _statement = t_2.a(_sql, 0);
      this.__db.b();
      Cursor _cursor = this.__db.k(_statement);

      try {
         return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      } finally {
         _cursor.close();
         _statement.p();
      }
   }

   /**
    * Uses the same mapping as getFollowers, limited to new_follower = 1, so every returned entity
    * has newFollower true.
    */
   @Override
   public final ArrayList getNewFollowers() {
      String _sql = "SELECT `table_followers`.`pk` AS `pk`, `table_followers`.`user_raw` AS `user_raw`, `table_followers`.`timestamp` AS `timestamp`, `table_followers`.`lost_follower` AS `lost_follower`, `table_followers`.`new_follower` AS `new_follower` from table_followers WHERE new_follower = 1";
      t_2 _statement = t_2.a(_sql, 0);
      this.__db.b();
      Cursor _cursor = this.__db.k(_statement);

      ArrayList<FollowerEntity> _result;
      try {
         _result = new ArrayList<>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            FollowerEntity _item = new FollowerEntity(_cursor.getLong(0), _cursor.isNull(1) ? null : _cursor.getString(1), _cursor.isNull(2) ? null : _cursor.getLong(2), _cursor.getInt(3) != 0, _cursor.getInt(4) != 0);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.p();
      }

      return _result;
   }

   /**
    * Uses the same mapping as getFollowers, limited to lost_follower = 1, so every returned entity
    * has lostFollower true.
    */
   @Override
   public final ArrayList getLostFollowers() {
      String _sql = "SELECT `table_followers`.`pk` AS `pk`, `table_followers`.`user_raw` AS `user_raw`, `table_followers`.`timestamp` AS `timestamp`, `table_followers`.`lost_follower` AS `lost_follower`, `table_followers`.`new_follower` AS `new_follower` from table_followers WHERE lost_follower = 1";
      t_2 _statement = t_2.a(_sql, 0);
      this.__db.b();
      Cursor _cursor = this.__db.k(_statement);

      ArrayList<FollowerEntity> _result;
      try {
         _result = new ArrayList<>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            FollowerEntity _item = new FollowerEntity(_cursor.getLong(0), _cursor.isNull(1) ? null : _cursor.getString(1), _cursor.isNull(2) ? null : _cursor.getLong(2), _cursor.getInt(3) != 0, _cursor.getInt(4) != 0);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.p();
      }

      return _result;
   }
}
