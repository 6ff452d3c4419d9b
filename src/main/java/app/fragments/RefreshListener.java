/*
 * On a swipe-to-refresh gesture, reloads FollowersFragment's data and then enqueues a getUserInfo
 * request for the stored user id. UserInfoCallback applies the reply to the same fragment.
 * onRefresh returns right after enqueuing, without waiting for the reply.
 */
package app.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.api.ApiService;
import app.storage.PreferenceStore;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FollowersFragment fragment;

    @Override
    public final void onRefresh() {
        FollowersFragment followersFragment = this.fragment;
        followersFragment.reloadData();
        ((ApiService) ApiClient.getInstance().getService()).getUserInfo(PreferenceStore.getString(PreferenceStore.KEY_USER_ID, "")).enqueue(new UserInfoCallback(followersFragment));
    }

    public RefreshListener(FollowersFragment followersFragment) {
        this.fragment = followersFragment;
    }
}
