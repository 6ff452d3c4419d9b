/*
 * Shows users in item_user rows and wires each row's button and click by list type. On creation it
 * checks, off the main thread, which listed users have a stored request in table_requested. It
 * then marks them on the UI thread and redraws, so their button reads Requested. Binding fills
 * username, full name and picture, then branches on type. blocked_by_you gets Unblock, any type
 * containing VISITORS hides the button and opens the user on row click, and every other type gets
 * the follow button.
 */
package app.stories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.models.User;
import app.social.SocialDatabase;

import com.app.followersfollowing.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.concurrent.ForkJoinPool;

import kotlin.jvm.internal.Ref.ObjectRef;

import utils.ImageLoader;

/**
 * Rows of users. The type says what a row does: blocked users get Unblock, visitors open the user
 * sheet within the premium limit, every other list gets Follow / Unfollow and opens the sheet.
 */
public final class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserHolder> {
   public final AppCompatActivity activity;
   public final ArrayList<User> users;
   public final String type;
   public final int limit = 10;

   public UserListAdapter(AppCompatActivity activity, ArrayList<User> users, String type) {
      this.activity = activity;
      this.users = users;
      this.type = type;
      // A request made from this app is only known to the database. It is read once, when the
      // list is made, so a bind after a click does not undo the click's own change.
      ArrayList<User> listed = new ArrayList<>(users);
      ForkJoinPool.commonPool().execute(() -> {
         ArrayList<User> requested = new ArrayList<>();
         for(User user : listed) {
            // One query per user, so a list of 50 users makes 50 lookups.
            if(SocialDatabase.getInstance().dao().isRequested(user.getPk())) {
               requested.add(user);
            }
         }
         // The flags are set on the UI thread, where binding reads them. notifyDataSetChanged then
         // rebinds every row with the new label.
         activity.runOnUiThread(() -> {
            for(User user : requested) {
               user.requested = true;
            }
            notifyDataSetChanged();
         });
      });
   }

   @Override
   public int getItemCount() {
      return users.size();
   }

   @Override
   public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new UserHolder(LayoutInflater.from(activity).inflate(R.layout.item_user, parent, false), activity, this);
   }

   @Override
   public void onBindViewHolder(UserHolder holder, int position) {
      User user = users.get(position);
      ((AppCompatTextView) holder.itemView.findViewById(R.id.txt_username)).setText(user.getUsername());
      ((AppCompatTextView) holder.itemView.findViewById(R.id.txt_full_name)).setText(user.getFullName());
      ImageLoader.load((AppCompatImageView) holder.itemView.findViewById(R.id.iv_user), user.getProfilePicUrl());
      MaterialButton action = holder.itemView.findViewById(R.id.btn_action);
      // blocked_by_you must match exactly, while VISITORS only has to appear somewhere in the
      // type. LOST_FOLLOWERS_LIST contains neither, so it falls to the follow branch.
      if(type.equals("blocked_by_you")) {
         action.setText("Unblock");
         action.setOnClickListener(new StoryActionListener(3, holder, user));
      } else if(type.contains("VISITORS")) {
         action.setVisibility(View.GONE);
         // The user goes into an ObjectRef, the form UserClickListener takes, together with the
         // row position.
         ObjectRef<User> ref = new ObjectRef<>();
         ref.element = user;
         holder.itemView.setOnClickListener(new UserClickListener(this, position, ref));
      } else {
         // The text is worked out from the user's flags at each bind, so a rebind after
         // notifyDataSetChanged shows the current state.
         action.setText(followText(user));
         action.setOnClickListener(new FollowClickListener(holder, user));
         // The argument order is the reverse of the button's. It selects a different
         // FollowClickListener constructor for the row click.
         holder.itemView.setOnClickListener(new FollowClickListener(user, holder));
      }
   }

   /**
    * Following wins over requested: following=true, requested=true gives Unfollow;
    * following=false, requested=true gives Requested; both false gives Follow.
    */
   private static String followText(User user) {
      return user.isFollowing() ? "Unfollow" : user.requested ? "Requested" : "Follow";
   }

   public static final class UserHolder extends RecyclerView.ViewHolder {
      public static final int VIEW_TYPE = 0;
      public final AppCompatActivity activity;
      public final UserListAdapter adapter;

      public UserHolder(View itemView, AppCompatActivity activity, UserListAdapter adapter) {
         super(itemView);
         this.activity = activity;
         this.adapter = adapter;
      }
   }
}
