/*
 * One post: its image url, like count and score; ImageAdapter loads the url and labels the likes.
 */
package app.models;

public final class Node {
    public String url;
    public Likes likes;
    public Score score;

    public String getUrl() {
        return url;
    }

    public Likes getLikes() {
        return likes;
    }

    public Score getScore() {
        return score;
    }
}
