/*
 * Tests the profile screens against the test server whose images live under IMAGES.
 * ProfileActivity loads a user by a numeric PK, fills counts and avatar, and opens
 * UserProfileActivity; on a 404, a failed request or a user with no image variants, it still
 * closes its progress dialog. UserProfileActivity loads demo's posts, keeps a single
 * ReactionsFragment across recreation, and sorts by likes or score in both directions.
 * ImageActivity shows a caption only for a non-empty COUNT extra.
 */
package com.app.followersfollowing;

import static com.app.followersfollowing.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.ReactionsFragment;
import app.models.UserListHolder;
import app.ui.callbacks.ProfileCallback;

import com.app.followersfollowing.activities.ImageActivity;
import com.app.followersfollowing.activities.ProfileActivity;
import com.app.followersfollowing.activities.UserProfileActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Response;


@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Image URLs below are built from this base; for PK 2 the avatar URL is IMAGES +
     * "avatar-2-640.png".
     */
    private static final String IMAGES = "http://127.0.0.1:8787/images/";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.signIn("demo");
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Waits until the image loader has put a loaded image in place of its placeholder. */
    private static void awaitImage(ImageView view) throws Exception {
        // A BitmapDrawable alone isn't enough: the check also rules out a drawable created from
        // the placeholder resource.
        await(() -> view.getDrawable() instanceof BitmapDrawable && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.ic_placeholder);
    }

    @Test
    public void profileByPkShowsTheServersCountsAndAvatar() throws Exception {
        // ProfileActivity takes PK as a long extra, while it passes PK to UserProfileActivity as a
        // string.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("PK", 2L)).setup().get();
        // profileRepo is set once the response is handled; reading the views before that would see
        // empty text.
        await(() -> profile.profileRepo != null);
        assertEquals("alice", text(profile.findViewById(R.id.txt_title)));
        assertEquals("4", text(profile.findViewById(R.id.txt_followers_count)));
        assertEquals("3", text(profile.findViewById(R.id.txt_followings_count)));
        assertEquals("2", text(profile.findViewById(R.id.txt_posts_count)));
        awaitImage(profile.findViewById(R.id.iv_user));
        // The user row opens the full page with PK "2" and the avatar URL.
        profile.findViewById(R.id.rl_user).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("PK"));
        assertEquals(IMAGES + "avatar-2-640.png", next.getStringExtra("URL"));
    }

    @Test
    public void failedProfileRequestStillClosesTheProgressDialog() throws Exception {
        // Unknown user: the server answers 404 and there is no body.
        Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("PK", 99L)).setup();
        // The latest dialog right after setup is the screen's progress dialog.
        Dialog notFound = ShadowDialog.getLatestDialog();
        await(() -> !notFound.isShowing());
        // Server down: the request itself fails.
        AppTestSupport.stopServer();
        Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("PK", 2L)).setup();
        Dialog failed = ShadowDialog.getLatestDialog();
        // A new dialog, so the wait below checks the second screen rather than the first one
        // again.
        assertTrue(failed != notFound);
        await(() -> !failed.isShowing());
    }

    @Test
    public void aUserWithNoImageVariantsStillFillsThePageAndClosesTheDialog() throws Exception {
        // Unknown user: only the answer below fills the page.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("PK", 99L)).setup().get();
        // A body whose user has an empty imageVariants list.
        UserListHolder body = new Gson().fromJson("{\"user\":{\"username\":\"nobody\",\"imageVariants\":[]}}", UserListHolder.class);
        // null is passed for the Call, so this response path must not touch it.
        new ProfileCallback(profile).onResponse(null, Response.success(body));
        assertEquals("nobody", text(profile.findViewById(R.id.txt_title)));
        // The dialog closes even with no image variant to pick.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRecreatedUserPageKeepsOnePostsList() throws Exception {
        Intent intent = new Intent().putExtra("title", "demo").putExtra("PK", "1");
        ActivityController<UserProfileActivity> page = Robolectric.buildActivity(UserProfileActivity.class, intent).setup();
        // Recreation restores the fragment from saved state, so the activity must not add a second
        // one.
        page.recreate();
        int lists = 0;
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            lists += fragment instanceof ReactionsFragment ? 1 : 0;
        }
        assertEquals(1, lists);
        RecyclerView posts = page.get().findViewById(R.id.rv_posts);
        // The single list still loads demo's 3 posts after recreation.
        await(() -> posts.getAdapter().getItemCount() == 3);
    }

    private static List<Integer> shownLikes(RecyclerView posts) {
        // Idling lets the RecyclerView lay out after a sort; findViewHolderForAdapterPosition
        // returns null for unbound positions, so all 3 rows must be on screen.
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> likes = new ArrayList<>();
        for (int i = 0; i < posts.getAdapter().getItemCount(); i++) {
            likes.add(Integer.valueOf(text(posts.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_likes))));
        }
        return likes;
    }

    @Test
    public void postsSortByLikesAndByScoreBothWaysAndOpenInTheViewer() throws Exception {
        Intent intent = new Intent().putExtra("title", "demo").putExtra("URL", IMAGES + "avatar-1-640.png").putExtra("PK", "1");
        UserProfileActivity page = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        RecyclerView posts = page.findViewById(R.id.rv_posts);
        await(() -> posts.getAdapter().getItemCount() == 3);
        // The first tap on likes sorts high to low, giving 40, 12, 3; a second tap reverses it.
        page.findViewById(R.id.txt_sort_likes).performClick();
        assertEquals(List.of(40, 12, 3), shownLikes(posts));
        page.findViewById(R.id.txt_sort_likes).performClick();
        assertEquals(List.of(3, 12, 40), shownLikes(posts));
        // The first tap on score gives 3, 40, 12 and a second tap reverses it to 12, 40, 3.
        page.findViewById(R.id.txt_sort_score).performClick();
        assertEquals(List.of(3, 40, 12), shownLikes(posts));
        page.findViewById(R.id.txt_sort_score).performClick();
        assertEquals(List.of(12, 40, 3), shownLikes(posts));
        // After the last sort, position 1 holds the post with 40 likes, so the viewer gets its URL
        // and "Total Likes: 40".
        posts.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(IMAGES + "post-1-1.png", viewer.getStringExtra("URL"));
        assertEquals("Total Likes: 40", viewer.getStringExtra("COUNT"));
    }

    private static ImageActivity viewer(String count) {
        Intent intent = new Intent().putExtra("URL", IMAGES + "post-1-1.png").putExtra("COUNT", count);
        return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
    }

    @Test
    public void imageViewerShowsTheCountOnlyWhenGiven() throws Exception {
        // Both a null and an empty COUNT leave the caption frame GONE.
        ImageActivity plain = viewer(null);
        awaitImage(plain.findViewById(R.id.iv_image));
        assertEquals(View.GONE, plain.findViewById(R.id.frame_comment).getVisibility());
        assertEquals(View.GONE, viewer("").findViewById(R.id.frame_comment).getVisibility());
        ImageActivity counted = viewer("Total Likes: 40");
        assertEquals(View.VISIBLE, counted.findViewById(R.id.frame_comment).getVisibility());
        assertEquals("Total Likes: 40", text(counted.findViewById(R.id.txt_count)));
        // The close button finishes the viewer.
        counted.findViewById(R.id.ib_close).performClick();
        assertTrue(counted.isFinishing());
    }
}
