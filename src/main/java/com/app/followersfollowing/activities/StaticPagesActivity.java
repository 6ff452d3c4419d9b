/*
 * In-app web page. It reads "title" and "URL" from the intent, shows the title in the toolbar, and
 * loads the URL into a WebView only when it is non-empty. The WebView gets hardware layering, no
 * caching, DOM storage and JavaScript, and a PageLoadWebViewClient handles its loads. The up arrow
 * finishes the activity.
 */
package com.app.followersfollowing.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

import app.ui.callbacks.PageLoadWebViewClient;
import app.ui.callbacks.ThemedActivity;

import kotlin.jvm.internal.Intrinsics;

import com.app.followersfollowing.R;

import firebase.ActivityUtils;

import java.util.LinkedHashMap;

public final class StaticPagesActivity extends ThemedActivity {

    public final LinkedHashMap<Integer, View> cachedViews;
    /**
     * These start empty but are overwritten in onCreate by getStringExtra, which can set them to
     * null.
     */
    public String pageUrl = "";
    public String pageTitle = "";

    public StaticPagesActivity() {
        this.cachedViews = new LinkedHashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_pages);
        // 16777216 is WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, set for this window.
        getWindow().setFlags(16777216, 16777216);

        // A missing title leaves pageTitle null; setText then shows an empty title.
        this.pageTitle = getIntent().getStringExtra("title");
        this.pageUrl = getIntent().getStringExtra("URL");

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

        ((AppCompatTextView) findCachedViewById(R.id.txt_title)).setText(this.pageTitle);

        // TextUtils.isEmpty covers both null and "". In either case the WebView is left
        // unconfigured and blank.
        if (!TextUtils.isEmpty(this.pageUrl)) {
            ActivityUtils.prepare(this);
            // The settings object is configured before loadUrl, so the first load already uses
            // these options.
            WebSettings settings = ((WebView) findCachedViewById(R.id.webView)).getSettings();
            Intrinsics.checkNotNullExpressionValue(settings, "webView.getSettings()");
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            ((WebView) findCachedViewById(R.id.webView)).setLayerType(2, null);
            // Cache mode 2 is LOAD_NO_CACHE, so every load goes to the network. The layer type 2
            // above is LAYER_TYPE_HARDWARE.
            settings.setCacheMode(2);
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            // JavaScript is enabled alongside DOM and database storage.
            settings.setJavaScriptEnabled(true);
            ((WebView) findCachedViewById(R.id.webView)).setWebViewClient(new PageLoadWebViewClient());
            Intrinsics.checkNotNull(this.pageUrl);
            ((WebView) findCachedViewById(R.id.webView)).loadUrl(this.pageUrl);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Up arrow finishes the activity, then the item still goes to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns a stored view or finds and stores it. Ids with no view return null each time without
     * being stored.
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
