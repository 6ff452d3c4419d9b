package app.ui.callbacks;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.app.followersfollowing.activities.SplashActivity1;

import app.storage.PreferenceStore;

/**
 * Base activity that applies the stored theme choice and the status bar colour before
 * super.onCreate.
 */
public class ThemedActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        boolean mNightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        String is_Dark_theme = PreferenceStore.getString(PreferenceStore.KEY_DARK_MODE, "");
        // An empty stored value means no choice was made, so the system night flag decides. "true"
        // picks night mode and a dark bar; any other non-empty value picks day mode.
        boolean mMode = is_Dark_theme.length() == 0;
        if (!mMode) {
            if (PreferenceStore.getString(PreferenceStore.KEY_DARK_MODE, "").equals("true")) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
            mNightMode = PreferenceStore.getString(PreferenceStore.KEY_DARK_MODE, "").equals("true");
        }

//                                 NOT APPLY THIS CHANGE FOR SPLASH ACTIVITY
        if (!(this instanceof SplashActivity1) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The M check is needed because the light status bar flag exists only from API 23.
            // Without that flag, dark icons would not show on the white bar.
            if (mNightMode) {
                getWindow().setStatusBarColor(Color.parseColor("#000000"));
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));
            }
        }
        super.onCreate(bundle);
    }
}
