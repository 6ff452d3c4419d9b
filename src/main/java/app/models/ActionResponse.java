package app.models;

/**
 * The answer to follow, unfollow and unblock: status is "following", "requested", "unfollowed"
 * or "unblocked".
 */
public final class ActionResponse {
    public String status;
    public String message;

    public String getStatus() {
        return status;
    }
}
