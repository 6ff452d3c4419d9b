/*
 * Profile screen for one account. It requests the profile for the "PK" extra through ApiService
 * and hands the reply to a ProfileCallback that holds this activity. A click on the user row goes
 * to ListClickListener with index 0. The toolbar serves as the action bar, and its up arrow
 * finishes the activity.
 */
package com.app.followersfollowing.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.api.ApiClient;
import app.api.ApiService;

import androidx.appcompat.app.ActionBar;

import app.ui.callbacks.ListClickListener;
import app.ui.callbacks.ProfileCallback;
import app.ui.callbacks.ThemedActivity;

import kotlin.jvm.internal.Intrinsics;

import com.app.followersfollowing.R;

import firebase.ActivityUtils;

import app.storage.PreferenceStore;

import java.util.LinkedHashMap;

import app.models.UserSnapshot;

public final class ProfileActivity extends ThemedActivity {

    /**
     * Public and not assigned in this class, so it stays null unless other code sets it.
     */
    public UserSnapshot profileRepo;
    public final LinkedHashMap<Integer, View> cachedViews;
    /**
     * Fixed tag string; this class itself never reads it.
     */
    public final String logTag = "ProfileActivity";

    public ProfileActivity() {
        this.cachedViews = new LinkedHashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);

        // A missing "PK" extra becomes 0, so the request is sent with the id "0".
        long longExtra = getIntent().getLongExtra("PK", 0);
        ActivityUtils.prepare(this);
        ((ApiService) ApiClient.getInstance().getService()).getUserProfile(String.valueOf(longExtra)).enqueue(new ProfileCallback(this));

        ((RelativeLayout) findCachedViewById(R.id.rl_user)).setOnClickListener(new ListClickListener(0, this));
        // The toolbar is set up after the request is enqueued, so the callback may run while these
        // views are still being configured.
        setSupportActionBar((Toolbar) findCachedViewById(R.id.tool_bar));
        ActionBar actionBarR = getSupportActionBar();
        if (actionBarR != null) {
            actionBarR.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBarR2 = getSupportActionBar();
        if (actionBarR2 != null) {
            actionBarR2.setDisplayShowHomeEnabled(true);
        }
        ActionBar actionBarR3 = getSupportActionBar();
        if (actionBarR3 != null) {
            actionBarR3.setDisplayShowTitleEnabled(false);
        }

        ((AppCompatTextView) findCachedViewById(R.id.txt_title)).setText("Back");

        Intrinsics.areEqual(PreferenceStore.getString(PreferenceStore.KEY_PLAN, ""), "all");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Up arrow finishes the activity; the item is still forwarded to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A view found once is kept under its id. A miss returns null and is not stored.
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
