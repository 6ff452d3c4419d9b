/*
 * Runs once storage permission is granted and passes the url kept at creation to
 * FullStoryActivity.downloadMedia. Each download needs its own instance with that media's url.
 */
package app.ui.callbacks;

import com.app.followersfollowing.activities.FullStoryActivity;

/**
 * Storage permission granted: downloads the story media at url.
 */
public final class PermissionAcceptedListener implements Runnable {
    public final FullStoryActivity activity;
    public final String url;

    public PermissionAcceptedListener(FullStoryActivity fullStoryActivity, String str) {
        this.activity = fullStoryActivity;
        this.url = str;
    }

    @Override
    public final void run() {
        this.activity.downloadMedia(this.url);
    }
}
