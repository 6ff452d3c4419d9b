// Stand-in for the runtime-permission helper's granted callback (z2.b_2): runs the wrapped action when permission is granted.
package z2;

public final class b_2 {
   final Runnable action;

   public b_2(Runnable action) {
      this.action = action;
   }

   public void a() {
      this.action.run();
   }
}
