/*
 * Base of the coroutine bodies that fill FollowersAnalysisActivity's rv_users. Each subclass
 * supplies load, which reads its users through the DAO, and copy, which builds a fresh instance
 * for each start. invokeSuspend runs load on the coroutine's thread, then moves to the UI thread
 * to set a layout manager and a UserListAdapter tagged with the subclass's type. The helpers users
 * and followers turn rows into User objects by parsing user_raw.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.models.User;
import app.social.SocialDao;
import app.social.SocialDatabase;
import app.stories.UserListAdapter;

import com.app.followersfollowing.R;
import com.app.followersfollowing.activities.FollowersAnalysisActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Loads one list of users from the database, off the main thread, and shows it in rv_users.
 */
public abstract class UserListAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FollowersAnalysisActivity activity;
    public final String type;

    protected UserListAction(FollowersAnalysisActivity activity, String type, Continuation<?> completion) {
        // Arity 2 matches Function2: a scope and a continuation.
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
        this.type = type;
    }

    protected abstract List<User> load(SocialDao dao);

    protected abstract UserListAction copy(Continuation<?> completion);

    /** The users stored as JSON in the user_raw column of the given rows. */
    public static List<User> users(List<?> rows) {
        List<User> users = new ArrayList<>();
        for (Object row : rows) {
            // Any row that is not a FollowerEntity is cast to FollowingEntity, so only those two
            // row types may be passed.
            users.add(new Gson().fromJson(row instanceof app.social.FollowerEntity ? ((app.social.FollowerEntity) row).userRaw : ((app.social.FollowingEntity) row).userRaw, User.class));
        }
        return users;
    }

    /** The followers the server still lists: a lost follower stays in the table, flagged. */
    public static List<User> followers(SocialDao dao) {
        // Copied first, so removeIf leaves the DAO's own list untouched.
        List<Object> rows = new ArrayList<>(dao.getFollowers());
        rows.removeIf(row -> ((app.social.FollowerEntity) row).lostFollower);
        return users(rows);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value is not used; every start gets a new instance from copy, so no state carries
        // over from an earlier run.
        return (Continuation) copy(completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates an instance and runs it at once, with Unit as the first resume value.
        return ((UserListAction) (Continuation) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here, before any database read.
        ResultKt.throwOnFailure(result);
        // The DAO call blocks this thread, so the coroutine must run off the main thread. The copy
        // gives UserListAdapter the ArrayList it takes.
        ArrayList<User> users = new ArrayList<>(load(SocialDatabase.getInstance().dao()));
        activity.runOnUiThread(() -> {
            RecyclerView list = (RecyclerView) activity.findCachedViewById(R.id.rv_users);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(new UserListAdapter(activity, users, type));
        });
        // Returns Unit without suspending, so the coroutine completes once the UI work is posted,
        // before the list is shown.
        return Unit.INSTANCE;
    }
}
