/*
 * Bottom-navigation clicks in HomeActivityNew that pick one of three screens by index and show it
 * through NavClickListener.show. That call clears the shown fragments, shows the chosen one and
 * gives its button the selected icon. Only 0 and 1 are matched exactly; any other index shows the
 * private-accounts screen.
 */
package app.ui.callbacks;

import android.view.View;

import com.app.followersfollowing.R;
import com.app.followersfollowing.activities.HomeActivityNew;

/**
 * Index 0 shows the follower-analysis tab, 1 the profile-analysis tab, 2 the private-accounts tab.
 */
public final class NavActionListener implements View.OnClickListener {
    public final HomeActivityNew activity;
    public final int index;

    public NavActionListener(HomeActivityNew activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        if (index == 0) {
            // The fragment is read from the activity at click time, not when the listener was
            // made.
            NavClickListener.show(activity, activity.sessionStore, R.id.ib_follower_analysis, R.drawable.ic_follower_analysis_selected);
        } else if (index == 1) {
            NavClickListener.show(activity, activity.userPrefs, R.id.ib_profile_analysis, R.drawable.ic_profile_analysis_selected);
        } else {
            NavClickListener.show(activity, activity.accountStore, R.id.ib_private_accounts, R.drawable.ic_private_accounts_selected);
        }
    }
}
