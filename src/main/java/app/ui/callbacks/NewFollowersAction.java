/*
 * Fills rv_users with the followers flagged as new, under type NEW_FOLLOWERS_LIST. The rows get
 * the follow button, since this type neither equals blocked_by_you nor contains VISITORS.
 */
package app.ui.callbacks;

import app.models.User;
import app.social.SocialDao;

import com.app.followersfollowing.activities.FollowersAnalysisActivity;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The followers the last syncs found new.
 */
public final class NewFollowersAction extends UserListAction {
    public NewFollowersAction(FollowersAnalysisActivity activity, Continuation<?> completion) {
        super(activity, "NEW_FOLLOWERS_LIST", completion);
    }

    @Override
    protected List<User> load(SocialDao dao) {
        return users(dao.getNewFollowers());
    }

    @Override
    protected UserListAction copy(Continuation<?> completion) {
        return new NewFollowersAction(activity, completion);
    }
}
