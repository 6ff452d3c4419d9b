/*
 * Opens the analysis screen for the blocked-by-you list. The blocked users come from a server
 * answer that was captured when the listener was made.
 */
package app.fragments;

import android.content.Intent;
import android.view.View;

import app.models.UserListHolder;

import com.app.followersfollowing.activities.FollowersAnalysisActivity;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * The blocked-by-you card: opens the analysis screen with the blocked users of the
 * answer.
 */
public final class BlockedUsersClickListener implements View.OnClickListener {
    public final FollowersFragment fragment;
    public final Response<UserListHolder> response;

    public BlockedUsersClickListener(FollowersFragment fragment, Response<UserListHolder> response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        // The body is read when the card is tapped, so this listener needs an answer that carried
        // a body. The users are copied into an ArrayList because a parcelable list extra must be
        // one.
        fragment.startActivity(new Intent(fragment.requireActivity(), FollowersAnalysisActivity.class)
                .putExtra("LIST_TYPE", "blocked_by_you")
                .putParcelableArrayListExtra("LIST_USERS", new ArrayList<>(response.body().getBlockedUsers())));
    }
}
