package app.models;

import java.util.List;

/**
 * The body of every server answer; each call fills the parts it has. nextCursor is null on the
 * last page.
 */
public final class UserListHolder {
    public UserSnapshot user;
    public List<User> users;
    public List<User> blockedUsers;
    public List<Story> stories;
    public List<Edge> edges;
    public String nextCursor;
    public String message;

    public UserSnapshot getUser() {
        return user;
    }

    public List<User> getUsers() {
        return users;
    }

    public List<User> getBlockedUsers() {
        return blockedUsers;
    }

    public List<Story> getStories() {
        return stories;
    }

    public List<Edge> getEdges() {
        return edges;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public String getMessage() {
        return message;
    }
}
