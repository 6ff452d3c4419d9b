// Stand-in for the Tasks API of Google Play services: the side that completes a task.
package tasks;

public final class TaskCompletionSource<T> {
    public final Task<T> a = new Task<>();

    public void setResult(T value) {
        a.succeed(value);
    }
}
