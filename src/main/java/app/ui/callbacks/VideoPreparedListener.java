/*
 * Starts story video playback once the MediaPlayer is prepared, marks the story as started and
 * passes the video's duration to the segmented progress bar.
 */
package app.ui.callbacks;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.app.followersfollowing.activities.FullStoryActivity;
import com.carlosmuvi.segmentedprogressbar.SegmentedProgressBar;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * Both index values run identical steps.
     */
    public final int index;
    public final FullStoryActivity activity;

    public VideoPreparedListener(FullStoryActivity fullStoryActivity, int i) {
        this.index = i;
        this.activity = fullStoryActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int i = this.index;
        FullStoryActivity fullStoryActivity = this.activity;
        switch (i) {
            case 0:
                VideoView videoView = fullStoryActivity.videoView;
                // start comes before getDuration, and mediaStarted becomes true only here, once
                // the player is prepared.
                videoView.start();
                fullStoryActivity.mediaStarted = true;
                SegmentedProgressBar segmentedProgressBar = fullStoryActivity.progressBar;
                VideoView videoView2 = fullStoryActivity.videoView;
                // getDuration gives the length in milliseconds, passed unchanged to the bar's c
                // method.
                segmentedProgressBar.c(videoView2.getDuration());
                return;
            default:
                VideoView videoView3 = fullStoryActivity.videoView;
                videoView3.start();
                fullStoryActivity.mediaStarted = true;

                SegmentedProgressBar segmentedProgressBar2 = fullStoryActivity.progressBar;
                VideoView videoView4 = fullStoryActivity.videoView;
                segmentedProgressBar2.c(videoView4.getDuration());
                return;
        }
    }
}
