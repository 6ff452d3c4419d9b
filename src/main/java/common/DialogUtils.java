package common;

import android.app.Dialog;

/**
 * The one progress dialog that is open, if any; the screen that shows it and the callback that
 * ends its wait share it here.
 */
public final class DialogUtils {
    public static Dialog progressDialog;
}
