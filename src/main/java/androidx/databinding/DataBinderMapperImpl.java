/*
 * Maps a layout id to its binding class, wrapping the given inflated root view; any layout other
 * than the two story item layouts gets null instead of a binding.
 */
package androidx.databinding;

import android.view.View;

import bindings.StoryBinding;
import bindings.StorySmallBinding;

import com.app.followersfollowing.R;

/**
 * The app's binding classes by layout.
 */
public final class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(View root, int layoutId) {
        if (layoutId == R.layout.item_story_new) {
            return new StoryBinding(root);
        }
        if (layoutId == R.layout.item_story_small_new) {
            return new StorySmallBinding(root);
        }
        return null;
    }
}
