/*
 * Handles a tap in the full-story viewer: index 0 closes the activity, any other index advances to
 * the next story.
 */
package app.ui.callbacks;

import android.util.Log;
import android.view.View;

import com.app.followersfollowing.activities.FullStoryActivity;

public final class FullStoryNavListener implements View.OnClickListener {
    public final int index;
    public final FullStoryActivity activity;

    public FullStoryNavListener(FullStoryActivity fullStoryActivity, int i) {
        this.index = i;
        this.activity = fullStoryActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        FullStoryActivity fullStoryActivity = this.activity;
        switch (i) {
            case 0:
                fullStoryActivity.finish();
                return;
            default:
                Log.d(fullStoryActivity.logTag, "onCreate: " + fullStoryActivity.currentIndex + " : " + fullStoryActivity.stories.size());
                // Advances only when a later story exists: with 5 stories index 3 moves to 4 but
                // index 4 stays; an empty list gives size - 2 = -2, so nothing moves.
                if (fullStoryActivity.currentIndex <= fullStoryActivity.stories.size() - 2) {
                    // mediaStarted is cleared before showStory draws the new story.
                    fullStoryActivity.mediaStarted = false;
                    fullStoryActivity.currentIndex++;
                    fullStoryActivity.showStory(fullStoryActivity.startMode);
                    return;
                }
                return;
        }
    }
}
