// Stand-in for the runtime-permission helper's starter (x2.d): adds the permission fragment to the activity.
package x2;

import androidx.fragment.app.FragmentActivity;

public final class d implements Runnable {
   final FragmentActivity activity;
   final a_2 fragment;

   public d(FragmentActivity activity, a_2 fragment) {
      this.activity = activity;
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.activity.getSupportFragmentManager().beginTransaction().add(this.fragment, "PERMISSION_FRAGMENT_WEEEEE").commitAllowingStateLoss();
   }
}
