/*
 * Chooses at launch between the home screen and sign-in: a stored user is sent straight on, and
 * anyone else sees a three-page tutorial above a username field. The pager, its dots, the page
 * listener and a timer task share one counter, and the timer fires every three seconds until the
 * activity is destroyed. Signing in calls the server's login asynchronously, stores the returned
 * user, then opens home the same way a stored user is sent there.
 */
package com.app.followersfollowing.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.models.UserListHolder;
import app.storage.PreferenceStore;
import app.ui.callbacks.AutoSlideTask;
import app.ui.callbacks.ThemedActivity;
import app.ui.callbacks.TutorialPageListener;

import com.app.followersfollowing.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;

import kotlin.jvm.internal.Ref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: a tutorial that slides by itself and the sign-in. A stored user goes straight home.
 */
public final class SplashActivity1 extends ThemedActivity {
    private static final String[] PAGES = {"See who follows you back", "Find new and lost followers", "Watch stories privately"};
    public final LinkedHashMap<Integer, View> cachedViews = new LinkedHashMap<>();
    public final Timer timer = new Timer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView keeps a signed-in user from seeing the tutorial at all.
        if (PreferenceStore.getUser() != null) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_splash1);
        // A mutable int box lets the page listener and the slide task share and change one count.
        // It starts at the page count, 3.
        Ref.IntRef counter = new Ref.IntRef();
        counter.element = PAGES.length;
        ArrayList<ImageView> dots = new ArrayList<>();
        for (int i = 0; i < PAGES.length; i++) {
            ImageView dot = new ImageView(this);
            // Only the first dot starts selected, matching the pager's first page.
            dot.setImageDrawable(ContextCompat.getDrawable(this, i == 0 ? R.drawable.tutorial_dot_selected : R.drawable.tutorial_dot_non_selected));
            ((LinearLayout) findCachedViewById(R.id.ll_dots)).addView(dot);
            dots.add(dot);
        }
        ViewPager pager = (ViewPager) findCachedViewById(R.id.view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(SplashActivity1.this);
                page.setText(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new TutorialPageListener(counter, dots, this));
        // The first slide comes after 3000 ms and then every 3000 ms, on the timer's own thread.
        timer.schedule(new AutoSlideTask(this, counter), 3000, 3000);
        findCachedViewById(R.id.btn_login).setOnClickListener(view -> signIn());
    }

    private void signIn() {
        // Spaces around the username are dropped before it is sent.
        String username = String.valueOf(((AppCompatEditText) findCachedViewById(R.id.et_username)).getText()).trim();
        ApiClient.getInstance().getService().login(username).enqueue(new Callback<UserListHolder>() {
            @Override
            public void onResponse(Call<UserListHolder> call, Response<UserListHolder> response) {
                // Success needs a 2xx answer whose body carries a user; anything else is reported
                // to the user.
                if (response.isSuccessful() && response.body() != null && response.body().getUser() != null) {
                    PreferenceStore.saveUser(response.body().getUser());
                    openHome();
                } else {
                    // An error body is read as the same holder type so the server's message can be
                    // shown; with no body, the fixed text is used.
                    UserListHolder error = response.errorBody() == null ? null : new Gson().fromJson(response.errorBody().charStream(), UserListHolder.class);
                    Toast.makeText(SplashActivity1.this, error != null ? error.getMessage() : "Sign in failed", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<UserListHolder> call, Throwable t) {
                Toast.makeText(SplashActivity1.this, "Could not reach the server", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivityNew.class));
        // Finishing removes the splash screen, so Back from home does not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the slide task so it no longer runs against a destroyed screen.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Finds a view once and keeps it. An id with no view is not stored, so it is searched for
     * again on each call.
     */
    public final View findCachedViewById(int i) {
        View view = cachedViews.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                cachedViews.put(i, view);
            }
        }
        return view;
    }
}
