// Stand-in for the runtime-permission helper's denied callback (z2.a_2): runs the wrapped action when permission is denied.
package z2;

public final class a_2 {
   final Runnable action;

   public a_2(Runnable action) {
      this.action = action;
   }

   public void a() {
      this.action.run();
   }
}
