package app.ui.callbacks;

import app.models.User;
import app.social.SocialDao;

import com.app.followersfollowing.activities.FollowersAnalysisActivity;
import com.google.android.gms.internal.measurement.q7_2;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * My followers that I do not follow.
 */
public final class NotFollowedBackAction extends UserListAction {
    public NotFollowedBackAction(FollowersAnalysisActivity activity, Continuation<?> completion) {
        super(activity, "I am not following back", completion);
    }

    @Override
    protected List<User> load(SocialDao dao) {
        return q7_2.x(followers(dao), users(dao.getFollowings()));
    }

    @Override
    protected UserListAction copy(Continuation<?> completion) {
        return new NotFollowedBackAction(activity, completion);
    }
}
