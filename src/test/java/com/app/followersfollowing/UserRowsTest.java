/*
 * Robolectric tests of the action buttons on user rows and of visitor taps, checking each change
 * in three places: the button label, the app's database through db, and the server through
 * ApiService calls. Before each test, setUp calls reset, signs in as demo (pk 1), keeps the API
 * service and opens home. Lists are reached either through a home tab with shown, or by building
 * FollowersAnalysisActivity with a LIST_TYPE extra. row gets a row's view by forcing a layout
 * first, so the tests can read and click buttons at any adapter position.
 */
package com.app.followersfollowing;

import static com.app.followersfollowing.AppTestSupport.await;
import static com.app.followersfollowing.AppTestSupport.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.models.User;
import app.social.FollowingEntity;
import app.stories.UserListAdapter;

import com.app.followersfollowing.activities.FollowersAnalysisActivity;
import com.app.followersfollowing.activities.HomeActivityNew;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserRowsTest {
    private HomeActivityNew home;
    /**
     * Used to read the server's state directly, apart from what the screens show.
     */
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.signIn("demo");
        api = ApiClient.getInstance().getService();
        home = AppTestSupport.openHome();
    }

    private static View row(RecyclerView list, int position) {
        // Idles first so pending adapter updates are applied, then lays the list out at a fixed
        // 1080 by 1920; without a layout no view holder is bound and the lookup returns null.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView button(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.btn_action);
    }

    private <T extends View> T shown(int tab, Fragment fragment, int id) {
        // Clicks the tab button and idles, so the fragment's view exists when requireView is
        // called.
        home.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.requireView().findViewById(id);
    }

    /** Whether demo (1) is among the server's followers of the user. */
    private boolean demoFollowsAtServer(String pk) throws Exception {
        // Asks the server for the user's followers and looks for pk 1, which is demo.
        return api.getFollowers(pk, "").execute().body().getUsers().stream().anyMatch(user -> user.getPk() == 1L);
    }

    /** Whether demo's request to dave (5, who follows demo) is pending at the server. */
    private boolean requestedDaveAtServer() throws Exception {
        // Reads demo's own followers and looks for dave, pk 5, with the pending flag set.
        return api.getFollowers("1", "").execute().body().getUsers().stream().anyMatch(user -> user.getPk() == 5L && user.getPending());
    }

    private static boolean followingStored(long pk) {
        // Reads the stored followings and matches their pk.
        return db(dao -> dao.getFollowings()).stream().anyMatch(row -> ((FollowingEntity) row).pk == pk);
    }

    /** The list of that type as a new screen builds it from the database. */
    private RecyclerView freshList(String type) throws Exception {
        Intent intent = new Intent(home, FollowersAnalysisActivity.class).putExtra("LIST_TYPE", type);
        RecyclerView list = Robolectric.buildActivity(FollowersAnalysisActivity.class, intent).setup().get().findViewById(R.id.rv_users);
        // Right after setup the list may have no adapter yet, so the test waits for one before
        // reading rows.
        await(() -> list.getAdapter() != null);
        return list;
    }

    private Fragment pricing() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idles so that a shown or dismissed pricing fragment has taken effect; the lookup gives
        // null when none is attached.
        return home.getSupportFragmentManager().findFragmentByTag("tag_pricing_fragment");
    }

    @Test
    public void unfollowThenFollowReachesTheServerAndTheDatabase() throws Exception {
        // Position 1 of this list is user 6, as the checks on pk 6 show.
        RecyclerView list = shown(R.id.ib_private_accounts, home.accountStore, R.id.rv_dont_follow_back);
        assertEquals("Unfollow", button(list, 1).getText().toString());
        button(list, 1).performClick();
        // The label changes at once; the database and server catch up afterwards, hence the waits.
        assertEquals("Follow", button(list, 1).getText().toString());
        await(() -> !followingStored(6));
        assertFalse(demoFollowsAtServer("6"));
        button(list, 1).performClick();
        await(() -> followingStored(6));
        assertTrue(demoFollowsAtServer("6"));
        // the stored following is followed, not requested
        RecyclerView fresh = freshList("Doesn't follow me back");
        List<User> users = ((UserListAdapter) fresh.getAdapter()).users;
        // Finds user 6's position in the new adapter's list rather than assuming it is still 1.
        assertEquals("Unfollow", button(fresh, users.indexOf(users.stream().filter(user -> user.getPk() == 6L).findFirst().get())).getText().toString());
    }

    @Test
    public void privateAccountFollowBecomesAStoredRequest() throws Exception {
        RecyclerView list = shown(R.id.ib_private_accounts, home.accountStore, R.id.rv_i_am_not_following);
        // Position 0 of this list is dave, pk 5.
        button(list, 0).performClick();
        assertEquals("Requested", button(list, 0).getText().toString());
        await(() -> db(dao -> dao.isRequested(5L)));
        // The label is still Requested once the request has been stored.
        assertEquals("Requested", button(list, 0).getText().toString());
        assertTrue(requestedDaveAtServer());
        // A pending request does not add demo to dave's followers at the server.
        assertFalse(demoFollowsAtServer("5"));
        // a fresh list shows the stored request, and a click withdraws it
        RecyclerView fresh = freshList("I am not following back");
        // The new list may first show another label before it reads the stored request, so the
        // test waits for Requested.
        await(() -> button(fresh, 0).getText().toString().equals("Requested"));
        button(fresh, 0).performClick();
        await(() -> !db(dao -> dao.isRequested(5L)));
        assertFalse(requestedDaveAtServer());
    }

    @Test
    public void unblockRemovesTheRowAndTheServersBlock() throws Exception {
        TextView count = shown(R.id.ib_follower_analysis, home.sessionStore, R.id.txt_blocked_by_you);
        // Waits for the blocked count to show one user before opening that list.
        await(() -> count.getText().toString().equals("1"));
        home.sessionStore.requireView().findViewById(R.id.card_blocked_by_you).performClick();
        // The card click started FollowersAnalysisActivity, and the test builds the activity from
        // that same intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        RecyclerView list = Robolectric.buildActivity(FollowersAnalysisActivity.class, intent).setup().get().findViewById(R.id.rv_users);
        assertEquals("Unblock", button(list, 0).getText().toString());
        button(list, 0).performClick();
        // The row is removed at once, before the server answers.
        assertEquals(0, list.getAdapter().getItemCount());
        await(() -> "frank unblocked".equals(ShadowToast.getTextOfLatestToast()));
        // The server's blocked list for demo is now empty.
        assertTrue(api.getBlockedUsers("1").execute().body().getBlockedUsers().isEmpty());
    }

    @Test
    public void nonPremiumVisitorTapOpensTheSubscriptionDialog() throws Exception {
        // The visitor list is on home's first fragment, which openHome has already shown.
        RecyclerView visitors = home.primaryFragment.requireView().findViewById(R.id.rv_visitors);
        await(() -> visitors.getAdapter() != null);
        // For a non-premium user, a tap on the first visitor opens the pricing fragment at once.
        row(visitors, 0).performClick();
        ((DialogFragment) pricing()).dismiss();
        // After the dismiss the fragment is gone, so the null check after the second tap means no
        // pricing was opened.
        assertNull(pricing());
        // the second visitor offers the upgrade first
        row(visitors, 1).performClick();
        assertNull(pricing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button of the upgrade dialog opens the pricing fragment.
        assertNotNull(pricing());
    }
}
