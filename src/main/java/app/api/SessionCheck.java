/*
 * Checks the stored session before a screen goes on. With no stored user, it sends the user
 * straight to the entry screen. Otherwise it asks the server asynchronously. A 401 answer erases
 * the stored user and user id and redirects; any other HTTP status counts as valid and runs
 * onValid. A network failure does nothing, so neither the redirect nor onValid happens.
 */
package app.api;

import android.app.Activity;
import android.content.Intent;

import app.models.UserListHolder;
import app.models.UserSnapshot;
import app.storage.PreferenceStore;

import com.app.followersfollowing.activities.SplashActivity1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the user back to sign in when no user is stored or the server refuses the stored session;
 * onValid, if given, runs when the server accepts it.
 */
public final class SessionCheck {
    public static void run(Activity activity, Runnable onValid) {
        UserSnapshot user = PreferenceStore.getUser();
        if (user == null) {
            signIn(activity);
            return;
        }
        ApiClient.getInstance().getService().checkSession(String.valueOf(user.getPk()), user.getToken()).enqueue(new Callback<UserListHolder>() {
            @Override
            public void onResponse(Call<UserListHolder> call, Response<UserListHolder> response) {
                if (response.code() == 401) {
                    PreferenceStore.getEditor().remove(PreferenceStore.KEY_USER).remove(PreferenceStore.KEY_USER_ID).commit();
                    signIn(activity);
                } else if (onValid != null) {
                    onValid.run();
                }
            }

            @Override
            public void onFailure(Call<UserListHolder> call, Throwable t) {
            }
        });
    }

    private static void signIn(Activity activity) {
        // Clearing the task removes every screen behind the entry screen, so Back cannot return to
        // a signed-out screen.
        activity.startActivity(new Intent(activity, SplashActivity1.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
