package app.ui.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.app.followersfollowing.R;
import com.app.followersfollowing.activities.SplashActivity1;

import kotlin.jvm.internal.Ref;

/**
 * Index 1: moves the tutorial pager to its next page, from the last back to the first. counter
 * holds the page count.
 */
public final class SplashPagerRunnable implements Runnable {
    public final int index;
    public final SplashActivity1 activity;
    public final Ref.IntRef counter;

    public SplashPagerRunnable(int index, SplashActivity1 activity, Ref.IntRef counter) {
        this.index = index;
        this.activity = activity;
        this.counter = counter;
    }

    @Override
    public final void run() {
        ViewPager pager = (ViewPager) activity.findCachedViewById(R.id.view_pager);
        pager.setCurrentItem((pager.getCurrentItem() + 1) % counter.element);
    }
}
