/*
 * Decodes a JSON list of stories from the intent and plays them in order, one progress segment
 * each. showStory picks image or video for the current index and starts or resumes it.
 * nextOrFinish advances when a timer or a video ends, and closes the screen after the last story.
 * Touch, side and button listeners get the activity itself and work on its public fields, so
 * mediaStarted, pausedPosition and imageRemaining carry a pause over to the next
 * showStory(resumeMode). Downloads run on their own thread and report through a toast.
 */
package com.app.followersfollowing.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.models.Story;
import app.ui.callbacks.DownloadClickListener;
import app.ui.callbacks.FullStoryNavListener;
import app.ui.callbacks.StoryTouchListener;
import app.ui.callbacks.ThemedActivity;
import app.ui.callbacks.VideoPreparedListener;

import com.app.followersfollowing.R;
import com.carlosmuvi.segmentedprogressbar.SegmentedProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import utils.ImageLoader;

/**
 * Shows the stories of the STORIES extra one by one: an image for a fixed time, a video for its
 * length. Holding pauses, the side areas step back and forward.
 */
public final class FullStoryActivity extends ThemedActivity {

    private static final long IMAGE_DURATION = 5000;
    public final String logTag = "FullStoryActivity";
    /**
     * The two modes of showStory: startMode shows a story from its beginning, and resumeMode
     * continues from pausedPosition or imageRemaining.
     */
    public final int startMode = 0;
    public final int resumeMode = 1;
    public ArrayList<Story> stories;
    public int currentIndex;
    /**
     * True once the current story's media has started; while it is false, showStory falls back to
     * startMode, and nextOrFinish clears it.
     */
    public boolean mediaStarted;
    public String imageUrl;
    public String videoUrl;
    public SegmentedProgressBar progressBar;
    public VideoView videoView;
    private AppCompatImageView imageView;
    public CountDownTimer storyTimer;
    public int pausedPosition;
    /**
     * Milliseconds left on the current image, kept up to date by the timer's ticks so a resumed
     * image runs only the rest.
     */
    private long imageRemaining;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_story);
        // Gson needs the TypeToken to build a list of Story rather than of plain maps. The extra
        // must hold at least one story, since showStory reads index 0 at once.
        this.stories = new Gson().fromJson(getIntent().getStringExtra("STORIES"), new TypeToken<ArrayList<Story>>() {}.getType());
        this.progressBar = (SegmentedProgressBar) findViewById(R.id.progress_bar);
        this.videoView = (VideoView) findViewById(R.id.video_view);
        this.imageView = (AppCompatImageView) findViewById(R.id.iv_story);
        this.progressBar.setSegmentCount(this.stories.size());
        this.videoView.setOnCompletionListener(mediaPlayer -> nextOrFinish());
        ((FrameLayout) findViewById(R.id.frame_story)).setOnTouchListener(new StoryTouchListener(this));
        findViewById(R.id.view_previous).setOnClickListener(new DownloadClickListener(this, 1));
        findViewById(R.id.view_next).setOnClickListener(new FullStoryNavListener(this, 1));
        ((AppCompatImageButton) findViewById(R.id.ib_close)).setOnClickListener(new FullStoryNavListener(this, 0));
        ((AppCompatImageButton) findViewById(R.id.ib_download)).setOnClickListener(new DownloadClickListener(this, 0));
        showStory(this.startMode);
    }

    public final void showStory(int mode) {
        // A story paused before its media started is shown again from the beginning.
        if (!this.mediaStarted) {
            mode = this.startMode;
        }
        Story story = this.stories.get(this.currentIndex);
        this.imageUrl = story.getImageUrl();
        this.videoUrl = story.getVideoUrl();
        // Cancelling the previous countdown keeps an old image timer from calling nextOrFinish
        // after the story has changed or been resumed.
        if (this.storyTimer != null) {
            this.storyTimer.cancel();
        }
        // Only a fresh start moves the bar; a resume keeps the segment it was on.
        if (mode == this.startMode) {
            this.progressBar.setCurrentSegment(this.currentIndex);
        }
        Long mediaType = story.getMediaType();
        // Media type 2 plays as video; any other value, or none, is shown as an image.
        if (mediaType != null && mediaType == 2) {
            this.imageView.setVisibility(View.GONE);
            this.videoView.setVisibility(View.VISIBLE);
            this.videoView.setVideoURI(Uri.parse(this.videoUrl));
            // On resume, the video seeks to the paused position before it is prepared again; the
            // prepared listener's argument, 1 or 0, tells it which case it is in.
            if (mode == this.resumeMode) {
                this.videoView.seekTo(this.pausedPosition);
                this.videoView.setOnPreparedListener(new VideoPreparedListener(this, 1));
            } else {
                this.videoView.setOnPreparedListener(new VideoPreparedListener(this, 0));
            }
            return;
        }
        this.videoView.stopPlayback();
        this.videoView.setVisibility(View.GONE);
        this.imageView.setVisibility(View.VISIBLE);
        // A resumed image keeps its loaded picture and its time left, while a fresh one loads and
        // gets the full 5000 ms.
        if (mode == this.startMode) {
            ImageLoader.load(this.imageView, this.imageUrl);
            this.imageRemaining = IMAGE_DURATION;
        }
        this.progressBar.c((int) IMAGE_DURATION);
        // Ticks every 100 ms record the time left: paused with 3200 ms left, the resumed timer
        // runs 3200 ms and then advances.
        this.storyTimer = new CountDownTimer(this.imageRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                imageRemaining = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                nextOrFinish();
            }
        }.start();
        this.mediaStarted = true;
    }

    private void nextOrFinish() {
        // With three stories, indexes 0 and 1 move on and index 2 closes the screen.
        if (this.currentIndex < this.stories.size() - 1) {
            // Cleared so the next story starts from its beginning.
            this.mediaStarted = false;
            this.currentIndex++;
            showStory(this.startMode);
        } else {
            finish();
        }
    }

    public final void downloadMedia(String url) {
        // OkHttp's execute blocks, so the request runs on its own thread.
        new Thread(() -> {
            String message;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx answer is thrown so it ends in the same message as a network error.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Uri.parse(url).getLastPathSegment());
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(response.body().bytes());
                }
                message = "Saved to " + file.getPath();
            } catch (IOException e) {
                message = "Download failed";
            }
            // message is assigned on two paths, so it is copied to a local the lambda can capture.
            // The toast is posted to the UI thread.
            String toast = message;
            runOnUiThread(() -> Toast.makeText(this, toast, Toast.LENGTH_SHORT).show());
        }).start();
    }

    @Override
    public final void onDestroy() {
        // Stops the countdown so it cannot advance stories on a destroyed screen.
        if (this.storyTimer != null) {
            this.storyTimer.cancel();
        }
        this.progressBar.s.reset();
        super.onDestroy();
    }
}
