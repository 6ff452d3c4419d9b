// Stand-in for the Room runtime's shared statement (w0.v_2): one SQL string compiled on demand.
package w0;

import z0.e_2;

public abstract class v_2 {
   private final r database;

   public v_2(r database) {
      this.database = database;
   }

   public abstract String b();

   public e_2 a() {
      return new e_2(this.database.db().compileStatement(b()));
   }

   public void c(e_2 statement) {
      statement.close();
   }
}
