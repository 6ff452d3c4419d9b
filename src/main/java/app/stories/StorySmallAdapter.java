/*
 * A RecyclerView adapter over a fixed story list that shows an avatar, a verified badge and a name
 * for each row. It has no diffing and no staggered margins. Each row's taps go to a
 * StoryActionListener of type 0, which receives the story wrapped in an ObjectRef.
 */
package app.stories;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import bindings.StorySmallBinding;

import com.app.followersfollowing.R;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import app.models.Profile;
import app.models.Story;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import utils.ImageLoader;

public final class StorySmallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final Activity activity;
   /**
    * The reference is fixed, but the count and bindings read its current contents.
    */
   public final ArrayList<Story> storyList;

   public StorySmallAdapter(FragmentActivity activity, ArrayList storyList) {
      this.activity = activity;
      this.storyList = storyList;
   }

   @Override
   public final int getItemCount() {
      // There is no null check here, unlike StoryAdapter, so a null list throws.
      return this.storyList.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      StorySmallHolder holder = (StorySmallHolder)viewHolder;
      ObjectRef story = new ObjectRef<>();
      Object current = this.storyList.get(position);
      // A null element at this position throws here, before binding starts.
      Intrinsics.checkNotNullExpressionValue(current, "storyList[position]");
      story.element = current;
      Story item = (Story)current;
      StorySmallBinding binding = holder.binding;
      binding.i();
      Profile profile = item.getProfile();
      Boolean verified;
      boolean isVerified;
      if(profile != null && (verified = profile.isVerified()) != null) {
         isVerified = verified;
      } else {
         isVerified = false;
      }

      View badge = binding.badge;
      if(isVerified) {
         // 0 is View.VISIBLE and 8 is View.GONE.
         badge.setVisibility(0);
      } else {
         badge.setVisibility(8);
      }

      RequestOptions imageOptions = ImageLoader.options;
      AppCompatImageView avatar = binding.avatar;
      Intrinsics.checkNotNullExpressionValue(avatar, "binding.ivUser");
      Profile avatarProfile = item.getProfile();
      String name = null;
      ImageLoader.load(avatar, avatarProfile != null ? avatarProfile.getProfilePicUrl() : null);
      Profile nameProfile = item.getProfile();
      String fullName;
      if(nameProfile != null) {
         fullName = nameProfile.getFullName();
      } else {
         fullName = null;
      }

      // 0 means a non-empty full name. 1 makes the label fall back to the username.
      int noFullName = fullName != null && fullName.length() != 0 ? 0 : 1;
      Profile labelProfile = item.getProfile();
      // Falls back to the username when the full name is missing
      if(noFullName != 0) {
         if(labelProfile != null) {
            name = labelProfile.getUsername();
         }
      } else if(labelProfile != null) {
         name = labelProfile.getFullName();
      }

      binding.name.setText(name);
      // Type 0 routes taps to the StorySmallAdapter branch, which checks premium first.
      StoryActionListener listener = new StoryActionListener(0, this, story);
      viewHolder.itemView.setOnClickListener(listener);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Activity activity = this.activity;
      LayoutInflater inflater = LayoutInflater.from(activity);
      StorySmallBinding binding = (StorySmallBinding)ViewDataBinding.k(inflater, R.layout.item_story_small_new, parent);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
      return new StorySmallHolder(binding, activity, this);
   }

   public static final class StorySmallHolder extends RecyclerView.ViewHolder {
      public final StorySmallBinding binding;

      public StorySmallHolder(StorySmallBinding binding, Activity activity, StorySmallAdapter adapter) {
         super(binding.r);
         // Checked for null but not stored.
         Intrinsics.checkNotNullParameter(activity, "activity");
         Intrinsics.checkNotNullParameter(adapter, "adapter");
         this.binding = binding;
      }
   }
}
