/*
 * Builds and shows a two-button dialog. Upgrade asks the host screen to open its subscription
 * dialog for the adapter's list type, and Cancel only closes the dialog. The activity must be a
 * HomeActivityNew, or the cast fails when Upgrade is tapped.
 */
package app.api;

import androidx.appcompat.app.AlertDialog;

import app.stories.UserListAdapter;

import com.app.followersfollowing.activities.HomeActivityNew;

/**
 * The offer shown on a locked profile visitor: its button opens the subscription dialog.
 */
public final class UpgradeDialogs {
    public static void show(androidx.appcompat.app.AppCompatActivity activity, UserListAdapter adapter) {
        new AlertDialog.Builder(activity)
                .setTitle("See who visited you")
                .setMessage("Upgrade to premium to see all your profile visitors.")
                .setPositiveButton("Upgrade", (dialog, which) -> ((HomeActivityNew) activity).showSubscriptionDialog(adapter.type))
                .setNegativeButton("Cancel", null)
                .create().show();
    }
}
