package handlers;

import android.util.Log;

import tasks.OnSuccessListener;

/**
 * Index 4: takes the messaging token once it is fetched.
 */
public final class SuccessHandler implements OnSuccessListener<String> {
    public final int index;

    public SuccessHandler(int index) {
        this.index = index;
    }

    @Override
    public void onSuccess(String token) {
        Log.d("SuccessHandler", "messaging token: " + token);
    }
}
