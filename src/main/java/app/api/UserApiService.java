/*
 * Binds the signed-in viewer's id to the follow, unfollow and unblock endpoints, so callers pass
 * only the target id. Each method hands the resulting Retrofit call to a new Task.
 */
package app.api;

import app.models.ActionResponse;

import net.Task;

/**
 * The signed-in user's actions on other users.
 */
public final class UserApiService {
    private final ApiService api;
    private final String viewerId;

    public UserApiService(ApiService api, String viewerId) {
        this.api = api;
        this.viewerId = viewerId;
    }

    public Task<ActionResponse> follow(String userId) {
        return new Task<>(api.follow(userId, viewerId));
    }

    public Task<ActionResponse> unfollow(String userId) {
        return new Task<>(api.unfollow(userId, viewerId));
    }

    public Task<ActionResponse> unblock(String userId) {
        return new Task<>(api.unblock(userId, viewerId));
    }
}
