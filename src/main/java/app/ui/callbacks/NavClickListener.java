package app.ui.callbacks;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.app.followersfollowing.R;
import com.app.followersfollowing.activities.HomeActivityNew;

/**
 * Index 0 shows the home tab, 1 the stories tab.
 */
public final class NavClickListener implements View.OnClickListener {
    public final HomeActivityNew activity;
    public final int index;

    public NavClickListener(HomeActivityNew activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        activity.clearFragments();
        if (index == 0) {
            activity.showFragment(activity.primaryFragment);
            activity.updateNavIcons((AppCompatImageButton) activity.findCachedViewById(R.id.ib_home), R.drawable.ic_home_selected);
        } else {
            activity.showFragment(activity.secondaryFragment);
            activity.updateNavIcons((AppCompatImageButton) activity.findCachedViewById(R.id.ib_stories), R.drawable.ic_stories_selected);
        }
    }
}
