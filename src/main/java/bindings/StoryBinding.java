/*
 * Looks up the badge, container, avatar and name views of a full-size story item once, in the
 * constructor, so binding code can set them through final fields without searching the view tree
 * again.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.app.followersfollowing.R;

/**
 * The views of item_story_new.
 */
public final class StoryBinding extends ViewDataBinding {
    public final View badge;
    public final View container;
    public final AppCompatImageView avatar;
    public final AppCompatTextView name;

    public StoryBinding(View root) {
        super(root);
        badge = root.findViewById(R.id.iv_badge);
        container = root.findViewById(R.id.rl_container);
        avatar = root.findViewById(R.id.iv_user);
        name = root.findViewById(R.id.txt_name);
    }
}
