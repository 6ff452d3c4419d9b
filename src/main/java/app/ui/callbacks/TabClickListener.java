package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import app.fragments.FollowBackFragment;

import com.app.followersfollowing.R;
import com.app.followersfollowing.activities.ImageActivity;
import com.app.followersfollowing.activities.UserProfileActivity;

/**
 * Index 0 closes ImageActivity, 1 opens the user's image from UserProfileActivity full screen and 4
 * shows the "I am not following back" tab of FollowBackFragment.
 */
public final class TabClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public TabClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                ((ImageActivity) target).finish();
                return;
            case 1: {
                UserProfileActivity activity = (UserProfileActivity) target;
                activity.startActivity(new Intent(activity, ImageActivity.class).putExtra("URL", activity.getIntent().getStringExtra("URL")));
                return;
            }
            default:
                showTab((FollowBackFragment) target, R.id.rv_i_am_not_following, R.id.rv_dont_follow_back, R.id.txt_i_am_not_following_back, R.id.txt_dont_follow_me_back);
        }
    }

    /** Shows one of FollowBackFragment's two lists, hides the other, and highlights its tab. */
    static void showTab(FollowBackFragment fragment, int shownList, int hiddenList, int selectedTab, int otherTab) {
        View root = fragment.requireView();
        root.findViewById(shownList).setVisibility(View.VISIBLE);
        root.findViewById(hiddenList).setVisibility(View.GONE);
        fragment.highlightSelectedTab(root.findViewById(selectedTab), root.findViewById(otherTab));
    }
}
