/*
 * Dispatches settings taps by index: 0 sets a static flag on HomeActivityNew and closes settings,
 * 1 shares a text invitation, 2 opens the privacy page, and any other value asks the user to
 * confirm sign-out.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.api.ApiClient;

import com.app.followersfollowing.R;
import com.app.followersfollowing.activities.HomeActivityNew;
import com.app.followersfollowing.activities.SettingsActivity;
import com.app.followersfollowing.activities.StaticPagesActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int index;
    public final SettingsActivity settings;

    public SettingsClickListener(SettingsActivity settingsActivity, int i) {
        this.index = i;
        this.settings = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        SettingsActivity settingsActivity = this.settings;
        switch (i) {
            case 0:
                // The flag is static, so it outlives this activity and can still be read after
                // finish.
                HomeActivityNew.showSettingsRequested = true;
                settingsActivity.finish();
                return;
            case 1:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, settingsActivity.getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Hey! Download InStalker - Who Viewed your Social Profile.\nWatch & Download stories secretly!.\n\nhttps://share.example/app");
                // createChooser shows the picker every time, even if the user set a default app
                // for ACTION_SEND.
                settingsActivity.startActivity(Intent.createChooser(intent, "Share Using"));
                return;
            case 2:
                // StaticPagesActivity gets its title and page address as the "title" and "URL"
                // extras; the address is the API base URL with pages/privacy appended.
                settingsActivity.startActivity(new Intent(settingsActivity, StaticPagesActivity.class).putExtra("title", "Privacy Policy").putExtra("URL", ApiClient.baseUrl() + "pages/privacy"));
                return;
            default:
                AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity);
                builder.setTitle("Sign Out");
                builder.setMessage("Are you sure you want to sign out?");
                // Only the positive button signs out, through DialogActionListener case 0; Cancel
                // uses the no-op listener and the dialog simply closes.
                DialogActionListener signOutListener = new DialogActionListener(0, settingsActivity);
                builder.setPositiveButton("Sign Out", signOutListener);
                NoOpDialogListener noOpDialogListener = new NoOpDialogListener();
                builder.setNegativeButton("Cancel", noOpDialogListener);
                builder.create().show();
                return;
        }
    }
}
