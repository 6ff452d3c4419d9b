// Stand-in for the runtime-permission helper's fragment (x2.a_2): asks for the "LIST_PERMISSIONS" argument and reports the answer.
package x2;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each answer is sorted by its value, then by shouldShowRequestPermissionRationale: a refusal with
 * a rationale counts as denied, one without as denied forever; nothing is reported when g0 is
 * unset.
 */
public final class a_2 extends Fragment {
   public a_3 g0;
   private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

   public interface a_3 {
      void a(List<String> granted, List<String> denied, List<String> deniedForever);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (savedInstanceState == null) {
         this.launcher.launch(requireArguments().getStringArrayList("LIST_PERMISSIONS").toArray(new String[0]));
      }
   }

   private void onResult(Map<String, Boolean> result) {
      List<String> granted = new ArrayList<>();
      List<String> denied = new ArrayList<>();
      List<String> deniedForever = new ArrayList<>();
      for (Map.Entry<String, Boolean> entry : result.entrySet()) {
         if (entry.getValue()) {
            granted.add(entry.getKey());
         } else if (shouldShowRequestPermissionRationale(entry.getKey())) {
            denied.add(entry.getKey());
         } else {
            deniedForever.add(entry.getKey());
         }
      }
      // Removed once answered, so the next request adds a new fragment.
      getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
      if (this.g0 != null) {
         this.g0.a(granted, denied, deniedForever);
      }
   }
}
