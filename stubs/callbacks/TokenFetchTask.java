// Stand-in for Firebase Cloud Messaging's token fetch: completes the task with the device's token.
package callbacks;

import com.google.firebase.messaging.FirebaseMessaging;

import tasks.TaskCompletionSource;

public final class TokenFetchTask implements Runnable {
    public final int index;
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource<String> source;

    public TokenFetchTask(int index, FirebaseMessaging messaging, TaskCompletionSource<String> source) {
        this.index = index;
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        source.setResult(FirebaseMessaging.m.token());
    }
}
