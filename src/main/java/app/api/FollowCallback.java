package app.api;

import android.app.Activity;
import android.widget.Toast;

import app.models.ActionResponse;
import app.models.User;
import app.social.FollowingEntity;
import app.social.SocialDao;
import app.social.RequestedEntity;
import app.social.SocialDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.concurrent.ForkJoinPool;

import kotlin.jvm.internal.Ref.BooleanRef;

import net.Result;
import net.Task;

/**
 * Keeps the database in step with the server's answer to a follow or unfollow. following holds the
 * state before the click: true means an unfollow (or a withdrawn request) was sent.
 */
public final class FollowCallback implements Task.OnCompleteListener<ActionResponse> {
    public final BooleanRef following;
    public final User user;
    public final Activity activity;

    public FollowCallback(BooleanRef following, User user, Activity activity) {
        this.following = following;
        this.user = user;
        this.activity = activity;
    }

    @Override
    public void onComplete(Result<ActionResponse> result) {
        if (result.getValue() == null) {
            Toast.makeText(activity, "Could not reach the server", Toast.LENGTH_SHORT).show();
            return;
        }
        String status = result.getValue().getStatus();
        // The row's user already shows the click's toggle; what is stored follows the answer.
        JsonObject stored = new Gson().toJsonTree(user).getAsJsonObject();
        stored.addProperty("following", "following".equals(status));
        stored.addProperty("requested", "requested".equals(status));
        ForkJoinPool.commonPool().execute(() -> {
            SocialDao dao = SocialDatabase.getInstance().dao();
            if (following.element) {
                dao.deleteFollowing(user.getPk());
                dao.deleteRequested(user.getPk());
            } else if ("requested".equals(status)) {
                dao.insertRequested(new RequestedEntity(user.getPk(), stored.toString()));
            } else if ("following".equals(status)) {
                dao.insertFollowing(new FollowingEntity(user.getPk(), stored.toString(), System.currentTimeMillis()));
            }
        });
    }
}
