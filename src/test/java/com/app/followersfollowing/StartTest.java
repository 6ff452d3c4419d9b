package com.app.followersfollowing;

import static com.app.followersfollowing.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageButton;

import app.storage.PreferenceStore;

import com.app.followersfollowing.activities.HomeActivityNew;
import com.app.followersfollowing.activities.SplashActivity1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    private SplashActivity1 signIn(String username) {
        SplashActivity1 splash = Robolectric.buildActivity(SplashActivity1.class).setup().get();
        ((EditText) splash.findViewById(R.id.et_username)).setText(username);
        splash.findViewById(R.id.btn_login).performClick();
        return splash;
    }

    @Test
    public void signInReachesHomeWithTheUserStored() throws Exception {
        SplashActivity1 splash = signIn("demo");
        await(() -> shadowOf(splash).getNextStartedActivity() != null || splash.isFinishing());
        assertEquals("1", PreferenceStore.getString(PreferenceStore.KEY_USER_ID, ""));
        assertEquals("demo", PreferenceStore.getUser().getUsername());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unknownNameIsRefusedAndNothingStored() throws Exception {
        SplashActivity1 splash = signIn("nobody");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("User not found", ShadowToast.getTextOfLatestToast());
        assertNull(PreferenceStore.getUser());
    }
}
