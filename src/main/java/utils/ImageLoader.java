package utils;

import android.widget.ImageView;

import com.app.followersfollowing.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image URL into a view through Glide, with a placeholder while it loads.
 */
public final class ImageLoader {
    public static final RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder);

    public static void load(ImageView view, String url) {
        Glide.with(view).load(url).apply(options).into(view);
    }
}
