// Stand-in for the runtime-permission helper's request (x2.c_2): the permissions to ask for and the callbacks for the answer.
package x2;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class c_2 {
   public final WeakReference<FragmentActivity> a;
   public final ArrayList<String> b = new ArrayList<>();
   public final ArrayList<z2.a_2> c = new ArrayList<>();
   public final ArrayList<z2.b_2> d = new ArrayList<>();
   public final a_2.a_3 h = this::a;

   public c_2(FragmentActivity activity) {
      this.a = new WeakReference<>(activity);
   }

   // Runs the granted callbacks when nothing was denied, else the denied ones.
   public void a(List<String> granted, List<String> denied, List<String> deniedForever) {
      if ((denied == null || denied.isEmpty()) && (deniedForever == null || deniedForever.isEmpty())) {
         for (z2.b_2 callback : this.d) {
            callback.a();
         }
      } else {
         for (z2.a_2 callback : this.c) {
            callback.a();
         }
      }
   }
}
