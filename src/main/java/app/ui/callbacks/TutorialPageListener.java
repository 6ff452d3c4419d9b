/*
 * Keeps the splash screen's tutorial dots in step with the ViewPager, marking the dot of the
 * selected page.
 */
package app.ui.callbacks;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.app.followersfollowing.R;
import com.app.followersfollowing.activities.SplashActivity1;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

public final class TutorialPageListener implements ViewPager.OnPageChangeListener {
    /**
     * A shared IntRef, so each page change reads whatever its holder last stored in element.
     */
    public final Ref.IntRef counter;
    /**
     * One dot per page, in page order, since the selected position indexes this list directly.
     */
    public final ArrayList<ImageView> dots;
    public final SplashActivity1 activity;

    public TutorialPageListener(Ref.IntRef counter, ArrayList<ImageView> arrayList, SplashActivity1 splashActivity) {
        this.counter = counter;
        this.dots = arrayList;
        this.activity = splashActivity;
    }

    /**
     * Scroll progress is ignored; only a completed page selection changes the dots.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * The first counter.element dots are reset to unselected, then the dot at position is marked.
     * Both counter.element and position must stay within dots.size(), or get throws.
     */
    @Override
    public final void onPageSelected(int position) {
        int i = this.counter.element;
        // Example: with element 3 and position 1, dots 0 to 2 go unselected, then dot 1 is
        // selected.
        for (int i2 = 0; i2 < i; i2++) {
            this.dots.get(i2).setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.tutorial_dot_non_selected));
        }
        this.dots.get(position).setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.tutorial_dot_selected));
    }
}
