/*
 * A post's like count, read by ImageAdapter for its likes label.
 */
package app.models;

public final class Likes {
    public Integer count;

    public Integer getCount() {
        return count;
    }
}
