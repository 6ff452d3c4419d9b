/*
 * Dialog button listener that does nothing; the sign-out dialog uses it for Cancel.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
