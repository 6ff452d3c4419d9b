package app.fragments;

import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.followersfollowing.R;
import com.google.android.material.card.MaterialCardView;

import app.models.User;
import app.models.UserListHolder;

import java.util.List;

public final class BlockedUsersCallback implements c9.d<UserListHolder> {
    public final FollowersFragment fragment;

    public BlockedUsersCallback(FollowersFragment followersFragment) {
        this.fragment = followersFragment;
    }

    @Override
    public final void a(c9.b_2<UserListHolder> call, c9.b0_2<UserListHolder> response) {
        d8.f_2.f(call, "call");
        d8.f_2.f(response, "response");
        FollowersFragment followersFragment = this.fragment;
        if (!followersFragment.s() || followersFragment.P().isFinishing()) {
            return;
        }
        StringBuilder builder = new StringBuilder("onResponse: ");
        UserListHolder userListHolder = response.b;
        List<User> users;
        Integer userCount;
        if (userListHolder != null && (users = userListHolder.getUsers()) != null) {
            userCount = users.size();
        } else {
            userCount = null;
        }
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
        if (size2 > 0) {
            ((MaterialCardView) followersFragment.findCachedViewById(R.id.card_blocked_by_you)).setOnClickListener(null);
            ((MaterialCardView) followersFragment.findCachedViewById(R.id.card_blocked_by_you)).setOnClickListener(new p1.d(1, followersFragment, response));
        }
    }

    @Override
    public final void b(c9.b_2<UserListHolder> call, Throwable throwable) {
        d8.f_2.f(call, "call");
        d8.f_2.f(throwable, "t");
        Log.d("Blocked users", "onFailure: " + throwable.getMessage());
    }
}
