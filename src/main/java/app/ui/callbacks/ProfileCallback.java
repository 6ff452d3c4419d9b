/*
 * Receives the profile lookup result from Retrofit and fills the ProfileActivity screen.
 * onResponse stores the returned user in activity.profileRepo, then reads it back to set the
 * title, the three counts and the avatar; any value that is null leaves its view empty. Both
 * onResponse and onFailure end by dismissing the shared DialogUtils progress dialog, so the
 * spinner closes whatever the outcome.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.followersfollowing.R;
import com.app.followersfollowing.activities.ProfileActivity;
import utils.AppUtils;

import java.util.List;

import common.DialogUtils;
import app.models.ImageVariant;
import app.models.UserListHolder;
import app.models.UserSnapshot;
import utils.ImageLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileCallback implements Callback<UserListHolder> {
    public final ProfileActivity activity;

    public ProfileCallback(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onResponse(Call<UserListHolder> call, Response<UserListHolder> response) {
        ProfileActivity activity = this.activity;
        Log.d(activity.logTag, "onResponse: " + (response.body() != null ? response.body().getUser() : null));
        UserListHolder body = response.body();
        // Retrofit also calls onResponse for HTTP error codes; body() is then null and the views
        // are left untouched, but the dialog below is still closed.
        if (body != null) {
            UserSnapshot userSnapshot = body.getUser();
            if (userSnapshot != null) {
                // Every view below reads profileRepo rather than userSnapshot, so all of them show
                // this stored user.
                activity.profileRepo = userSnapshot;
                ((AppCompatTextView) activity.findCachedViewById(R.id.txt_title)).setText(activity.profileRepo != null ? activity.profileRepo.getUsername() : null);
                // intValue narrows the follower and following counts to int before formatCount
                // formats them; the post count is shown as plain digits.
                Number followers;
                ((AppCompatTextView) activity.findCachedViewById(R.id.txt_followers_count)).setText(activity.profileRepo != null && (followers = activity.profileRepo.getFollowerCount()) != null ? AppUtils.formatCount(followers.intValue()) : null);
                Number followings;
                ((AppCompatTextView) activity.findCachedViewById(R.id.txt_followings_count)).setText(activity.profileRepo != null && (followings = activity.profileRepo.getFollowingCount()) != null ? AppUtils.formatCount(followings.intValue()) : null);
                Integer posts;
                ((AppCompatTextView) activity.findCachedViewById(R.id.txt_posts_count)).setText(activity.profileRepo != null && (posts = activity.profileRepo.getPostCount()) != null ? posts.toString() : null);
                AppCompatImageView appCompatImageView = (AppCompatImageView) activity.findCachedViewById(R.id.iv_user);
                String str = null;
                if (activity.profileRepo != null) {
                    // The last entry of the image variants list is the avatar. A null or empty list
                    // leaves the URL null.
                    List<ImageVariant> postsList = activity.profileRepo.getImageVariants();
                    ImageVariant lastPost = null;
                    if (postsList != null && !postsList.isEmpty()) {
                        // With three variants the URL comes from index 2.
                        lastPost = postsList.get(postsList.size() - 1);
                    }
                    if (lastPost != null) {
                        str = lastPost.getUrl();
                    }
                }
                // A null URL is still handed to ImageLoader.load.
                ImageLoader.load(appCompatImageView, str);
            }
        }
        // Runs for every response, including an empty body; if dismiss throws, the static field
        // keeps its dialog.
        if (Build.VERSION.SDK_INT >= 21) {
            Dialog dialog = DialogUtils.progressDialog;
            if (dialog != null) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    DialogUtils.progressDialog = null;
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<UserListHolder> call, Throwable t) {
        // onFailure covers calls that produced no HTTP response, such as network errors, and
        // leaves the profile views as they were.
        Log.d(activity.logTag, "onFailure: " + t.getMessage());
        if (Build.VERSION.SDK_INT >= 21) {
            Dialog dialog = DialogUtils.progressDialog;
            if (dialog != null) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    DialogUtils.progressDialog = null;
                } catch (Exception e) {
                }
            }
        }
    }
}
