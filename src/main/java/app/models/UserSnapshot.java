/*
 * The signed-in user or a viewed profile, with its counts, parsed by Gson and stored by
 * PreferenceStore as JSON. ProfileActivity's click handler reads username, pk and the last image
 * variant from it.
 */
package app.models;

import java.util.List;

/**
 * The signed-in user, or a profile, with its counts. The two keys change whenever the server's
 * follower or following list changes.
 */
public final class UserSnapshot {
    public Long pk;
    public String username;
    public String fullName;
    public Integer followerCount;
    public Integer followingCount;
    public Integer postCount;
    /**
     * Ordered smallest to largest, so the last entry is the full-size picture.
     */
    public List<ImageVariant> imageVariants;
    public String token;
    public String trackingId;
    public String followersKey;
    public String followingsKey;

    public Long getPk() {
        return pk;
    }

    public String getUsername() {
        return username;
    }

    public String getFullName() {
        return fullName;
    }

    public Integer getFollowerCount() {
        return followerCount;
    }

    public Integer getFollowingCount() {
        return followingCount;
    }

    public Integer getPostCount() {
        return postCount;
    }

    public List<ImageVariant> getImageVariants() {
        return imageVariants;
    }

    public String getToken() {
        return token;
    }

    /**
     * token is the only field with a setter, so it can be replaced on a loaded snapshot and saved
     * again with PreferenceStore.saveUser.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getTrackingId() {
        return trackingId;
    }

    /**
     * These two accessors have no get prefix, unlike the rest; callers use followersKey() and
     * followingsKey().
     */
    public String followersKey() {
        return followersKey;
    }

    public String followingsKey() {
        return followingsKey;
    }
}
