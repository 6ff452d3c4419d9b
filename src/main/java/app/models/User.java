/*
 * A user as listed by the server, filled by Gson and stored as JSON. It crosses an Android Parcel
 * as a single JSON string: writeToParcel serialises the whole object and CREATOR parses it back.
 * Every field survives the trip, including the local following and requested flags.
 */
package app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A user in a list (follower, following, visitor, blocked). Parcelled as its JSON, the form it is
 * also stored in (user_raw).
 */
public final class User implements Parcelable {
    public Long pk;
    public String username;
    public String fullName;
    public String profilePicUrl;
    public Boolean isPrivate;
    public Boolean isVerified;
    public boolean following;
    public Boolean pending;
    /**
     * Set to true by UserListAdapter when table_requested holds this pk. followText then shows
     * Requested unless following is true.
     */
    public boolean requested;

    public Long getPk() {
        return pk;
    }

    /**
     * Same value as getPk; both return the server id.
     */
    public Long getUserId() {
        return pk;
    }

    public String getUsername() {
        return username;
    }

    public String getFullName() {
        return fullName;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public Boolean getPending() {
        return pending;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            // A new Gson parses the one string that writeToParcel wrote, so both sides must keep
            // writing and reading exactly one string.
            return new Gson().fromJson(source.readString(), User.class);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
