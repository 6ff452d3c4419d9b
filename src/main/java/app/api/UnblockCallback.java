/*
 * Shows a toast once an unblock request ends. If any answer body came back, it shows the user's
 * name followed by "unblocked"; otherwise it shows a could-not-reach message.
 */
package app.api;

import android.app.Activity;
import android.widget.Toast;

import app.models.ActionResponse;
import app.models.User;

import net.Result;
import net.Task;

/**
 * Tells the user how an unblock ended; the row is already gone.
 */
public final class UnblockCallback implements Task.OnCompleteListener<ActionResponse> {
    public final Activity activity;
    public final User user;

    public UnblockCallback(Activity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onComplete(Result<ActionResponse> result) {
        Toast.makeText(activity, result.getValue() != null ? user.getUsername() + " unblocked" : "Could not reach the server", Toast.LENGTH_SHORT).show();
    }
}
