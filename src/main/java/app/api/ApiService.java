/*
 * Declares the server's HTTP endpoints as Retrofit calls. Callers get the interface from ApiClient
 * and either enqueue a Call directly or wrap it in a Task. Every read call answers with
 * UserListHolder, but each endpoint fills a different part of it, such as users, stories, edges or
 * blockedUsers. Only follow, unfollow and unblock answer with ActionResponse.
 */
package app.api;

import app.models.ActionResponse;
import app.models.UserListHolder;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The social network's calls. Lists come in pages: pass the last answer's nextCursor, "" for the
 * first page. viewer is the signed-in user's id.
 */
public interface ApiService {
    /**
     * username goes in the query string even though this is a POST, so it ends up in the URL.
     */
    @POST("login")
    Call<UserListHolder> login(@Query("username") String username);

    @GET("session")
    Call<UserListHolder> checkSession(@Query("user_id") String userId, @Query("token") String token);

    @GET("users/{id}")
    Call<UserListHolder> getUserInfo(@Path("id") String userId);

    @GET("users/{id}/profile")
    Call<UserListHolder> getUserProfile(@Path("id") String pk);

    /**
     * userId fills the {id} path segment and cursor goes in the query. HomeFragment keeps asking
     * for pages until an answer's nextCursor is null.
     */
    @GET("users/{id}/followers")
    Call<UserListHolder> getFollowers(@Path("id") String userId, @Query("cursor") String cursor);

    @GET("users/{id}/followings")
    Call<UserListHolder> getFollowings(@Path("id") String userId, @Query("cursor") String cursor);

    @GET("users/{id}/blocked")
    Call<UserListHolder> getBlockedUsers(@Path("id") String userId);

    @GET("users/{id}/visitors")
    Call<UserListHolder> getVisitors(@Path("id") String userId);

    @GET("users/{id}/tray")
    Call<UserListHolder> getStoryTray(@Path("id") String userId);

    @GET("users/{id}/stories")
    Call<UserListHolder> getStories(@Path("id") String userId);

    @GET("users/{id}/posts")
    Call<UserListHolder> getPosts(@Path("id") String userId);

    /**
     * The target user goes in the path and the acting user in the viewer query parameter.
     * UserApiService fills viewer, so its callers pass only the target.
     */
    @POST("users/{id}/follow")
    Call<ActionResponse> follow(@Path("id") String userId, @Query("viewer") String viewerId);

    @POST("users/{id}/unfollow")
    Call<ActionResponse> unfollow(@Path("id") String userId, @Query("viewer") String viewerId);

    @POST("users/{id}/unblock")
    Call<ActionResponse> unblock(@Path("id") String userId, @Query("viewer") String viewerId);
}
