package net;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A server call that runs when a listener is added; the listener gets the body, or the error of a
 * failed call or of an answer that is not 2xx.
 */
public final class Task<T> {
    private final Call<T> call;

    public Task(Call<T> call) {
        this.call = call;
    }

    public void addOnCompleteListener(OnCompleteListener<T> listener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                listener.onComplete(response.isSuccessful() ? new Result<>(response.body(), null)
                        : new Result<>(null, new IOException("HTTP " + response.code())));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                listener.onComplete(new Result<>(null, t));
            }
        });
    }

    public interface OnCompleteListener<T> {
        void onComplete(Result<T> result);
    }
}
