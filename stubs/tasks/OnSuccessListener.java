// Stand-in for the Tasks API of Google Play services: told a task's result.
package tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
