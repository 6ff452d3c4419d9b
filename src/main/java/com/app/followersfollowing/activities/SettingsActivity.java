/*
 * Settings screen. Seven entries are wired to SettingsClickListener or SettingsActionListener,
 * each with an index. The dark-mode switch reflects the stored preference, and toggling it goes to
 * ThemeSwitchListener. The premium entry is hidden on each resume while the stored plan is "all".
 */
package com.app.followersfollowing.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import app.ui.callbacks.SettingsActionListener;
import app.ui.callbacks.SettingsClickListener;
import app.ui.callbacks.ThemeSwitchListener;
import app.ui.callbacks.ThemedActivity;

import kotlin.jvm.internal.Intrinsics;

import com.app.followersfollowing.R;
import com.google.android.material.button.MaterialButton;

import app.storage.PreferenceStore;

import java.util.LinkedHashMap;

public final class SettingsActivity extends ThemedActivity {

    /**
     * Maps view ids to views found so far; it is filled only with non-null results.
     */
    public final LinkedHashMap<Integer, View> cachedViews;

    public SettingsActivity() {
        this.cachedViews = new LinkedHashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each entry is handled by its listener class together with an index. The same index in
        // the two classes is a different entry, so changing one pairing changes which action a tap
        // runs.
        setContentView(R.layout.activity_settings);

        ((AppCompatTextView) findCachedViewById(R.id.card_premium_membership)).setOnClickListener(new SettingsClickListener(this, 0));
        ((AppCompatImageButton) findCachedViewById(R.id.ib_back)).setOnClickListener(new SettingsActionListener(this, 0));
        ((AppCompatTextView) findCachedViewById(R.id.card_invite_friends)).setOnClickListener(new SettingsClickListener(this, 1));
        ((AppCompatTextView) findCachedViewById(R.id.card_rate_us)).setOnClickListener(new SettingsActionListener(this, 1));
        ((AppCompatTextView) findCachedViewById(R.id.card_privacy_policy)).setOnClickListener(new SettingsClickListener(this, 2));
        ((AppCompatTextView) findCachedViewById(R.id.card_support)).setOnClickListener(new SettingsActionListener(this, 2));
        ((MaterialButton) findCachedViewById(R.id.card_logout)).setOnClickListener(new SettingsClickListener(this, 3));

        // Only the exact value "true" checks the switch. Empty, "false" or any other value leaves
        // it unchecked.
        String darkMode = PreferenceStore.getString(PreferenceStore.KEY_DARK_MODE, "");
        // The state is set before the listener is attached, so this initial setChecked does not
        // trigger ThemeSwitchListener.
        if (darkMode.equals("true")) {
            ((SwitchCompat) findCachedViewById(R.id.switch_dark_mode)).setChecked(true);
        } else {
            ((SwitchCompat) findCachedViewById(R.id.switch_dark_mode)).setChecked(false);
        }
        ((SwitchCompat) findCachedViewById(R.id.switch_dark_mode)).setOnCheckedChangeListener(new ThemeSwitchListener(this));
    }

    /**
     * The plan is rechecked on every resume, so a plan stored while another screen was on top is
     * picked up on return. Nothing here shows the card again once it is hidden.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String plan = PreferenceStore.getString(PreferenceStore.KEY_PLAN, "");
        if (Intrinsics.areEqual(plan, "all")) {
            ((AppCompatTextView) findCachedViewById(R.id.card_premium_membership)).setVisibility(View.GONE);
        }
    }

    /**
     * Cached lookup by id; a null result is not cached, so it is retried on the next call.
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
}
