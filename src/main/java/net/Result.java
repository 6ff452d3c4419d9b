package net;

/**
 * A value, or the error that took its place.
 */
public final class Result<T> {
    private final T value;
    private final Throwable error;

    public Result(T value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public T getValue() {
        return value;
    }
}
