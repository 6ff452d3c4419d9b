// Stand-in for the Room runtime's compiled statement (z0.e_2): hands each call to an SQLiteStatement.
package z0;

import android.database.sqlite.SQLiteStatement;

/**
 * Bind indices are 1-based, as in SQLiteStatement; a0 takes the value first.
 */
public final class e_2 {
   private final SQLiteStatement statement;

   public e_2(SQLiteStatement statement) {
      this.statement = statement;
   }

   public void S(int index, long value) {
      this.statement.bindLong(index, value);
   }

   public void w(int index) {
      this.statement.bindNull(index);
   }

   public void a0(String value, int index) {
      this.statement.bindString(index, value);
   }

   public long g0() {
      return this.statement.executeInsert();
   }

   public int s() {
      return this.statement.executeUpdateDelete();
   }

   public void close() {
      this.statement.close();
   }
}
