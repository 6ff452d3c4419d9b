/*
 * Fills rv_users with the followers flagged as lost, under type LOST_FOLLOWERS_LIST. The rows get
 * the follow button, since this type neither equals blocked_by_you nor contains VISITORS.
 */
package app.ui.callbacks;

import app.models.User;
import app.social.SocialDao;

import com.app.followersfollowing.activities.FollowersAnalysisActivity;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The followers the server no longer lists.
 */
public final class LostFollowersAction extends UserListAction {
    public LostFollowersAction(FollowersAnalysisActivity activity, Continuation<?> completion) {
        super(activity, "LOST_FOLLOWERS_LIST", completion);
    }

    @Override
    protected List<User> load(SocialDao dao) {
        return users(dao.getLostFollowers());
    }

    @Override
    protected UserListAction copy(Continuation<?> completion) {
        return new LostFollowersAction(activity, completion);
    }
}
