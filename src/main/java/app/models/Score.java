/*
 * A post's score value, carried by Node beside its likes.
 */
package app.models;

public final class Score {
    public Integer value;

    public Integer getValue() {
        return value;
    }
}
