/*
 * Handles the server reply carrying FollowersFragment's user lists. It logs how many users came
 * back and writes the blocked-users count into txt_blocked_by_you. It then makes
 * card_blocked_by_you clickable through a BlockedUsersClickListener that keeps the whole response.
 * Failures are only logged.
 */
package app.fragments;

import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.followersfollowing.R;
import com.google.android.material.card.MaterialCardView;

import app.models.User;
import app.models.UserListHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BlockedUsersCallback implements Callback<UserListHolder> {
    public final FollowersFragment fragment;

    public BlockedUsersCallback(FollowersFragment followersFragment) {
        this.fragment = followersFragment;
    }

    @Override
    public final void onResponse(Call<UserListHolder> call, Response<UserListHolder> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        FollowersFragment followersFragment = this.fragment;
        // isAdded is checked first, so requireActivity is never reached on a detached fragment. A
        // reply that arrives after the fragment left, or while its activity finishes, changes no
        // views.
        if (!followersFragment.isAdded() || followersFragment.requireActivity().isFinishing()) {
            return;
        }
        StringBuilder builder = new StringBuilder("onResponse: ");
        UserListHolder userListHolder = response.body();
        List<User> users;
        Integer userCount;
        // A missing body or user list logs "onResponse: null" rather than a number.
        if (userListHolder != null && (users = userListHolder.getUsers()) != null) {
            userCount = users.size();
        } else {
            userCount = null;
        }
        // A null body or a null blocked list shows 0.
        Log.d("Blocked users", builder.append(userCount).toString());
        List<User> blockedUsers;
        ((AppCompatTextView) followersFragment.findCachedViewById(R.id.txt_blocked_by_you)).setText(String.valueOf((userListHolder == null || (blockedUsers = userListHolder.getBlockedUsers()) == null) ? 0 : blockedUsers.size()));
        int size2 = 0;
        if (userListHolder != null) {
            List<User> blockedUserList = userListHolder.getBlockedUsers();
            if (blockedUserList != null) {
                size2 = blockedUserList.size();
            }
        }
        // Only a positive count attaches the listener. With zero, whatever listener an earlier
        // response attached stays on the card.
        if (size2 > 0) {
            ((MaterialCardView) followersFragment.findCachedViewById(R.id.card_blocked_by_you)).setOnClickListener(null);
            ((MaterialCardView) followersFragment.findCachedViewById(R.id.card_blocked_by_you)).setOnClickListener(new BlockedUsersClickListener(followersFragment, response));
        }
    }

    @Override
    public final void onFailure(Call<UserListHolder> call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
        Log.d("Blocked users", "onFailure: " + throwable.getMessage());
    }
}
