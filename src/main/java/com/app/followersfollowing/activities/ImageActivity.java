/*
 * Full-screen image viewer. It loads the "URL" extra into a zoomable view and shows a count
 * overlay when the "COUNT" extra is non-empty. The close card's click goes to TabClickListener
 * with index 0 and this activity.
 */
package com.app.followersfollowing.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.callbacks.TabClickListener;
import app.ui.callbacks.ThemedActivity;

import kotlin.jvm.internal.Intrinsics;

import com.app.followersfollowing.R;
import com.app.followersfollowing.utils.ZoomImageView;
import com.google.android.material.card.MaterialCardView;

import utils.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import java.util.LinkedHashMap;

public final class ImageActivity extends ThemedActivity {

    public final LinkedHashMap<Integer, View> cachedViews;

    public ImageActivity() {
        this.cachedViews = new LinkedHashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image);

        RequestOptions options = ImageLoader.options;
        ZoomImageView zoomImageView = (ZoomImageView) findCachedViewById(R.id.iv_image);
        // Throws if the layout has no iv_image, before any loading starts.
        Intrinsics.checkNotNullExpressionValue(zoomImageView, "iv_image");

        String stringExtra = getIntent().getStringExtra("URL");
        // A missing "URL" extra is passed on as null; this method does not check it.
        ImageLoader.load(zoomImageView, stringExtra);
        String stringExtra2 = getIntent().getStringExtra("COUNT");
        // A null or empty "COUNT" leaves frame_comment at the visibility set in the layout.
        if ((stringExtra2 != null ? stringExtra2.length() : 0) != 0) {
            ((FrameLayout) findCachedViewById(R.id.frame_comment)).setVisibility(View.VISIBLE);
            ((AppCompatTextView) findCachedViewById(R.id.txt_count)).setText(getIntent().getStringExtra("COUNT"));
        }
        ((MaterialCardView) findCachedViewById(R.id.ib_close)).setOnClickListener(new TabClickListener(0, this));
    }

    /**
     * Returns the cached view or searches for it and stores it. A null result is returned but not
     * cached.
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
