/*
 * Tests sign-in from SplashActivity1. A known name stores the user id "1" and the user and closes
 * the splash; an unknown name shows a toast and stores nothing. With a user already stored, the
 * splash starts home without a click, and if the server refuses the stored token, home finishes,
 * returns to the splash and clears the user.
 */
package com.app.followersfollowing;

import static com.app.followersfollowing.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import app.models.UserSnapshot;
import app.storage.PreferenceStore;

import com.app.followersfollowing.activities.HomeActivityNew;
import com.app.followersfollowing.activities.SplashActivity1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    /**
     * Returns right after the click without waiting; each test waits for its own signal.
     */
    private SplashActivity1 signIn(String username) {
        SplashActivity1 splash = Robolectric.buildActivity(SplashActivity1.class).setup().get();
        ((EditText) splash.findViewById(R.id.et_username)).setText(username);
        splash.findViewById(R.id.btn_login).performClick();
        return splash;
    }

    @Test
    public void signInReachesHomeWithTheUserStored() throws Exception {
        SplashActivity1 splash = signIn("demo");
        // Either a started screen or a finishing splash ends the wait; the assertions then require
        // the splash to finish.
        await(() -> shadowOf(splash).getNextStartedActivity() != null || splash.isFinishing());
        assertEquals("1", PreferenceStore.getString(PreferenceStore.KEY_USER_ID, ""));
        assertEquals("demo", PreferenceStore.getUser().getUsername());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unknownNameIsRefusedAndNothingStored() throws Exception {
        SplashActivity1 splash = signIn("nobody");
        // The toast appears only after the server has answered.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("User not found", ShadowToast.getTextOfLatestToast());
        assertNull(PreferenceStore.getUser());
    }

    @Test
    public void storedUserSkipsToHomeAndARefusedSessionGoesBackToSignIn() throws Exception {
        AppTestSupport.signIn("demo");
        SplashActivity1 splash = Robolectric.buildActivity(SplashActivity1.class).setup().get();
        // With a stored user the splash starts home during setup, with no login click.
        assertEquals(HomeActivityNew.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        UserSnapshot user = PreferenceStore.getUser();
        user.setToken("stale");
        // The saved user now carries a token the server refuses.
        PreferenceStore.saveUser(user);
        HomeActivityNew home = Robolectric.buildActivity(HomeActivityNew.class).setup().get();
        // The refusal arrives after home's request, so the test waits for home to finish.
        await(home::isFinishing);
        assertEquals(SplashActivity1.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Besides returning to the splash, home removes the stored user.
        assertNull(PreferenceStore.getUser());
    }
}
