/*
 * Profile page of one account. It shows the intent's "title" and loads the "URL" image into the
 * avatar. The back button goes to ListClickListener with index 2, and an avatar click goes to
 * TabClickListener with index 1. On first creation only, it adds a ReactionsFragment for the "PK"
 * extra with the flag true. HomeActivityNew passes false for the stored user id.
 */
package com.app.followersfollowing.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.callbacks.ListClickListener;
import app.ui.callbacks.TabClickListener;
import app.ui.callbacks.ThemedActivity;

import kotlin.jvm.internal.Intrinsics;

import com.app.followersfollowing.R;

import app.fragments.ReactionsFragment;

import utils.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import java.util.LinkedHashMap;

public final class UserProfileActivity extends ThemedActivity {

    public final LinkedHashMap<Integer, View> cachedViews;

    public UserProfileActivity() {
        this.cachedViews = new LinkedHashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        TextView view = (AppCompatTextView) findCachedViewById(R.id.txt_title);
        Intent intent = getIntent();
        // Guards against a null intent; a null title gives an empty text.
        view.setText(intent != null ? intent.getStringExtra("title") : null);

        ((AppCompatImageButton) findCachedViewById(R.id.ib_back)).setOnClickListener(new ListClickListener(2, this));

        RequestOptions options = ImageLoader.options;
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedViewById(R.id.iv_user);
        // Throws if the layout lacks iv_user.
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "iv_user");
        Intent intent2 = getIntent();
        String stringExtra = intent2 != null ? intent2.getStringExtra("URL") : null;
        ImageLoader.load(appCompatImageView, stringExtra);
        ((AppCompatImageView) findCachedViewById(R.id.iv_user)).setOnClickListener(new TabClickListener(1, this));

        // A recreated activity gets its ReactionsFragment back from the saved state.
        if (savedInstanceState != null) {
            // Without this return, a recreation would add a second ReactionsFragment on top of the
            // restored one.
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String stringExtra2 = getIntent().getStringExtra("PK");
        // "PK" is read as a String here. ProfileActivity reads a long under the same key, so
        // callers of this screen must put a String, or this throws on first creation.
        Intrinsics.checkNotNull(stringExtra2);
        ReactionsFragment reactionsFragment = ReactionsFragment.Factory.newInstance(stringExtra2, true);
        transaction.add(R.id.frame_container, reactionsFragment, null);
        // The fragment goes into frame_container; commit() applies the change asynchronously.
        transaction.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // On the up item the activity finishes and the call still reaches super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lazily caches views by id. A lookup that finds nothing returns null without storing
     * anything.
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
