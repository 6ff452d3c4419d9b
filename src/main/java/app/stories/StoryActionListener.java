/*
 * One click listener serves four kinds of row, with type choosing how owner and item are cast.
 * Types 0 and 2 come from StorySmallAdapter and StoryAdapter with an ObjectRef holding a Story.
 * Premium users get the story's profile id sent to the home fragment, and others see an upgrade
 * dialog. Type 1 opens ImageActivity with an edge's URL and a like-count label. Any other type
 * asks UserApiService to unblock a user and removes that user's row from the UserListAdapter.
 */
package app.stories;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.api.UnblockCallback;
import app.api.UserApi;
import app.api.UserApiService;

import app.ui.callbacks.DialogActionListener;

import com.app.followersfollowing.activities.HomeActivityNew;
import com.app.followersfollowing.activities.ImageActivity;
import utils.AppUtils;

import app.fragments.InitialFragment;

import app.models.ActionResponse;
import app.models.Edge;
import app.models.Likes;
import app.models.Node;
import app.models.Profile;
import app.models.Story;
import app.models.User;

import net.Result;
import net.Task;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import androidx.appcompat.app.AppCompatActivity;

import app.storage.PreferenceStore;

public final class StoryActionListener implements View.OnClickListener {
   /**
    * Must match the owner and item that are passed in; a mismatched pair throws ClassCastException
    * when the row is tapped.
    */
   public final int type;
   /**
    * Typed Object so one class can hold an adapter or a holder. The item is cast the same way.
    */
   public final Object owner;
   public final Object item;

   public StoryActionListener(int type, Object owner, Object item) {
      this.type = type;
      this.owner = owner;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      Object owner = this.owner;
      Object item = this.item;
      switch(type) {
      case 0: {
         StorySmallAdapter adapter = (StorySmallAdapter)owner;
         // The ObjectRef comes from onBindViewHolder, and its element is read at tap time.
         ObjectRef story = (ObjectRef)item;
         Intrinsics.checkNotNullParameter(adapter, "this$0");
         Intrinsics.checkNotNullParameter(story, "$story");
         boolean premium = PreferenceStore.getBoolean(PreferenceStore.KEY_PREMIUM);
         Activity activity = adapter.activity;
         if(premium) {
            // The activity is cast to HomeActivityNew, so this branch needs the adapter to live in
            // that activity.
            InitialFragment homeFragment = ((HomeActivityNew)activity).homeFragment;
            StringBuilder builder = new StringBuilder();
            String storyId = null;
            Story current = (Story)story.element;
            if(current != null) {
               Profile profile = current.getProfile();
               if(profile != null) {
                  Long id = profile.getId();
                  if(id != null) {
                     storyId = id.toString();
                  }
               }
            }

            // A missing story, profile or id leaves storyId null, and StringBuilder.append turns
            // null into the text "null". Appending "" does not change the string.
            homeFragment.sendText(builder.append(storyId).append("").toString());
         } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle("Become premium");
            dialog.setMessage("Upgrade to premium for unlimited access to watch and download stories privately.");
            DialogActionListener listener = new DialogActionListener(1, adapter);
            dialog.setPositiveButton("Become premium", listener);
            dialog.create().show();
         }
         return;
      }
      case 1: {
         ImageAdapter.ImageHolder holder = (ImageAdapter.ImageHolder)owner;
         Edge edge = (Edge)item;
         int viewType = ImageAdapter.ImageHolder.VIEW_TYPE;
         Intrinsics.checkNotNullParameter(holder, "this$0");
         Intrinsics.checkNotNullParameter(edge, "$edge");
         Activity activity = holder.activity;
         Intent intent = new Intent(activity, ImageActivity.class);
         Node node = edge.getNode();
         // A missing node puts a null "URL" extra on the intent.
         Intent withUrl = intent.putExtra("URL", node != null ? node.getUrl() : null);
         StringBuilder builder = new StringBuilder("Total Likes: ");
         Object count = null;
         Node likedNode = edge.getNode();
         if(likedNode != null) {
            Likes likes = likedNode.getLikes();
            if(likes != null) {
               count = likes.getCount();
            }
         }

         // A count of 12 gives "Total Likes: 12". A missing node or likes object gives "Total
         // Likes: null".
         activity.startActivity(withUrl.putExtra("COUNT", builder.append(count).toString()));
         return;
      }
      case 2: {
         StoryAdapter adapter = (StoryAdapter)owner;
         ObjectRef story = (ObjectRef)item;
         Intrinsics.checkNotNullParameter(adapter, "this$0");
         Intrinsics.checkNotNullParameter(story, "$story");
         boolean premium = PreferenceStore.getBoolean(PreferenceStore.KEY_PREMIUM);
         AppCompatActivity activity = adapter.activity;
         if(premium) {
            InitialFragment homeFragment = ((HomeActivityNew)activity).homeFragment;
            StringBuilder builder = new StringBuilder();
            String storyId = null;
            Story current = (Story)story.element;
            if(current != null) {
               Profile profile = current.getProfile();
               if(profile != null) {
                  Long id = profile.getId();
                  if(id != null) {
                     storyId = id.toString();
                  }
               }
            }

            // Same as the StorySmallAdapter case: the profile id text, or "null", goes to the home
            // fragment.
            homeFragment.sendText(builder.append(storyId).append("").toString());
         } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle("Become premium");
            dialog.setMessage("Upgrade to premium for unlimited access to watch and download stories privately.");
            DialogActionListener listener = new DialogActionListener(2, adapter);
            dialog.setPositiveButton("Become premium", listener);
            dialog.create().show();
         }
         return;
      }
      default: {
         UserListAdapter.UserHolder holder = (UserListAdapter.UserHolder)owner;
         User user = (User)item;
         int viewType = UserListAdapter.UserHolder.VIEW_TYPE;
         Intrinsics.checkNotNullParameter(holder, "this$0");
         Intrinsics.checkNotNullParameter(user, "$user");
         AppCompatActivity activity = holder.activity;
         Intrinsics.checkNotNullParameter(activity, "activity");
         // The unblock request is sent only when the user has a pk, but the row is removed either
         // way.
         if(user.getPk() != null) {
            Result result = UserApi.lookup(user.getPk().toString());
            UserApiService service;
            if(result != null) {
               service = (UserApiService)result.getValue();
            } else {
               service = null;
            }

            Bundle bundle = new Bundle();
            bundle.putString("user_id", PreferenceStore.getString(PreferenceStore.KEY_USER_ID, ""));
            AppUtils.logEvent("unblock_clicked", bundle);
            Task<ActionResponse> task = null;
            if(service != null) {
               task = service.unblock(user.getPk().toString());
            }

            if(task != null) {
               // The callback gets the activity and user so it can react to the server's answer.
               task.addOnCompleteListener(new UnblockCallback(activity, user));
            }
         }

         UserListAdapter adapter = holder.adapter;
         // The user is removed at the index getAdapterPosition() gives. That index is then read again and
         // passed with a count of 1.
         adapter.users.remove(holder.getAdapterPosition());
         int position = holder.getAdapterPosition();
         adapter.notifyItemRangeRemoved(position, 1);
         return;
      }
      }
   }
}
