/*
 * Robolectric tests for the follower analysis tab and the follow-back tab on home, run against the
 * test server that ApiClient talks to. Each test starts signed in as demo with home open, and most
 * change follows at the server before opening home again, so the lists differ from the first sync.
 * Helpers open a tab by clicking its nav button and idling the main looper, and turn a user list
 * into a sorted name string so assertions don't depend on adapter order. listOpenedBy follows a
 * card click into the analysis screen it starts and reads that screen's adapter.
 */
package com.app.followersfollowing;

import static com.app.followersfollowing.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.fragments.FollowersFragment;
import app.models.User;
import app.storage.PreferenceStore;
import app.stories.UserListAdapter;

import com.app.followersfollowing.activities.FollowersAnalysisActivity;
import com.app.followersfollowing.activities.HomeActivityNew;

import java.lang.reflect.Field;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowersTest {
    /**
     * Replaced on every openHome, so code after changeFollowersAndResync must read fragments from
     * the new activity, not one captured earlier.
     */
    private HomeActivityNew home;

    @Before
    public void setUp() throws Exception {
        // The sign-in must be stored before home opens, since home's sync runs for the stored
        // user.
        AppTestSupport.reset();
        AppTestSupport.signIn("demo");
        openHome();
    }

    /** Opens the home screen and waits for the sync it starts. */
    private void openHome() throws Exception {
        home = AppTestSupport.openHome();
    }

    /** At the server erin (6) starts following demo and alice (2) stops; then home syncs again. */
    private void changeFollowersAndResync() throws Exception {
        // execute() runs each call synchronously, so both changes are on the server before
        // openHome starts the resync.
        ApiClient.getInstance().getService().follow("1", "6").execute();
        ApiClient.getInstance().getService().unfollow("1", "2").execute();
        openHome();
    }

    /**
     * Idling the main looper lets the click's fragment switch commit; without it requireView could
     * throw because the tab's view isn't created yet.
     */
    private View showTab(int button, Fragment tab) {
        home.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tab.requireView();
    }

    /**
     * Assumes the id names a TextView in root; a missing id ends in a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The TreeSet sorts and drops duplicate usernames, so {bob, alice} in any adapter order prints
     * as "[alice, bob]".
     */
    private static String names(List<User> users) {
        return users.stream().map(User::getUsername).collect(Collectors.toCollection(TreeSet::new)).toString();
    }

    /**
     * getNextStartedActivity consumes the intent, so each call sees only the screen started by its
     * own click.
     */
    private String listOpenedBy(View tab, int card) throws Exception {
        tab.findViewById(card).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        RecyclerView list = Robolectric.buildActivity(FollowersAnalysisActivity.class, intent).setup().get().findViewById(R.id.rv_users);
        // The adapter is attached after setup returns, so reading it at once could give null.
        await(() -> list.getAdapter() != null);
        return names(((UserListAdapter) list.getAdapter()).users);
    }

    @Test
    public void analysisScreenShowsEachListAndClosesOnAnUnknownType() throws Exception {
        // With only the first sync done, tapping the new followers card must start no analysis
        // screen.
        showTab(R.id.ib_follower_analysis, home.sessionStore).findViewById(R.id.card_new_followers).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        changeFollowersAndResync();
        // Taken from the home opened by the resync.
        FollowersFragment fragment = home.sessionStore;
        View tab = showTab(R.id.ib_follower_analysis, fragment);
        // Both values change after the tab is shown: one new follower (erin) and one blocked
        // account, so the test waits for both before opening lists.
        await(() -> fragment.newFollowersCount == 1 && text(tab, R.id.txt_blocked_by_you).equals("1"));
        assertEquals("[alice, bob]", listOpenedBy(tab, R.id.card_dont_follow_back));
        assertEquals("[dave, grace]", listOpenedBy(tab, R.id.card_not_following_back));
        assertEquals("[erin]", listOpenedBy(tab, R.id.card_new_followers));
        assertEquals("[alice]", listOpenedBy(tab, R.id.card_lost_followers));
        assertEquals("[frank]", listOpenedBy(tab, R.id.card_blocked_by_you));
        // A LIST_TYPE that matches none of the cards makes the analysis screen finish during
        // setup.
        Intent other = new Intent(home, FollowersAnalysisActivity.class).putExtra("LIST_TYPE", "OTHER");
        assertTrue(Robolectric.buildActivity(FollowersAnalysisActivity.class, other).setup().get().isFinishing());
    }

    @Test
    public void followBackTabsSwitchTheLists() throws Exception {
        changeFollowersAndResync();
        // The lists are read right after the tab shows, without waiting, so they must already be
        // filled by the resync.
        View root = showTab(R.id.ib_private_accounts, home.accountStore);
        RecyclerView dontFollowBack = root.findViewById(R.id.rv_dont_follow_back);
        RecyclerView notFollowing = root.findViewById(R.id.rv_i_am_not_following);
        TextView dontTab = root.findViewById(R.id.txt_dont_follow_me_back);
        TextView notTab = root.findViewById(R.id.txt_i_am_not_following_back);
        assertEquals("[alice, bob]", names(((UserListAdapter) dontFollowBack.getAdapter()).users));
        assertEquals("[dave, grace]", names(((UserListAdapter) notFollowing.getAdapter()).users));
        assertShows(dontFollowBack, notFollowing, dontTab, notTab);
        notTab.performClick();
        assertShows(notFollowing, dontFollowBack, notTab, dontTab);
        dontTab.performClick();
        assertShows(dontFollowBack, notFollowing, dontTab, notTab);
    }

    /**
     * The selected label has a shader on its paint and the other has none; the hidden list must be
     * GONE, not merely INVISIBLE.
     */
    private static void assertShows(View shown, View hidden, TextView selected, TextView other) {
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(View.GONE, hidden.getVisibility());
        assertTrue(selected.getPaint().getShader() != null && other.getPaint().getShader() == null);
    }

    @Test
    public void refreshUpdatesTheCounts() throws Exception {
        // Baseline: demo has 4 followers after the first sync.
        View tab = showTab(R.id.ib_follower_analysis, home.sessionStore);
        assertEquals("4", text(tab, R.id.txt_followers_count));
        ApiClient.getInstance().getService().follow("1", "6").execute();
        ApiClient.getInstance().getService().follow("7", "1").execute();
        // a pull calls the listener the tab gave the layout
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is a private field of the library class; if it were renamed, getDeclaredField
        // would throw NoSuchFieldException.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.findViewById(R.id.swipe_refresh))).onRefresh();
        // The refresh is asynchronous, so the test waits for the count to move from 4 to 5.
        await(() -> text(tab, R.id.txt_followers_count).equals("5"));
        assertEquals("5", text(tab, R.id.txt_followings_count));
        // One refresh must also update the home fragment and the stored user, not only this tab.
        assertEquals("5", text(home.primaryFragment.requireView(), R.id.txt_followers_count));
        assertEquals(5, (int) PreferenceStore.getUser().getFollowerCount());
    }
}
