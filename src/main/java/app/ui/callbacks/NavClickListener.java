/*
 * Switches the home screen between tabs. Index 0 shows primaryFragment and marks the home button;
 * any other index shows secondaryFragment and marks the stories button. show is shared with
 * NavActionListener. It clears the fragments first, then shows the chosen one, then updates the
 * icons.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;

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
        if (index == 0) {
            show(activity, activity.primaryFragment, R.id.ib_home, R.drawable.ic_home_selected);
        } else {
            show(activity, activity.secondaryFragment, R.id.ib_stories, R.drawable.ic_stories_selected);
        }
    }

    /** Shows one tab alone and marks its button with the selected icon. */
    static void show(HomeActivityNew activity, Fragment fragment, int button, int selectedIcon) {
        activity.clearFragments();
        activity.showFragment(fragment);
        // The button is found through the activity's view cache and receives the selected
        // drawable.
        activity.updateNavIcons((AppCompatImageButton) activity.findCachedViewById(button), selectedIcon);
    }
}
