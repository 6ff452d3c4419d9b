/*
 * Opens FollowersAnalysisActivity from a FollowersFragment card. The list is chosen by the type
 * given at construction and passed as the LIST_TYPE extra.
 */
package app.fragments;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.app.followersfollowing.activities.FollowersAnalysisActivity;

public final class FollowersListClickListener implements View.OnClickListener {
    public final int type;
    public final FollowersFragment fragment;

    public FollowersListClickListener(FollowersFragment followersFragment,
                                      int type) {
        this.type = type;
        this.fragment = followersFragment;
    }

    @Override
    public final void onClick(View view) {
        FollowersFragment followersFragment = this.fragment;
        int type = this.type;
        // Type 0 always opens the "Doesn't follow me back" list. Any other value, such as 1, opens
        // the lost-followers list, but only when the fragment's lostFollowersCount is non-zero, so
        // a zero count makes the click do nothing.
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(followersFragment, "this$0");
                followersFragment.startActivity(new Intent(followersFragment.requireActivity(), (Class<?>) FollowersAnalysisActivity.class).putExtra("LIST_TYPE", "Doesn't follow me back"));
                break;
            default:
                Intrinsics.checkNotNullParameter(followersFragment, "this$0");
                if (followersFragment.lostFollowersCount != 0) {
                    followersFragment.startActivity(new Intent(followersFragment.requireActivity(), FollowersAnalysisActivity.class).putExtra("LIST_TYPE", "LOST_FOLLOWERS_LIST"));
                }
                break;
        }
    }
}
