/*
 * A RecyclerView adapter that shows stories with an avatar, a verified badge and a name. Rows are
 * staggered by a top margin. setStories drops stories without a profile and submits the rest to an
 * AsyncListDiffer that matches items by story id. Each bound row gets a StoryActionListener of
 * type 2, with the story carried in an ObjectRef.
 */
package app.stories;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import bindings.StoryBinding;

import com.app.followersfollowing.MyApplication;
import com.app.followersfollowing.R;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.models.Profile;
import app.models.Story;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import androidx.appcompat.app.AppCompatActivity;

import utils.ImageLoader;

/**
 * storyList drives the item count and binding. It becomes the list given to the differ in
 * setStories only once the differ has applied that list and sent its change notices.
 */
public final class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final AppCompatActivity activity;
   /**
    * Starts as the constructor's list and is replaced whole on each differ commit. When it is null
    * the count is 0.
    */
   public ArrayList<Story> storyList;
   public final AsyncListDiffer<Story> differ;

   public StoryAdapter(AppCompatActivity activity, ArrayList<Story> storyList) {
      this.activity = activity;
      this.storyList = storyList;
      StoryDiffCallback callback = new StoryDiffCallback();
      // The differ sends its change notices to this adapter and uses StoryDiffCallback to match
      // items.
      this.differ = new AsyncListDiffer<>(this, callback);
   }

   @Override
   public final int getItemCount() {
      ArrayList<Story> storyList = this.storyList;
      return storyList != null ? storyList.size() : 0;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      StoryHolder holder = (StoryHolder)viewHolder;
      // Wrapped so the click listener reads the story bound at this position.
      ObjectRef story = new ObjectRef<>();
      ArrayList<Story> storyList = this.storyList;
      String name = null;
      Story item;
      if(storyList != null) {
         item = storyList.get(position);
      } else {
         item = null;
      }

      story.element = item;
      if(item != null) {
         StoryBinding binding = holder.binding;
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
            // 0 is View.VISIBLE and 8 is View.GONE, so an unverified row gives the badge no space.
            badge.setVisibility(0);
         } else {
            badge.setVisibility(8);
         }

         // -2 is WRAP_CONTENT. A new params object on each bind clears any margin left by a
         // recycled row.
         ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
         // Every third item, starting at position 1, is shifted down by 32dp
         if(position % 3 == 1) {
            Log.d("Stories", "bind: position % 3 >> " + position);
            Number margin = 32.0F;
            Intrinsics.checkNotNullParameter(margin, "<this>");
            float marginDp = margin.floatValue();
            MyApplication app = MyApplication.instance;
            // 32dp becomes pixels by multiplying by the screen density and truncating. At density
            // 2.75 that is 88px.
            params.setMargins(0,
                  (int)(marginDp * MyApplication.Companion.getInstance().getResources().getDisplayMetrics().density), 0, 0);
         } else {
            Log.d("Stories", "bind: position >> " + position);
            params.setMargins(0, 0, 0, 0);
         }

         binding.container.setLayoutParams(params);
         RequestOptions imageOptions = ImageLoader.options;
         AppCompatImageView avatar = binding.avatar;
         Intrinsics.checkNotNullExpressionValue(avatar, "binding.ivUser");
         Profile avatarProfile = item.getProfile();
         ImageLoader.load(avatar, avatarProfile != null ? avatarProfile.getProfilePicUrl() : null);
         Profile nameProfile = item.getProfile();
         String fullName;
         if(nameProfile != null) {
            fullName = nameProfile.getFullName();
         } else {
            fullName = null;
         }

         // 1 means the full name is null or empty, so the username is shown.
         int noFullName = fullName == null || fullName.length() == 0 ? 1 : 0;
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
         // Type 2 sends taps to this adapter's premium branch.
         StoryActionListener listener = new StoryActionListener(2, this, story);
         viewHolder.itemView.setOnClickListener(listener);
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      AppCompatActivity activity = this.activity;
      LayoutInflater inflater = LayoutInflater.from(activity);
      StoryBinding binding = (StoryBinding)ViewDataBinding.k(inflater, R.layout.item_story_new, parent);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
      return new StoryHolder(binding, activity, this);
   }

   // Keeps only stories that have a profile and hands the result to the differ
   public final void setStories(ArrayList stories) {
      Intrinsics.checkNotNullParameter(stories, "stories");
      ArrayList filtered = new ArrayList<>();
      ArrayList withProfile = new ArrayList<>();
      Iterator iterator = stories.iterator();
      while(iterator.hasNext()) {
         Object next = iterator.next();
         // Each element is cast to Story, so any other element throws ClassCastException.
         if(((Story)next).getProfile() != null) {
            withProfile.add(next);
         }
      }

      // An empty input or one with no profiles submits an empty list.
      filtered.addAll(withProfile);
      // The first list is published directly, later ones are diffed in the background
      this.differ.submitList(filtered, () -> this.storyList = filtered);
   }

   /**
    * Items match when their ids are equal, and their contents match when their toString texts are
    * equal. How well the diff works depends on what Story.toString includes.
    */
   public static final class StoryDiffCallback extends DiffUtil.ItemCallback {
      @Override
      public final boolean areContentsTheSame(Object oldItem, Object newItem) {
         Story oldStory = (Story)oldItem;
         Story newStory = (Story)newItem;
         return oldStory.toString().equals(newStory.toString());
      }

      @Override
      public final boolean areItemsTheSame(Object oldItem, Object newItem) {
         Story oldStory = (Story)oldItem;
         Story newStory = (Story)newItem;
         String id = oldStory.getId();
         // A null old id never matches, not even another null id. Such a story is treated as
         // removed and added again.
         if(id != null) {
            if(id.equals(newStory.getId())) {
               return true;
            }
         }

         return false;
      }
   }

   public static final class StoryHolder extends RecyclerView.ViewHolder {
      public final StoryBinding binding;

      public StoryHolder(StoryBinding binding, AppCompatActivity activity, StoryAdapter adapter) {
         super(binding.r);
         // The activity and adapter are checked for null but not kept; only the binding is stored.
         Intrinsics.checkNotNullParameter(activity, "activity");
         Intrinsics.checkNotNullParameter(adapter, "adapter");
         this.binding = binding;
      }
   }
}
