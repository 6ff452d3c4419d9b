package app.api;

import app.storage.PreferenceStore;

import net.Result;

/**
 * Gives the action service for a user: it acts as the signed-in user, so with nobody signed in
 * there is none.
 */
public final class UserApi {
    public static Result<UserApiService> lookup(String userId) {
        String viewerId = PreferenceStore.getString(PreferenceStore.KEY_USER_ID, "");
        return viewerId.isEmpty() ? null : new Result<>(new UserApiService(ApiClient.getInstance().getService(), viewerId));
    }
}
