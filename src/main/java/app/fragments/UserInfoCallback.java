package app.fragments;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.followersfollowing.R;
import com.app.followersfollowing.activities.HomeActivityNew;
import com.google.android.gms.internal.measurement.q7_2;

import app.models.UserListHolder;
import app.models.UserSnapshot;
import app.storage.PreferenceStore;

public final class UserInfoCallback implements c9.d<UserListHolder> {
    public final FollowersFragment fragment;

    @Override
    public final void a(c9.b_2<UserListHolder> call, c9.b0_2<UserListHolder> response) {
        UserSnapshot loggedUser;
        UserSnapshot user;
        d8.f_2.f(call, "call");
        d8.f_2.f(response, "response");
        FollowersFragment followersFragment = this.fragment;
        StringBuilder builder = new StringBuilder("onResponse: ");
        UserListHolder userListHolder = response.b;
        if (userListHolder != null) {
            loggedUser = userListHolder.getUser();
        } else {
            loggedUser = null;
        }
        Log.d(followersFragment.TAG, builder.append(loggedUser).toString());
        if (userListHolder != null && (user = userListHolder.getUser()) != null) {
            UserSnapshot savedUser = PreferenceStore.getUser();
            user.setToken(savedUser != null ? savedUser.getToken() : null);
            PreferenceStore.saveUser(user);
            Integer followerCount = user.getFollowerCount();
            ((AppCompatTextView) followersFragment.findCachedViewById(R.id.txt_followers_count)).setText(followerCount != null ? followerCount.toString() : null);
            Integer followingCount = user.getFollowingCount();
            ((AppCompatTextView) followersFragment.findCachedViewById(R.id.txt_followings_count)).setText(followingCount != null ? followingCount.toString() : null);
            Bundle bundle = new Bundle();
            bundle.putString("user_id", PreferenceStore.getString(PreferenceStore.KEY_USER_ID, ""));
            bundle.putString("user_name", user.getUserName());
            Integer followers = user.getFollowerCount();
            bundle.putInt("follower_count", followers != null ? followers.intValue() : -1);
            Integer followings = user.getFollowingCount();
            bundle.putInt("followings_count", followings != null ? followings.intValue() : -1);
            Integer mediaCount = user.getMediaCount();
            bundle.putInt("media_count", mediaCount != null ? mediaCount.intValue() : -1);
            q7_2.D("user_data", bundle);
            ((HomeActivityNew) followersFragment.P()).primaryFragment.refreshUserInfo();
        }
    }

    @Override
    public final void b(c9.b_2<UserListHolder> call, Throwable throwable) {
        d8.f_2.f(call, "call");
        d8.f_2.f(throwable, "t");
        String str = this.fragment.TAG;
        Log.d(str, "onFailure: " + throwable.getMessage());
    }

    public UserInfoCallback(FollowersFragment followersFragment) {
        this.fragment = followersFragment;
    }
}
