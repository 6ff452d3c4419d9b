/*
 * Shows feed posts in a RecyclerView, one item_post row per Edge. Binding loads the post image
 * into iv_post, writes the like count into txt_likes and sets a click listener for the post. The
 * adapter keeps the caller's list rather than a copy, so later changes to it show only after a
 * notify call.
 */
package app.stories;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.models.Edge;

import com.app.followersfollowing.R;

import java.util.ArrayList;

import utils.ImageLoader;

/**
 * A user's posts with their like counts; a post opens the image viewer.
 */
public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
   public final Activity activity;
   public final ArrayList<Edge> edges;

   public ImageAdapter(Activity activity, ArrayList<Edge> edges) {
      this.activity = activity;
      this.edges = edges;
   }

   @Override
   public int getItemCount() {
      return edges.size();
   }

   @Override
   public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ImageHolder(LayoutInflater.from(activity).inflate(R.layout.item_post, parent, false), activity);
   }

   @Override
   public void onBindViewHolder(ImageHolder holder, int position) {
      Edge edge = edges.get(position);
      // With no node, a null url goes to ImageLoader.
      ImageLoader.load((AppCompatImageView) holder.itemView.findViewById(R.id.iv_post), edge.getNode() != null ? edge.getNode().getUrl() : null);
      ((AppCompatTextView) holder.itemView.findViewById(R.id.txt_likes)).setText(edge.getNode() != null && edge.getNode().getLikes() != null ? String.valueOf(edge.getNode().getLikes().getCount()) : "");
      // The listener takes the holder and the edge; index 1 is the case used for posts.
      holder.itemView.setOnClickListener(new StoryActionListener(1, holder, edge));
   }

   public static final class ImageHolder extends RecyclerView.ViewHolder {
      public static final int VIEW_TYPE = 0;
      public final Activity activity;

      public ImageHolder(View itemView, Activity activity) {
         super(itemView);
         this.activity = activity;
      }
   }
}
