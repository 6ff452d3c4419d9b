/*
 * Main screen: five bottom buttons swap fragments inside frame_container. The constructor builds
 * the fragment instances once and registers the permission launcher. onCreate adds the initial
 * fragment hidden, attaches a listener with an index to each button, and clicks home to show the
 * default tab. It also records the system night mode on first run, hides three buttons in limited
 * mode, and requests the messaging token. onResume acts on public static flags that other code can
 * set. showFragment and clearFragments add, show and hide fragments in one container.
 */
package com.app.followersfollowing.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.api.SessionCheck;

import app.ui.callbacks.NavActionListener;
import app.ui.callbacks.NavClickListener;
import app.ui.callbacks.ThemedActivity;
import callbacks.TokenFetchTask;

import com.app.followersfollowing.R;
import utils.AppUtils;
import com.google.firebase.messaging.FirebaseMessaging;


import firebase.FirebaseApp;

import app.fragments.ExtraFragment;
import app.fragments.FollowBackFragment;
import app.fragments.FollowersFragment;
import app.fragments.HomeFragment;
import app.fragments.InitialFragment;
import app.fragments.OverviewFragment;
import app.fragments.PricingFragment;
import app.fragments.ReactionsFragment;

import handlers.SuccessHandler;

import app.storage.PreferenceStore;

import iid.FirebaseInstanceIdInternal;

import java.util.LinkedHashMap;
import java.util.List;

import results.ResultCallback;

import tasks.Task;
import tasks.TaskCompletionSource;

public final class HomeActivityNew extends ThemedActivity {
    /**
     * When true, onResume returns before running SessionCheck. Unlike the two flags below, it is
     * never reset here.
     */
    public static boolean isSubscriptionShown = false;
    /**
     * One-shot request, consumed by the next onResume, which opens the pricing dialog with source
     * "settings".
     */
    public static boolean showSettingsRequested = false;

    /**
     * One-shot request, consumed by the next onResume, which relaunches this activity with the
     * same intent.
     */
    public static boolean restartRequested = false;
    public final LinkedHashMap<Integer, View> cachedViews;
    /**
     * The fragment fields are created once per activity instance and reused. showFragment adds a
     * fragment on first use and only shows it after that, so its state survives tab switches.
     */
    public final OverviewFragment secondaryFragment = new OverviewFragment();
    public final HomeFragment primaryFragment = new HomeFragment();
    public final FollowersFragment sessionStore;
    public final FollowBackFragment accountStore;
    public final InitialFragment homeFragment;
    public final ReactionsFragment userPrefs;
    public final ActivityResultLauncher permissionLauncher;

    public HomeActivityNew() {
        super();
        new ExtraFragment();
        this.cachedViews = new LinkedHashMap<>();
        this.sessionStore = new FollowersFragment();
        this.accountStore = new FollowBackFragment();
        this.homeFragment = new InitialFragment();
        // Built from the stored user id, with an empty id when none is stored. The id is read
        // once, when the activity is constructed.
        this.userPrefs = ReactionsFragment.Factory.newInstance(PreferenceStore.getString(PreferenceStore.KEY_USER_ID, ""), false);
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        ResultCallback callback = new ResultCallback(5);
        // registers the activity result launcher under a fresh request key
        permissionLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_new);

        // add the initial fragment and keep it hidden
        InitialFragment initialFragment = homeFragment;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.frame_container, initialFragment, null);
        transaction.hide(initialFragment);
        transaction.commit();

        ((AppCompatImageButton) findCachedViewById(R.id.ib_home)).setOnClickListener(new NavClickListener(this, 0));
        ((AppCompatImageButton) findCachedViewById(R.id.ib_follower_analysis)).setOnClickListener(new NavActionListener(this, 0));
        ((AppCompatImageButton) findCachedViewById(R.id.ib_stories)).setOnClickListener(new NavClickListener(this, 1));
        ((AppCompatImageButton) findCachedViewById(R.id.ib_profile_analysis)).setOnClickListener(new NavActionListener(this, 1));
        ((AppCompatImageButton) findCachedViewById(R.id.ib_private_accounts)).setOnClickListener(new NavActionListener(this, 2));

        ((AppCompatImageButton) findCachedViewById(R.id.ib_home)).performClick();

        // Runs only when no dark-mode value is stored yet. uiMode masked with UI_MODE_NIGHT_MASK
        // (48) gives 32 for night and 16 for day. For example, uiMode 0x21 gives 32, and "true" is
        // stored. Any other result stores nothing, so the check repeats on the next launch.
        if (PreferenceStore.getString(PreferenceStore.KEY_DARK_MODE, "").length() == 0) {
            Resources resources = getResources();
            Configuration configuration = resources != null ? resources.getConfiguration() : null;
            Integer num = configuration != null ? Integer.valueOf(configuration.uiMode & 48) : null;
            if (num != null && num.intValue() == 32) {
                PreferenceStore.putString(PreferenceStore.KEY_DARK_MODE, "true");
            } else if (num != null && num.intValue() == 16) {
                PreferenceStore.putString(PreferenceStore.KEY_DARK_MODE, "false");
            }
        }
        // In limited mode, three buttons are set to View.GONE (8), leaving only home and follower
        // analysis.
        if (AppUtils.limitedMode) {
            ((AppCompatImageButton) findCachedViewById(R.id.ib_stories)).setVisibility(8);
            ((AppCompatImageButton) findCachedViewById(R.id.ib_profile_analysis)).setVisibility(8);
            ((AppCompatImageButton) findCachedViewById(R.id.ib_private_accounts)).setVisibility(8);
        }
        // fetch the messaging token
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.m;
        // The instance is fetched while holding the FirebaseMessaging class lock.
        FirebaseMessaging instance;
        synchronized (FirebaseMessaging.class) {
            instance = FirebaseMessaging.getInstance(FirebaseApp.b());
        }
        FirebaseInstanceIdInternal instanceId = instance.b;
        Task tokenTask;
        // When b is non-null, its b() task gives the token. Otherwise a TokenFetchTask is passed
        // to h.execute and completes the completion source, whose task a is used. Either way, the
        // same success handler is attached below.
        if (instanceId != null) {
            tokenTask = instanceId.b();
        } else {
            TaskCompletionSource completionSource = new TaskCompletionSource<>();
            TokenFetchTask fetchTask = new TokenFetchTask(7, instance, completionSource);
            instance.h.execute(fetchTask);
            tokenTask = completionSource.a;
        }
        // Only a success handler is attached here. A failed token task produces nothing in this
        // method.
        tokenTask.b(new SuccessHandler(4));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each flag is reset before it is acted on, so a later resume does not repeat the action.
        if (showSettingsRequested) {
            showSettingsRequested = false;
            showSubscriptionDialog("settings");
        }
        if (restartRequested) {
            restartRequested = false;
            // The current intent is reused, so the relaunched activity gets the same extras.
            // Execution continues below, so the finishing instance can still reach SessionCheck.
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
        if (isSubscriptionShown) {
            return;
        }
        SessionCheck.run(this, null);
    }

    /**
     * Adds the fragment on first use and shows it afterwards. It does not hide the others;
     * clearFragments hides every fragment in the manager.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(R.id.frame_container, fragment, null);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        if (!(fragment instanceof HomeFragment)) {
            boolean isOverview = fragment instanceof OverviewFragment;
        }
    }

    public final void clearFragments() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            transaction.hide(fragment);
        }
        transaction.commit();
    }

    /**
     * Logs the event with its source, for example "settings" from onResume, then shows a new
     * PricingFragment with empty arguments under "tag_pricing_fragment".
     */
    public final void showSubscriptionDialog(String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        AppUtils.logEvent("open_subscription_dialog", bundle);
        PricingFragment pricingFragment = new PricingFragment();
        pricingFragment.setArguments(new Bundle());
        pricingFragment.show(getSupportFragmentManager(), "tag_pricing_fragment");
    }

    /**
     * If the primary or secondary fragment is visible, back finishes the activity. Otherwise it
     * clicks the home button to return to the home tab, and super.onBackPressed is not called.
     */
    @Override
    public final void onBackPressed() {
        boolean isPrimaryHandled = (primaryFragment != null) ? primaryFragment.isVisible() : false;
        if (!isPrimaryHandled) {
            boolean isSecondaryHandled = (secondaryFragment != null) ? secondaryFragment.isVisible() : false;

            if (!isSecondaryHandled) {
                ((AppCompatImageButton) findCachedViewById(R.id.ib_home)).performClick();
                return;
            }
        }
        finish();
    }

    /**
     * Cached lookup by view id. Only non-null results are stored, so an id with no view is
     * searched again on each call.
     */
    public final View findCachedViewById(int i) {
        LinkedHashMap<Integer, View> viewMap = this.cachedViews;
        View view = viewMap.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                viewMap.put(Integer.valueOf(i), view);
            } else {
                return null;
            }
        }
        return view;
    }

    /**
     * First resets all five nav buttons to their fixed resources, then sets iconRes on the given
     * button. Because the reset comes first, only that button keeps a different icon.
     */
    public final void updateNavIcons(AppCompatImageButton appCompatImageButton, int iconRes) {
        ((AppCompatImageButton) findCachedViewById(R.id.ib_home)).setImageResource(2131165333);
        ((AppCompatImageButton) findCachedViewById(R.id.ib_follower_analysis)).setImageResource(2131165318);
        ((AppCompatImageButton) findCachedViewById(R.id.ib_stories)).setImageResource(2131165361);
        ((AppCompatImageButton) findCachedViewById(R.id.ib_profile_analysis)).setImageResource(2131165349);
        ((AppCompatImageButton) findCachedViewById(R.id.ib_private_accounts)).setImageResource(2131165345);
        appCompatImageButton.setImageResource(iconRes);
    }
}
