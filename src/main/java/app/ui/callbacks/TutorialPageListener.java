package app.ui.callbacks;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.app.followersfollowing.R;
import com.app.followersfollowing.activities.SplashActivity1;

import java.util.ArrayList;

public final class TutorialPageListener implements ViewPager.h {
    public final d8.n counter;
    public final ArrayList<ImageView> dots;
    public final SplashActivity1 activity;

    public TutorialPageListener(d8.n counter, ArrayList<ImageView> arrayList, SplashActivity1 splashActivity) {
        this.counter = counter;
        this.dots = arrayList;
        this.activity = splashActivity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    /**
     * The first counter.o dots are reset to unselected, then the dot at position is marked. Both
     * counter.o and position must stay within dots.size(), or get throws.
     */
    @Override
    public final void c(int position) {
        int i = this.counter.o;
        for (int i2 = 0; i2 < i; i2++) {
            this.dots.get(i2).setImageDrawable(a0.e_2.c(this.activity, R.drawable.tutorial_dot_non_selected));
        }
        this.dots.get(position).setImageDrawable(a0.e_2.c(this.activity, R.drawable.tutorial_dot_selected));
    }
}
