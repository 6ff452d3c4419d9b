/*
 * Handles taps on a user row in one of two modes fixed by which constructor built it. The (user,
 * holder) constructor sets type 0, which opens a TransactionSheetFragment holding the user as its
 * "USER" argument. The (holder, user) constructor sets type 1, which toggles follow state. It
 * looks up a UserApiService by user id, logs an event, sends follow or unfollow and attaches a
 * FollowCallback. It then flips the user's local flags at once and asks the holder's adapter to
 * rebind the row.
 */
package app.stories;

import android.os.Bundle;
import android.view.View;

import app.api.FollowCallback;
import app.api.UserApi;
import app.api.UserApiService;

import utils.AppUtils;

import app.fragments.TransactionSheetFragment;

import app.models.ActionResponse;
import app.models.User;

import net.Result;
import net.Task;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.storage.PreferenceStore;

public final class FollowClickListener implements View.OnClickListener {
   /**
    * Only the argument order of the constructor sets this, to 0 or 1, and onClick branches on it.
    */
   public final int type;
   public final UserListAdapter.UserHolder holder;
   public final User user;

   public FollowClickListener(UserListAdapter.UserHolder holder, User user) {
      this.type = 1;
      this.holder = holder;
      this.user = user;
   }

   public FollowClickListener(User user, UserListAdapter.UserHolder holder) {
      this.type = 0;
      this.user = user;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      UserListAdapter.UserHolder holder = this.holder;
      User user = this.user;
      switch(type) {
      case 0: {
         Intrinsics.checkNotNullParameter(user, "$user");
         Intrinsics.checkNotNullParameter(holder, "this$0");
         TransactionSheetFragment sheet = new TransactionSheetFragment();
         Bundle bundle = new Bundle();
         bundle.putParcelable("USER", user);
         sheet.setArguments(bundle);
         sheet.show(holder.activity.getSupportFragmentManager(), "tag_sheet_transaction_fragment");
         return;
      }
      default: {
         Intrinsics.checkNotNullParameter(holder, "this$0");
         Intrinsics.checkNotNullParameter(user, "$user");
         AppCompatActivity activity = holder.activity;
         Intrinsics.checkNotNullParameter(activity, "activity");
         // With no user id no request is sent, but the local toggle below still runs.
         if(user.getUserId() != null) {
            Result result = UserApi.lookup(user.getUserId().toString());
            UserApiService service;
            if(result != null) {
               service = (UserApiService)result.getValue();
            } else {
               service = null;
            }

            // The flag is true when the user is followed or already has a request pending, and
            // that decides unfollow over follow. It is wrapped in a BooleanRef so FollowCallback
            // gets the value that chose the request.
            BooleanRef following = new BooleanRef();
            following.element = user.requested;
            if(user.isFollowing()) {
               following.element = true;
            }

            Task<ActionResponse> task;
            if(following.element) {
               Bundle bundle = new Bundle();
               bundle.putString("user_id", PreferenceStore.getString(PreferenceStore.KEY_USER_ID, ""));
               AppUtils.logEvent("unfollow_clicked", bundle);
               if(service != null) {
                  task = service.unfollow(user.getUserId().toString());
               } else {
                  task = null;
               }
            } else {
               Bundle bundle = new Bundle();
               bundle.putString("user_id", PreferenceStore.getString(PreferenceStore.KEY_USER_ID, ""));
               AppUtils.logEvent("follow_clicked", bundle);
               if(service != null) {
                  task = service.follow(user.getUserId().toString());
               } else {
                  task = null;
               }
            }

            // A null lookup result or service leaves task null, so nothing waits on a response.
            if(task != null) {
               task.addOnCompleteListener(new FollowCallback(following, user, activity));
            }
         }

         // Updates the local state right away, before the request completes
         if(user.isFollowing()) {
            user.setFollowing(false);
         } else {
            Boolean pending = user.getPending();
            // A pending account with no request yet is marked followed directly. Otherwise
            // requested flips, so a second tap on a requested user clears it.
            if((pending != null ? pending.booleanValue() : false) && !user.requested) {
               user.setFollowing(true);
            } else {
               user.requested ^= true;
            }
         }

         int position = holder.getAdapterPosition();
         // A count of 1 rebinds only this row, at the position the holder reports when tapped.
         holder.adapter.notifyItemRangeChanged(position, 1, null);
         return;
      }
      }
   }
}
