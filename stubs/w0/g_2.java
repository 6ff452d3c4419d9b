// Stand-in for the Room runtime's insertion adapter (w0.g_2): one INSERT statement, bound per item by d().
package w0;

import z0.e_2;

public abstract class g_2 {
   private final r database;

   public g_2(r database) {
      this.database = database;
   }

   public abstract String b();

   public abstract void d(e_2 statement, Object item);

   public e_2 a() {
      return new e_2(this.database.db().compileStatement(b()));
   }

   public void c(e_2 statement) {
      statement.close();
   }

   public void e(Object[] items) {
      e_2 statement = a();
      try {
         for (Object item : items) {
            d(statement, item);
            statement.g0();
         }
      } finally {
         c(statement);
      }
   }
}
