/*
 * Applies a getUserInfo reply to FollowersFragment. It logs the returned user and stores it in
 * PreferenceStore with the previously saved token carried over. It then shows the follower and
 * following counts, logs a user_data analytics event and asks the host activity's primary fragment
 * to refresh user info. Failures only log the message.
 */
package app.fragments;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.followersfollowing.R;
import com.app.followersfollowing.activities.HomeActivityNew;
import utils.AppUtils;

import app.models.UserListHolder;
import app.models.UserSnapshot;
import app.storage.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserInfoCallback implements Callback<UserListHolder> {
    public final FollowersFragment fragment;

    @Override
    public final void onResponse(Call<UserListHolder> call, Response<UserListHolder> response) {
        UserSnapshot loggedUser;
        UserSnapshot user;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        FollowersFragment followersFragment = this.fragment;
        StringBuilder builder = new StringBuilder("onResponse: ");
        UserListHolder userListHolder = response.body();
        if (userListHolder != null) {
            loggedUser = userListHolder.getUser();
        } else {
            loggedUser = null;
        }
        Log.d(followersFragment.TAG, builder.append(loggedUser).toString());
        // Nothing is saved or shown when the body or its user is null.
        if (userListHolder != null && (user = userListHolder.getUser()) != null) {
            UserSnapshot savedUser = PreferenceStore.getUser();
            // The stored token is copied onto the new user before saveUser, so the save keeps it.
            // With no saved user, the token becomes null.
            user.setToken(savedUser != null ? savedUser.getToken() : null);
            PreferenceStore.saveUser(user);
            // A null count sets null text, which leaves the view empty.
            Integer followerCount = user.getFollowerCount();
            ((AppCompatTextView) followersFragment.findCachedViewById(R.id.txt_followers_count)).setText(followerCount != null ? followerCount.toString() : null);
            Integer followingCount = user.getFollowingCount();
            ((AppCompatTextView) followersFragment.findCachedViewById(R.id.txt_followings_count)).setText(followingCount != null ? followingCount.toString() : null);
            Bundle bundle = new Bundle();
            bundle.putString("user_id", PreferenceStore.getString(PreferenceStore.KEY_USER_ID, ""));
            bundle.putString("user_name", user.getUsername());
            Integer followers = user.getFollowerCount();
            // Missing counts are sent as -1, so the event always carries all three integers. For
            // example, a null post count gives media_count -1.
            bundle.putInt("follower_count", followers != null ? followers.intValue() : -1);
            Integer followings = user.getFollowingCount();
            bundle.putInt("followings_count", followings != null ? followings.intValue() : -1);
            Integer mediaCount = user.getPostCount();
            bundle.putInt("media_count", mediaCount != null ? mediaCount.intValue() : -1);
            // After the event, the host must be a HomeActivityNew with a non-null primaryFragment,
            // or the cast or the refresh call throws.
            AppUtils.logEvent("user_data", bundle);
            ((HomeActivityNew) followersFragment.requireActivity()).primaryFragment.refreshUserInfo();
        }
    }

    @Override
    public final void onFailure(Call<UserListHolder> call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
        String str = this.fragment.TAG;
        Log.d(str, "onFailure: " + throwable.getMessage());
    }

    public UserInfoCallback(FollowersFragment followersFragment) {
        this.fragment = followersFragment;
    }
}
