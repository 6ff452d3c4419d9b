/*
 * Saves the dark-mode switch as the text "true" or "false" under KEY_DARK_MODE, sets
 * HomeActivityNew.restartRequested and closes settings.
 */
package app.ui.callbacks;

import android.widget.CompoundButton;

import com.app.followersfollowing.activities.HomeActivityNew;
import com.app.followersfollowing.activities.SettingsActivity;

import app.storage.PreferenceStore;

public final class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity settings;

    public ThemeSwitchListener(SettingsActivity settingsActivity) {
        this.settings = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // ThemedActivity treats "true" as night mode and any other non-empty text, such as
        // "false", as day mode.
        if (!z) {
            PreferenceStore.putString(PreferenceStore.KEY_DARK_MODE, "false");
        } else {
            PreferenceStore.putString(PreferenceStore.KEY_DARK_MODE, "true");
        }
        HomeActivityNew.restartRequested = true;
        this.settings.finish();
    }
}
