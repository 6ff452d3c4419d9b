/*
 * The one database of the process, built lazily from the application context with one create
 * statement per table. Each table keys its rows by pk, the user's id, and keeps the user as JSON
 * in user_raw. table_followers adds non-null lost and new flags.
 */
package app.social;

import com.app.followersfollowing.MyApplication;

import w0.r;

/**
 * The app's database: the four tables the DAO reads and writes. One per process.
 */
public final class SocialDatabase extends r {
   private static SocialDatabase instance;
   /**
    * Made once, together with the database, and shared by every caller of dao().
    */
   private final SocialDao dao = new SocialDaoImpl(this);

   private SocialDatabase() {
      super(MyApplication.Companion.getContext(), "social.db",
            "CREATE TABLE table_followers (pk INTEGER PRIMARY KEY, user_raw TEXT, timestamp INTEGER, lost_follower INTEGER NOT NULL, new_follower INTEGER NOT NULL)",
            "CREATE TABLE table_followings (pk INTEGER PRIMARY KEY, user_raw TEXT, timestamp INTEGER)",
            "CREATE TABLE table_visitors (pk INTEGER PRIMARY KEY, user_raw TEXT, timestamp INTEGER)",
            "CREATE TABLE table_requested (pk INTEGER PRIMARY KEY, user_raw TEXT)");
   }

   /**
    * synchronized, so two threads asking at once cannot build two instances.
    */
   public static synchronized SocialDatabase getInstance() {
      if (instance == null) {
         instance = new SocialDatabase();
      }
      return instance;
   }

   public SocialDao dao() {
      return this.dao;
   }
}
