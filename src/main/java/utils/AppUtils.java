package utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.models.User;
import app.models.UserListHolder;
import app.social.SocialDatabase;
import app.ui.callbacks.UserListAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared helpers of the app: the analytics log (logEvent stands in for the analytics service: it
 * only logs the event), count text, list difference and the stored lists.
 */
public final class AppUtils {
    /** Limited mode: hides stories, profile analysis and private accounts. Off unless set. */
    public static boolean limitedMode = false;
    private static final ExecutorService READER = Executors.newSingleThreadExecutor();

    public static void logEvent(String name, Bundle params) {
        Log.d("Analytics", name + " " + params);
    }

    /** 999 -> "999", 1234 -> "1.2K", 2500000 -> "2.5M". */
    public static String formatCount(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        return count < 1000000 ? String.format(Locale.US, "%.1fK", count / 1000.0) : String.format(Locale.US, "%.1fM", count / 1000000.0);
    }

    /** The users of a whose pk is not in b, in a's order. */
    public static List<User> usersNotIn(List<User> a, List<User> b) {
        Set<Long> inB = new HashSet<>();
        for (User user : b) {
            inB.add(user.getPk());
        }
        List<User> result = new ArrayList<>();
        for (User user : a) {
            if (!inB.contains(user.getPk())) {
                result.add(user);
            }
        }
        return result;
    }

    /** The stored followings. */
    public static UserListHolder storedFollowings(Context context) {
        return stored(() -> UserListAction.users(SocialDatabase.getInstance().dao().getFollowings()));
    }

    /** The stored followers the server still lists. */
    public static UserListHolder storedFollowers(Context context) {
        return stored(() -> UserListAction.followers(SocialDatabase.getInstance().dao()));
    }

    // The database refuses the main thread, so the read runs on a worker and is waited for.
    private static UserListHolder stored(Callable<List<User>> read) {
        UserListHolder holder = new UserListHolder();
        try {
            holder.users = new ArrayList<>(READER.submit(read).get());
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
        return holder;
    }
}
