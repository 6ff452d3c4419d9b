/*
 * Tests the home screen's bottom navigation. Each button click, followed by idling the main
 * looper, must show its fragment and switch that button's image to its selected drawable. Back
 * from another tab returns to home; back on home finishes the activity.
 */
package com.app.followersfollowing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;

import com.app.followersfollowing.activities.HomeActivityNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private HomeActivityNew home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.signIn("demo");
        home = AppTestSupport.openHome();
    }

    /**
     * Clicks the button, idles so the fragment switch commits, then checks the fragment is visible
     * and the button's drawable was created from selectedIcon.
     */
    private void assertShown(int button, Fragment fragment, int selectedIcon) {
        AppCompatImageButton view = home.findViewById(button);
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(fragment.isVisible());
        assertEquals(selectedIcon, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachNavButtonShowsItsFragmentAndSelectedIcon() {
        assertShown(R.id.ib_follower_analysis, home.sessionStore, R.drawable.ic_follower_analysis_selected);
        assertShown(R.id.ib_stories, home.secondaryFragment, R.drawable.ic_stories_selected);
        assertShown(R.id.ib_profile_analysis, home.userPrefs, R.drawable.ic_profile_analysis_selected);
        assertShown(R.id.ib_private_accounts, home.accountStore, R.drawable.ic_private_accounts_selected);
        // After another tab was chosen, the stories fragment is no longer visible, so at most one
        // of these two tabs shows at a time.
        assertFalse(home.secondaryFragment.isVisible());
        assertShown(R.id.ib_home, home.primaryFragment, R.drawable.ic_home_selected);
    }

    @Test
    public void backGoesHomeThenCloses() {
        home.findViewById(R.id.ib_follower_analysis).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first back from a non-home tab only returns to home and leaves the activity open.
        home.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.primaryFragment.isVisible());
        assertFalse(home.isFinishing());
        // On home, back closes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
