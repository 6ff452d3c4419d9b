/*
 * Fills rv_users with the followings that usersNotIn does not find among the current followers. A
 * lost follower is dropped by followers(), so anyone who stopped following me appears here.
 */
package app.ui.callbacks;

import app.models.User;
import app.social.SocialDao;

import com.app.followersfollowing.activities.FollowersAnalysisActivity;
import utils.AppUtils;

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
        // Followings come first, the reverse of NotFollowedBackAction, so the result is drawn from
        // the followings.
        return AppUtils.usersNotIn(users(dao.getFollowings()), followers(dao));
    }

    @Override
    protected UserListAction copy(Continuation<?> completion) {
        return new NotFollowingBackAction(activity, completion);
    }
}
