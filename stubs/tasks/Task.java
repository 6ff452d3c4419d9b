// Stand-in for the Tasks API of Google Play services: a result that comes later.
package tasks;

import java.util.ArrayList;
import java.util.List;

public final class Task<T> {
    private final List<OnSuccessListener<T>> listeners = new ArrayList<>();
    private boolean done;
    private T result;

    /** Adds a success listener; it runs at once when the task is already done. */
    public synchronized Task<T> b(OnSuccessListener<T> listener) {
        if (done) {
            listener.onSuccess(result);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    synchronized void succeed(T value) {
        done = true;
        result = value;
        for (OnSuccessListener<T> listener : listeners) {
            listener.onSuccess(value);
        }
        listeners.clear();
    }
}
