package net;

/**
 * A value, or null where the call failed.
 */
public final class Result<T> {
    private final T value;

    public Result(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
