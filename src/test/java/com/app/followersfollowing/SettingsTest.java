/*
 * Tests the settings screen opened from home. setUp waits until home's sync has stored a sync time
 * and put rows in all three tables, then builds settings from the intent home's settings button
 * started. Sign-out clears the user, the tables and the limited-mode flag and starts the splash in
 * a new task; cancel changes nothing. The dark mode switch is stored at once and applied when home
 * resumes and restarts itself. tearDown puts back the JVM-wide state the tests change: AppCompat's
 * delegate registry, the default night mode and AppUtils.limitedMode.
 */
package com.app.followersfollowing;

import static com.app.followersfollowing.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import app.social.RequestedEntity;
import app.storage.PreferenceStore;

import com.app.followersfollowing.activities.HomeActivityNew;
import com.app.followersfollowing.activities.SettingsActivity;
import com.app.followersfollowing.activities.SplashActivity1;
import utils.AppUtils;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Read when the test instance is built, before any test changes it, so tearDown can restore
     * it; the default night mode is static and would otherwise leak into later tests.
     */
    private final int nightMode = AppCompatDelegate.getDefaultNightMode();
    /**
     * The controller is kept, not only the activity, so tests can pause and resume home.
     */
    private ActivityController<HomeActivityNew> home;
    private SettingsActivity settings;

    /** Signed in, home synced into the tables, settings opened from home's settings button. */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.signIn("demo");
        home = Robolectric.buildActivity(HomeActivityNew.class).setup();
        // rows() having no 0 means each of the three tables holds at least one row.
        await(() -> PreferenceStore.getLong(PreferenceStore.LAST_SYNC_KEY, 0) > 0 && !rows().contains(0));
        home.get().findViewById(R.id.ib_settings).performClick();
        settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Runs before restoring night mode, so that change finds no leftover screens to recreate.
        forgetScreens();
        AppCompatDelegate.setDefaultNightMode(nightMode);
        // A static flag; reset so the sign-out test's setting doesn't reach later tests.
        AppUtils.limitedMode = false;
    }

    /**
     * A night mode change makes AppCompat recreate every screen it knows, also those that earlier
     * tests left open on their own (now gone) main loopers; it forgets them here.
     */
    private static void forgetScreens() throws Exception {
        // A private static field of AppCompatDelegate; a rename would make getDeclaredField throw
        // NoSuchFieldException.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    /** Rows in the followers, followings and visitors tables. */
    private static List<Integer> rows() {
        return AppTestSupport.db(dao -> List.of(dao.getFollowers().size(), dao.getFollowings().size(), dao.getVisitors().size()));
    }

    /** Taps sign out and answers the confirm dialog with the given button. */
    private AlertDialog signOut(int button) {
        settings.findViewById(R.id.card_logout).performClick();
        // The latest dialog is the sign-out confirmation just shown by the click.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Idling runs the work the button posts before callers check its results.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void signOutClearsTheUserAndTablesAndLandsOnTheSplash() throws Exception {
        // Limited mode and a requested row with id 5 are set up first, so the test also shows
        // sign-out clears both.
        AppUtils.limitedMode = true;
        AppTestSupport.db(dao -> {
            dao.insertRequested(new RequestedEntity(5, "{}"));
            return null;
        });
        signOut(DialogInterface.BUTTON_POSITIVE);
        assertNull(PreferenceStore.getUser());
        assertFalse(AppUtils.limitedMode);
        Intent splash = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashActivity1.class.getName(), splash.getComponent().getClassName());
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking checks that both flags are set and ignores any others.
        assertEquals(newTask, splash.getFlags() & newTask);
        // The tables are cleared asynchronously, so the test waits for 0, 0, 0 and for row 5 to be
        // gone.
        await(() -> rows().equals(List.of(0, 0, 0)) && !AppTestSupport.db(dao -> dao.isRequested(5L)));
    }

    @Test
    public void supportMailCarriesTheTrackingIdAfterHomeRefreshedTheUser() {
        settings.findViewById(R.id.card_support).performClick();
        String mail = shadowOf(settings).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // 36 characters of hex digits and hyphens is the length of a UUID string, followed by two
        // newlines; the mail is passed as the failure message.
        assertTrue(mail, mail.matches("Tracking ID - [0-9a-f-]{36}\n\n"));
    }

    @Test
    public void cancelKeepsTheUserAndTables() {
        List<Integer> before = rows();
        // The negative button dismisses the dialog and leaves the user, screens and row counts as
        // they were.
        assertFalse(signOut(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertEquals("demo", PreferenceStore.getUser().getUsername());
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals(before, rows());
    }

    @Test
    public void darkModeSwitchIsStoredAndAppliedAfterHomeRestarts() throws Exception {
        // Home filled the choice from the (light) system; the switch shows it.
        assertEquals("false", PreferenceStore.getString(PreferenceStore.KEY_DARK_MODE, ""));
        SwitchCompat dark = settings.findViewById(R.id.switch_dark_mode);
        assertFalse(dark.isChecked());
        dark.performClick();
        assertEquals("true", PreferenceStore.getString(PreferenceStore.KEY_DARK_MODE, ""));
        // On resume, home picks up the stored choice and restarts itself by finishing and starting
        // a new home.
        home.pause().resume();
        assertTrue(home.get().isFinishing());
        // Settings and the old home have closed; the restarted home comes up on its own.
        forgetScreens();
        // The restarted home is built from the intent the old home started.
        HomeActivityNew restarted = Robolectric.buildActivity(HomeActivityNew.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        // The new home runs with night mode on and a black status bar, and a fresh settings screen
        // shows the switch on.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Color.BLACK, restarted.getWindow().getStatusBarColor());
        assertTrue(Robolectric.buildActivity(SettingsActivity.class).setup().get().<SwitchCompat>findViewById(R.id.switch_dark_mode).isChecked());
    }

    @Test
    public void premiumCardLeadsToTheSubscriptionDialogOnHome() throws Exception {
        settings.findViewById(R.id.card_premium_membership).performClick();
        // The premium card closes settings.
        assertTrue(settings.isFinishing());
        // Resuming home after that card opens the subscription dialog; AppTestSupport.pricing then
        // reaches its fragment.
        home.pause().resume();
        AppTestSupport.pricing(home.get());
        // With the "all" plan stored the card is hidden.
        PreferenceStore.putString(PreferenceStore.KEY_PLAN, "all");
        assertEquals(View.GONE, Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.card_premium_membership).getVisibility());
    }
}
