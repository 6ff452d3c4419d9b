/*
 * Fills rv_users with the current followers that usersNotIn does not find among the followings.
 * Followers flagged as lost are dropped first by followers(), so only people still following
 * count.
 */
package app.ui.callbacks;

import app.models.User;
import app.social.SocialDao;

import com.app.followersfollowing.activities.FollowersAnalysisActivity;
import utils.AppUtils;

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
        // Followers come first, so the result is drawn from them, not from the followings.
        return AppUtils.usersNotIn(followers(dao), users(dao.getFollowings()));
    }

    @Override
    protected UserListAction copy(Continuation<?> completion) {
        return new NotFollowedBackAction(activity, completion);
    }
}
