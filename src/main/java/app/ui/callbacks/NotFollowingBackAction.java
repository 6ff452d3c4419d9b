package app.ui.callbacks;

import app.models.User;
import app.social.SocialDao;

import com.app.followersfollowing.activities.FollowersAnalysisActivity;
import com.google.android.gms.internal.measurement.q7_2;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The accounts I follow that do not follow me.
 */
public final class NotFollowingBackAction extends UserListAction {
    public NotFollowingBackAction(FollowersAnalysisActivity activity, Continuation<?> completion) {
        super(activity, "Doesn't follow me back", completion);
    }

    @Override
    protected List<User> load(SocialDao dao) {
        return q7_2.x(users(dao.getFollowings()), followers(dao));
    }

    @Override
    protected UserListAction copy(Continuation<?> completion) {
        return new NotFollowingBackAction(activity, completion);
    }
}
