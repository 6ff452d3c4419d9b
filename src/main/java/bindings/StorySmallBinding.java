/*
 * Does the same lookup as the full-size story binding without the container: the badge, avatar and
 * name views are found once from the root and kept in final fields.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.app.followersfollowing.R;

/**
 * The views of item_story_small_new.
 */
public final class StorySmallBinding extends ViewDataBinding {
    public final View badge;
    public final AppCompatImageView avatar;
    public final AppCompatTextView name;

    public StorySmallBinding(View root) {
        super(root);
        badge = root.findViewById(R.id.iv_badge);
        avatar = root.findViewById(R.id.iv_user);
        name = root.findViewById(R.id.txt_name);
    }
}
