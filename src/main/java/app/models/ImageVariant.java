package app.models;

/**
 * One size of a profile picture; the list runs from smallest to largest.
 */
public final class ImageVariant {
    public String url;

    public String getUrl() {
        return url;
    }
}
