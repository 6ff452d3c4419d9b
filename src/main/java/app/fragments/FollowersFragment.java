/*
 * Fills the follower-analysis tab. onViewCreated wires each card to a click listener keyed by a
 * number, hooks up pull-to-refresh, starts a blocked-users request and calls reloadData.
 * reloadData shows the stored user's counts at once. It then counts new and lost followers on a
 * background pool and posts them back to the UI thread. There they are shown, kept in public
 * fields, and the refresh spinner is stopped.
 */
package app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.models.UserSnapshot;
import app.social.SocialDao;
import app.social.SocialDatabase;
import app.storage.PreferenceStore;

import com.app.followersfollowing.R;
import utils.AppUtils;

import java.util.concurrent.ForkJoinPool;

/**
 * The follower-analysis tab: follower and following counts, the new and lost followers of the last
 * syncs, and cards that open each list.
 */
public final class FollowersFragment extends Fragment {
    public final String TAG = "FollowersFragment";
    public int newFollowersCount;
    public int lostFollowersCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_followers, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The second argument tells apart the cards that share a listener class.
        findCachedViewById(R.id.card_dont_follow_back).setOnClickListener(new FollowersListClickListener(this, 0));
        findCachedViewById(R.id.card_lost_followers).setOnClickListener(new FollowersListClickListener(this, 1));
        findCachedViewById(R.id.card_not_following_back).setOnClickListener(new FollowersClickListener(this, 0));
        findCachedViewById(R.id.card_new_followers).setOnClickListener(new FollowersClickListener(this, 1));
        findCachedViewById(R.id.card_blocked_you).setOnClickListener(new FollowersClickListener(this, 2));
        ((SwipeRefreshLayout) findCachedViewById(R.id.swipe_refresh)).setOnRefreshListener(new RefreshListener(this));
        // The blocked-users request runs once per view creation; pull-to-refresh goes through
        // reloadData, which does not repeat it.
        ApiClient.getInstance().getService().getBlockedUsers(PreferenceStore.getString(PreferenceStore.KEY_USER_ID, "")).enqueue(new BlockedUsersCallback(this));
        reloadData();
    }

    /**
     * Shows the stored user's counts, and the new and lost follower counts read from the database.
     */
    public void reloadData() {
        UserSnapshot user = PreferenceStore.getUser();
        if (user != null) {
            ((AppCompatTextView) findCachedViewById(R.id.txt_followers_count)).setText(AppUtils.formatCount(user.getFollowerCount() != null ? user.getFollowerCount() : 0));
            ((AppCompatTextView) findCachedViewById(R.id.txt_followings_count)).setText(AppUtils.formatCount(user.getFollowingCount() != null ? user.getFollowingCount() : 0));
        }
        // The activity is captured now, on the UI thread, because requireActivity would throw if
        // called after the fragment detaches.
        Activity activity = requireActivity();
        ForkJoinPool.commonPool().execute(() -> {
            SocialDao dao = SocialDatabase.getInstance().dao();
            int newCount = dao.countNewFollowers();
            int lostCount = dao.countLostFollowers();
            activity.runOnUiThread(() -> {
                // The view may be destroyed while the queries run; without this check,
                // findCachedViewById would throw from requireView.
                if (getView() == null) {
                    return;
                }
                newFollowersCount = newCount;
                lostFollowersCount = lostCount;
                ((AppCompatTextView) findCachedViewById(R.id.txt_new_followers_count)).setText(String.valueOf(newCount));
                ((AppCompatTextView) findCachedViewById(R.id.txt_lost_followers_count)).setText(String.valueOf(lostCount));
                ((SwipeRefreshLayout) findCachedViewById(R.id.swipe_refresh)).setRefreshing(false);
            });
        });
    }

    /**
     * Looks the view up again on each call through requireView, so it throws unless the fragment
     * currently has a view.
     */
    public View findCachedViewById(int id) {
        return requireView().findViewById(id);
    }
}
