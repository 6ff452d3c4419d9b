package firebase;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import common.DialogUtils;

/**
 * Shows the shared progress dialog over an activity until a callback closes it.
 */
public final class ActivityUtils {
    public static void prepare(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
        DialogUtils.progressDialog = dialog;
    }
}
