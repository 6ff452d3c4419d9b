/*
 * Robolectric tests of the story rows on the home and stories tabs and of the FullStoryActivity
 * viewer they lead to. Before each test, setUp calls reset, signs in as demo and opens the home
 * activity. Tests reach a row through storyRow, which clicks the tab button, idles the main looper
 * and waits for three story children. The viewer tests build FullStoryActivity directly with the
 * same STORIES extra that a tap sends, which is the Gson JSON of user "2"'s stories fetched from
 * the API. The tests cover list order, the premium gate before and after a purchase, next and
 * previous bounds, downloaded bytes and the storage permission path.
 */
package com.app.followersfollowing;

import static com.app.followersfollowing.AppTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.models.Story;
import app.stories.StoryAdapter;
import app.storage.PreferenceStore;

import com.android.billingclient.api.Purchase;
import com.app.followersfollowing.activities.FullStoryActivity;
import com.app.followersfollowing.activities.HomeActivityNew;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StoriesTest {
    /**
     * Set in setUp before every test; the helpers read its fragments and start activities from it.
     */
    private HomeActivityNew home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.signIn("demo");
        home = AppTestSupport.openHome();
    }

    /** The story row of home (StorySmallAdapter) or of the stories tab (StoryAdapter), once it shows the three stories. */
    private RecyclerView storyRow(boolean storiesTab) throws Exception {
        home.findViewById(storiesTab ? R.id.ib_stories : R.id.ib_home).performClick();
        // Idling runs the tab switch posted to the main looper, so requireView on the fragment
        // does not throw.
        shadowOf(Looper.getMainLooper()).idle();
        // Home shows rv_stories in primaryFragment and the stories tab in secondaryFragment; both
        // rows use the same view id.
        RecyclerView row = (storiesTab ? home.secondaryFragment : home.primaryFragment).requireView().findViewById(R.id.rv_stories);
        // The data starts with three stories, so three children means the row is filled and laid
        // out.
        await(() -> row.getChildCount() == 3);
        return row;
    }

    private void tapFirstStory(boolean storiesTab) throws Exception {
        // Child 0 is the first laid-out row, which the helper comment on alicesStories says is
        // alice's story in both rows.
        storyRow(storiesTab).getChildAt(0).performClick();
    }

    @Test
    public void aLongerListInTheStoriesTabShowsEveryStoryInOrder() throws Exception {
        RecyclerView row = storyRow(true);
        StoryAdapter adapter = (StoryAdapter) row.getAdapter();
        // Copies the adapter's list, so adding to it does not change the list the adapter holds
        // before setStories compares the two.
        ArrayList<Story> five = new ArrayList<>(adapter.storyList);
        // Each name goes in at index 0: zoe is inserted first, then yan ahead of it, giving yan,
        // zoe and then the original three.
        for (String name : new String[] {"zoe", "yan"}) {
            // A minimal story with only an id and a profile username.
            five.add(0, new Gson().fromJson("{\"id\":\"" + name + "\",\"profile\":{\"username\":\"" + name + "\"}}", Story.class));
        }
        adapter.setStories(five);
        // a frame laid out while the differ still works in the background
        row.requestLayout();
        // Measures at the row's current size exactly and lays it out at its current bounds,
        // forcing one pass while the new list is still pending.
        row.measure(View.MeasureSpec.makeMeasureSpec(row.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(row.getHeight(), View.MeasureSpec.EXACTLY));
        row.layout(row.getLeft(), row.getTop(), row.getRight(), row.getBottom());
        // Five children show that the update was applied after that early layout.
        await(() -> row.getChildCount() == 5);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Reads by adapter position rather than child index, so the names follow list order.
            names.add(((TextView) row.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_name)).getText().toString());
        }
        assertEquals(List.of("yan", "zoe", "Alice Moreau", "Bob Stone", "Erin Walsh"), names);
    }

    @Test
    public void nonPremiumTapOffersPremiumThenTheSubscriptionDialog() throws Exception {
        // Runs the home row first, then the stories tab, with the same tap and the same dialogs.
        for (boolean storiesTab : new boolean[] {false, true}) {
            tapFirstStory(storiesTab);
            AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(offer.isShowing());
            assertEquals("Become premium", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            // The positive button opens the pricing screen; closing it and idling leaves nothing
            // open before the next row's tap.
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppTestSupport.pricing(home).requireView().findViewById(R.id.ib_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void afterAPurchaseATapOpensTheViewerWithThatUsersStories() throws Exception {
        // Buys the monthly plan as PURCHASED from the subscription dialog and waits until the
        // premium flag is stored, so both taps below run as premium.
        home.showSubscriptionDialog("test");
        AppTestSupport.buyMonthly(home, Purchase.PurchaseState.PURCHASED);
        await(() -> PreferenceStore.getBoolean(PreferenceStore.KEY_PREMIUM));
        for (boolean storiesTab : new boolean[] {false, true}) {
            tapFirstStory(storiesTab);
            // A one-element array lets the lambda store the intent, because a lambda may only
            // capture effectively final locals.
            Intent[] viewer = {null};
            // getNextStartedActivity takes the intent off Robolectric's queue, so the second row's
            // check sees its own launch.
            await(() -> (viewer[0] = shadowOf(home).getNextStartedActivity()) != null);
            assertEquals(FullStoryActivity.class.getName(), viewer[0].getComponent().getClassName());
            // Compares JSON strings, so the viewer extra must match what Gson gives for the
            // server's list, field order included.
            assertEquals(alicesStories(), viewer[0].getStringExtra("STORIES"));
        }
    }

    /** The first story in both rows is alice's: 201 an image, 202 a video. */
    private static String alicesStories() throws Exception {
        // A synchronous Retrofit call on the test thread; user "2" is alice.
        return new Gson().toJson(ApiClient.getInstance().getService().getStories("2").execute().body().getStories());
    }

    /** The viewer as InitialFragment opens it, with alice's stories. */
    private FullStoryActivity viewer() throws Exception {
        // setup() takes the activity through create, start and resume, so its views and
        // currentIndex are ready.
        return Robolectric.buildActivity(FullStoryActivity.class, new Intent(home, FullStoryActivity.class).putExtra("STORIES", alicesStories())).setup().get();
    }

    @Test
    public void nextAndPreviousStopAtTheEnds() throws Exception {
        FullStoryActivity viewer = viewer();
        // Each step is a button id and the index expected after it: previous at 0 stays 0, next
        // gives 1, next at the last of two stays 1, previous returns to 0.
        for (int[] step : new int[][] {{R.id.view_previous, 0}, {R.id.view_next, 1}, {R.id.view_next, 1}, {R.id.view_previous, 0}}) {
            viewer.findViewById(step[0]).performClick();
            assertEquals(step[1], viewer.currentIndex);
        }
    }

    @Test
    public void downloadWritesTheStorysBytes() throws Exception {
        FullStoryActivity viewer = viewer();
        for (String name : new String[] {"story-201.png", "story-202.mp4"}) {
            // Clears earlier toasts, so the wait below ends only on this download's toast.
            ShadowToast.reset();
            viewer.findViewById(R.id.ib_download).performClick();
            await(() -> ShadowToast.getLatestToast() != null);
            // The expected file is named after the story id with an extension for its type, in the
            // app's external Downloads folder.
            File file = new File(viewer.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
            assertEquals("Saved to " + file.getPath(), ShadowToast.getTextOfLatestToast());
            // Index 0 is story 201, the image, and index 1 is 202, the video, so the URL is picked
            // to match.
            String url = viewer.currentIndex == 0 ? viewer.imageUrl : viewer.videoUrl;
            // Downloads the same URL again with a new client, so the saved file can be compared
            // byte for byte.
            byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
            assertArrayEquals(served, Files.readAllBytes(file.toPath()));
            // Moves to the video for the second round.
            viewer.findViewById(R.id.view_next).performClick();
        }
    }

    @Test
    public void belowApi33TheDownloadWaitsForTheStoragePermission() throws Exception {
        FullStoryActivity viewer = viewer();
        // Sets SDK_INT to 30 so the download takes its path for versions below 33; the finally
        // puts back 35 even if an assertion throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            viewer.findViewById(R.id.ib_download).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Without the permissions the first tap only adds the permission fragment under this
            // tag and saves nothing yet.
            assertNotNull(viewer.getSupportFragmentManager().findFragmentByTag("PERMISSION_FRAGMENT_WEEEEE"));
            // With both storage permissions granted, the second tap goes on to download.
            shadowOf(viewer.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            viewer.findViewById(R.id.ib_download).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        await(() -> ShadowToast.getLatestToast() != null);
        // currentIndex is still 0, so the saved file is story 201's image.
        assertTrue(new File(viewer.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "story-201.png").exists());
    }
}
