package app.models;

/**
 * One post of a user's feed.
 */
public final class Edge {
    public Node node;

    public Node getNode() {
        return node;
    }
}
