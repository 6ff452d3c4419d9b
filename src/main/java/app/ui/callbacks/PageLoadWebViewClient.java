/*
 * Closes the shared DialogUtils progress dialog once any WebView page finishes loading, on API 21
 * and above only.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import common.DialogUtils;

public final class PageLoadWebViewClient extends WebViewClient {
    @Override
    public final void onPageFinished(WebView view, String url) {
        if (Build.VERSION.SDK_INT >= 21) {
            Dialog dialog = DialogUtils.progressDialog;
            if (dialog != null) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Clearing the static field lets later code see no dialog; if dismiss throws,
                    // this step is skipped and the field keeps the old dialog.
                    DialogUtils.progressDialog = null;
                } catch (Exception e) {
                }
            }
        }
    }
}
