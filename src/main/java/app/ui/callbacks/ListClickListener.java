/*
 * One click listener class for several screens, chosen by index. The target is the screen it acts
 * on and is cast to the type that index expects, so a mismatched pair throws ClassCastException on
 * click. Any index other than 0 and 2 falls to the default branch and shows the "Doesn't follow me
 * back" list.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import app.fragments.FollowBackFragment;
import app.models.ImageVariant;
import app.models.UserSnapshot;

import com.app.followersfollowing.R;
import com.app.followersfollowing.activities.ProfileActivity;
import com.app.followersfollowing.activities.UserProfileActivity;

import java.util.List;

/**
 * Index 0 opens the user page of the profile shown by ProfileActivity, 2 closes UserProfileActivity
 * and 5 shows the "Doesn't follow me back" tab of FollowBackFragment.
 */
public final class ListClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public ListClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                ProfileActivity activity = (ProfileActivity) target;
                // Until the profile has loaded into profileRepo, a click does nothing.
                UserSnapshot profile = activity.profileRepo;
                if (profile == null) {
                    return;
                }
                List<ImageVariant> variants = profile.getImageVariants();
                // The last variant is the largest; with a null or empty list, URL is null. The pk
                // is sent as a string, so a null pk becomes "null".
                activity.startActivity(new Intent(activity, UserProfileActivity.class)
                        .putExtra("title", profile.getUsername())
                        .putExtra("URL", variants == null || variants.isEmpty() ? null : variants.get(variants.size() - 1).getUrl())
                        .putExtra("PK", String.valueOf(profile.getPk())));
                return;
            }
            case 2:
                ((UserProfileActivity) target).finish();
                return;
            default:
                // Shows rv_dont_follow_back and highlights its tab; TabClickListener's default
                // branch makes the mirror call.
                TabClickListener.showTab((FollowBackFragment) target, R.id.rv_dont_follow_back, R.id.rv_i_am_not_following, R.id.txt_dont_follow_me_back, R.id.txt_i_am_not_following_back);
        }
    }
}
