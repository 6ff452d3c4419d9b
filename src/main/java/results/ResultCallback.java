package results;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * Index 5: the answer to the home screen's permission request.
 */
public final class ResultCallback implements ActivityResultCallback<Boolean> {
    public final int index;

    public ResultCallback(int index) {
        this.index = index;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        Log.d("ResultCallback", "permission granted: " + granted);
    }
}
