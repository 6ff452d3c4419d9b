/*
 * Runs when storage permission is refused. It only shows a short toast saying the download needs
 * the permission, so no download starts.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.app.followersfollowing.activities.FullStoryActivity;

/**
 * Storage permission denied: tells the user the download needs it.
 */
public final class PermissionDeniedListener implements Runnable {
    public final FullStoryActivity activity;

    public PermissionDeniedListener(FullStoryActivity fullStoryActivity) {
        this.activity = fullStoryActivity;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, "Storage permission is needed to download", Toast.LENGTH_SHORT).show();
    }
}
