/*
 * The owner of a story, carried in Story.profile: its id, names, picture url and verified flag.
 * Every field is boxed, so any of them is null when the JSON lacks it, and toString then prints
 * null.
 */
package app.models;

public final class Profile {
    public Long id;
    public String username;
    public String fullName;
    public String profilePicUrl;
    public Boolean isVerified;

    public Long getId() {
        return id;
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

    /**
     * This returns the boxed flag, so a caller that unboxes it must handle null first.
     */
    public Boolean isVerified() {
        return isVerified;
    }

    @Override
    public String toString() {
        return "Profile(id=" + id + ", username=" + username + ", fullName=" + fullName + ", profilePicUrl=" + profilePicUrl + ", isVerified=" + isVerified + ")";
    }
}
