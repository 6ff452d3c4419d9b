/*
 * Timer task that, on each run, posts a SplashPagerRunnable built with 1, the activity and the
 * shared counter to the splash ViewPager.
 */
package app.ui.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.app.followersfollowing.R;
import com.app.followersfollowing.activities.SplashActivity1;

import java.util.TimerTask;

import kotlin.jvm.internal.Ref;

public final class AutoSlideTask extends TimerTask {
    public final SplashActivity1 activity;
    public final Ref.IntRef counter;

    public AutoSlideTask(SplashActivity1 splashActivity1, Ref.IntRef counter) {
        this.activity = splashActivity1;
        this.counter = counter;
    }

    /**
     * TimerTask runs on the Timer's own thread; posting to the view queues the runnable on the
     * main thread, where views may be touched.
     */
    @Override
    public final void run() {
        ((ViewPager) this.activity.findCachedViewById(R.id.view_pager)).post(new SplashPagerRunnable(1, this.activity, this.counter));
    }
}
