/*
 * A coroutine body that, when run, empties the followers, followings, visitors and requested
 * tables through one DAO. create builds a fresh instance for each start, and invoke runs that
 * instance. invokeSuspend does the work without suspending and returns Unit.
 */
package data;

import app.social.SocialDao;
import app.social.SocialDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Clears the local tables on sign-out.
 */
public final class SignOutJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public SignOutJob(Continuation<?> completion) {
        super(2, (Continuation<Object>) completion);
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new SignOutJob(completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SignOutJob) (Continuation) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed resume value is rethrown before any table is touched.
        ResultKt.throwOnFailure(result);
        SocialDao dao = SocialDatabase.getInstance().dao();
        dao.clearFollowers();
        dao.clearFollowings();
        dao.clearVisitors();
        dao.clearRequested();
        return Unit.INSTANCE;
    }
}
