package app.models;

/**
 * One story item: the tray shows one per profile, a user's own list one per media. Media type 1 is
 * an image, 2 a video.
 */
public final class Story {
    public String id;
    public Profile profile;
    public Long mediaType;
    public String imageUrl;
    public String videoUrl;

    public String getId() {
        return id;
    }

    public Profile getProfile() {
        return profile;
    }

    public Long getMediaType() {
        return mediaType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String toString() {
        return "Story(id=" + id + ", profile=" + profile + ", mediaType=" + mediaType + ", imageUrl=" + imageUrl + ", videoUrl=" + videoUrl + ")";
    }
}
