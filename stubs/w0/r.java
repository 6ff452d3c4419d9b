// Stand-in for the Room runtime's database class (w0.r): one SQLiteOpenHelper, its transactions and queries.
package w0;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

public abstract class r {
   final SQLiteOpenHelper helper;

   /** Opens database file name; the first open runs each schema statement. */
   protected r(Context context, String name, String... schema) {
      this.helper = new SQLiteOpenHelper(context, name, null, 1) {
         @Override
         public void onCreate(SQLiteDatabase db) {
            for (String sql : schema) {
               db.execSQL(sql);
            }
         }

         @Override
         public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
         }
      };
   }

   final SQLiteDatabase db() {
      return this.helper.getWritableDatabase();
   }

   /** Database work is not allowed on the main thread. */
   public void b() {
      if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
         throw new IllegalStateException("Cannot access database on the main thread");
      }
   }

   public void c() {
      db().beginTransaction();
   }

   public void l() {
      db().setTransactionSuccessful();
   }

   public void j() {
      db().endTransaction();
   }

   public Cursor k(t_2 query) {
      return db().rawQueryWithFactory((db, driver, table, q) -> {
         for (int i = 0; i < query.args.length; i++) {
            if (query.args[i] == null) {
               q.bindNull(i + 1);
            } else {
               q.bindLong(i + 1, query.args[i]);
            }
         }
         return new SQLiteCursor(driver, table, q);
      }, query.sql, null, null);
   }
}
