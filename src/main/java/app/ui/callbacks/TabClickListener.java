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
            default: {
                FollowBackFragment fragment = (FollowBackFragment) target;
                View root = fragment.requireView();
                root.findViewById(R.id.rv_i_am_not_following).setVisibility(View.VISIBLE);
                root.findViewById(R.id.rv_dont_follow_back).setVisibility(View.GONE);
                fragment.highlightSelectedTab(root.findViewById(R.id.txt_i_am_not_following_back), root.findViewById(R.id.txt_dont_follow_me_back));
            }
        }
    }
}
