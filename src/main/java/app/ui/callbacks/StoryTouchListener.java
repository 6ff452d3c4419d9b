/*
 * Pauses the full-story viewer while a finger is held down and resumes it on release. A press
 * halts the progress bar's timer, saves the video position into pausedPosition and cancels
 * storyTimer; lifting calls showStory with resumeMode.
 */
package app.ui.callbacks;

import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.app.followersfollowing.activities.FullStoryActivity;
import com.carlosmuvi.segmentedprogressbar.SegmentedProgressBar;

public final class StoryTouchListener implements View.OnTouchListener {
    public final FullStoryActivity activity;

    public StoryTouchListener(FullStoryActivity fullStoryActivity) {
        this.activity = fullStoryActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FullStoryActivity fullStoryActivity = this.activity;
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; moves and cancels change nothing.
        if (action != 0) {
            if (action == 1) {
                fullStoryActivity.showStory(fullStoryActivity.resumeMode);
            }
        } else {
            SegmentedProgressBar segmentedProgressBar = fullStoryActivity.progressBar;
            w2.b_2 drawingTimer = segmentedProgressBar.s;
            // Only a timer at state 1 is switched to 2 and has its queued callbacks removed, so
            // repeated presses leave it as is.
            if (drawingTimer.e == 1) {
                drawingTimer.e = 2;
                drawingTimer.a.removeCallbacksAndMessages(null);
            }
            VideoView videoView = fullStoryActivity.videoView;
            if (videoView.isPlaying()) {
                VideoView videoView2 = fullStoryActivity.videoView;
                fullStoryActivity.pausedPosition = videoView2.getCurrentPosition();
                VideoView videoView3 = fullStoryActivity.videoView;
                videoView3.pause();
            }
            CountDownTimer countDownTimer = fullStoryActivity.storyTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        // Returning true consumes the press, so the view keeps receiving events up to ACTION_UP.
        return true;
    }
}
