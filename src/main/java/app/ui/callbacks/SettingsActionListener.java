/*
 * Handles taps on settings rows by index: 0 closes the screen, 1 opens the app's store page
 * through a market URI, and any other value composes a feedback email. Failures to launch are
 * printed and swallowed.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.followersfollowing.R;
import com.app.followersfollowing.activities.SettingsActivity;

import app.models.UserSnapshot;
import app.storage.PreferenceStore;

public final class SettingsActionListener implements View.OnClickListener {
    public final int index;
    public final SettingsActivity settings;

    public SettingsActionListener(SettingsActivity settingsActivity, int i) {
        this.index = i;
        this.settings = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        SettingsActivity settingsActivity = this.settings;
        switch (i) {
            case 0:
                settingsActivity.finish();
                return;
            case 1:
                try {
                    // If no app handles market URIs, startActivity throws
                    // ActivityNotFoundException, which the catch below prints.
                    settingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + settingsActivity.getPackageName())));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // ACTION_SENDTO with a bare mailto URI limits the choice to email apps; the
                    // recipient and subject go in as extras.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@apps.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - " + settingsActivity.getString(R.string.app_name));
                    StringBuilder sb = new StringBuilder();
                    sb.append("Tracking ID - ");
                    UserSnapshot userSnapshot = PreferenceStore.getUser();
                    // With no stored user the body reads "Tracking ID - null", since StringBuilder
                    // appends a null as that text.
                    sb.append(userSnapshot != null ? userSnapshot.getTrackingId() : null);
                    sb.append("\n\n");
                    intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
                    settingsActivity.startActivity(intent);
                    return;
                } catch (Exception e2) {
                    // The inner try only wraps printStackTrace, so either way the tap ends with
                    // nothing shown.
                    try {
                        e2.printStackTrace();
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                }
        }
    }
}
