package net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A server call that runs when a listener is added; the listener gets the body, or no value for a
 * failed call or an answer that is not 2xx.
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
                listener.onComplete(new Result<>(response.isSuccessful() ? response.body() : null));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                listener.onComplete(new Result<>(null));
            }
        });
    }

    public interface OnCompleteListener<T> {
        void onComplete(Result<T> result);
    }
}
