// Stand-in for the Room runtime's query with arguments (w0.t_2): SQL text and its bound values.
package w0;

public final class t_2 {
   final String sql;
   final Long[] args;

   private t_2(String sql, int argCount) {
      this.sql = sql;
      this.args = new Long[argCount];
   }

   public static t_2 a(String sql, int argCount) {
      return new t_2(sql, argCount);
   }

   public void w(int index) {
      this.args[index - 1] = null;
   }

   public void S(int index, long value) {
      this.args[index - 1] = value;
   }

   /** Nothing is pooled, so there is nothing to hand back. */
   public void p() {
   }
}
