/*
 * Shows one list of accounts, chosen by the "LIST_TYPE" intent extra. Four list types each start a
 * coroutine on the IO dispatcher with an action object that is given this activity, and that
 * object does the rest of the work. "blocked_by_you" is handled here instead: the user list is
 * read from the intent, its size is logged, and it is bound to the RecyclerView. Any other or
 * missing type closes the screen at once. The toolbar acts as the action bar, and its up arrow
 * finishes the activity.
 */
package com.app.followersfollowing.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;

import kotlin.coroutines.EmptyCoroutineContext;

import app.ui.callbacks.LostFollowersAction;
import app.ui.callbacks.NewFollowersAction;
import app.ui.callbacks.NotFollowedBackAction;
import app.ui.callbacks.NotFollowingBackAction;
import app.ui.callbacks.ThemedActivity;

import kotlin.jvm.internal.Intrinsics;

import com.app.followersfollowing.R;
import utils.AppUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.stories.UserListAdapter;

public final class FollowersAnalysisActivity extends ThemedActivity {
    /**
     * Maps a view id to the view already found for it. findCachedViewById fills it lazily, and it
     * is never cleared, so each entry lives as long as the activity.
     */
    public final LinkedHashMap<Integer, View> cachedViews;

    public FollowersAnalysisActivity() {
        this.cachedViews = new LinkedHashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_follower_analysis);
        // This has to come after setContentView, because the toolbar is looked up in the inflated
        // layout. Before inflation the lookup returns null.
        setSupportActionBar((Toolbar) findCachedViewById(R.id.tool_bar));
        ActionBar actionBarR = getSupportActionBar();
        // getSupportActionBar may return null, so each of the three settings is guarded on its
        // own.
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
        // A null type skips the switch and falls through to finish().
        String listType = getIntent().getStringExtra("LIST_TYPE");
        if (listType != null) {
            switch (listType) {
                case "Doesn't follow me back":
                    // The scope is built inline and not kept, so nothing in this class cancels the
                    // job. The null second argument goes to the action's constructor.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotFollowingBackAction(this, null));
                    // Each handled case returns, so the finish() after the switch runs only for
                    // unknown or missing types.
                    return;
                case "NEW_FOLLOWERS_LIST":
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NewFollowersAction(this, null));
                    return;
                case "I am not following back":
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotFollowedBackAction(this, null));
                    return;
                case "LOST_FOLLOWERS_LIST":
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LostFollowersAction(this, null));
                    return;
                case "blocked_by_you": {
                    // If "LIST_USERS" is null or empty, nothing is bound and the activity still
                    // returns before finish(), so the screen stays open with an empty list.
                    ArrayList listUsers = getIntent().getParcelableArrayListExtra("LIST_USERS");
                    if (listUsers != null && !listUsers.isEmpty()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("count", listUsers.size());
                        // With a list of 3 users, this logs "blocked_by_you_count" with count = 3.
                        AppUtils.logEvent("blocked_by_you_count", bundle);
                        UserListAdapter userListAdapter = new UserListAdapter(this, listUsers, "blocked_by_you");
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        ((RecyclerView) findCachedViewById(R.id.rv_users)).setLayoutManager(linearLayoutManager);
                        ((RecyclerView) findCachedViewById(R.id.rv_users)).setAdapter(userListAdapter);
                    }
                    return;
                }
                default:
                    break;
            }
        }
        // unknown or missing list type
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The up arrow finishes the activity, and the item is still passed to super so the base
        // class sees it too.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the cached view on a hit. On a miss it calls findViewById and caches only a non-null
     * result, so a missing id is looked up again on every call and never stored. For example, the
     * first lookup of tool_bar inflates nothing and only searches; later calls return the stored
     * view.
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
