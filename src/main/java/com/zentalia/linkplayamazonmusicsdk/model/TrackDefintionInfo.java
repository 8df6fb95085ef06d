/*
 * Describes one track: title, duration, album and artist details, cover image, audio source with
 * its request headers and expiry, rating, a tag string, an error string and an auto-skip flag.
 * Each nested static class is a plain bean for one part of that data, reached through the matching
 * getter of the outer class. Only the explicit flag has logic: it is held as text and turned into
 * a boolean when read.
 */
package com.zentalia.linkplayamazonmusicsdk.model;

public class TrackDefintionInfo {
    private AlbumBean album;
    private ArtistBean artist;
    private AudioBean audio;
    private boolean autoSkipOnError;
    private int duration;
    private String error;
    private ImageBean image;
    /**
     * Kept as text; getIsExplicit returns true only for "true" in any letter case, so null or any
     * other value reads as not explicit.
     */
    private String isExplicit;
    private String title;
    private TrackRatingBean trackRating;
    private String trackTag;

    /**
     * Same fields as the image bean in NavigationNodeDescriptionItem, but a separate type, so an
     * instance of one cannot be passed where the other is expected.
     */
    public static class ImageBean {
        private String contentType;
        private int height;
        private boolean isIcon;
        private String uri;
        private int width;

        public String getContentType() {
            return this.contentType;
        }

        public int getHeight() {
            return this.height;
        }

        public String getUri() {
            return this.uri;
        }

        public int getWidth() {
            return this.width;
        }

        public boolean isIsIcon() {
            return this.isIcon;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setIsIcon(boolean isIcon) {
            this.isIcon = isIcon;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Artist identity: asin, display name and uri, each stored as a string and returned unchanged.
     */
    public static class ArtistBean {
        private String asin;
        private String name;
        private String uri;

        public String getAsin() {
            return this.asin;
        }

        public String getName() {
            return this.name;
        }

        public String getUri() {
            return this.uri;
        }

        public void setAsin(String asin) {
            this.asin = asin;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }

    /**
     * Album identity plus indexWithinAlbum, an int that reads as 0 if it is never set.
     */
    public static class AlbumBean {
        private String asin;
        private int indexWithinAlbum;
        private String name;

        public String getAsin() {
            return this.asin;
        }

        public int getIndexWithinAlbum() {
            return this.indexWithinAlbum;
        }

        public String getName() {
            return this.name;
        }

        public void setAsin(String asin) {
            this.asin = asin;
        }

        public void setIndexWithinAlbum(int indexWithinAlbum) {
            this.indexWithinAlbum = indexWithinAlbum;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Rating data held as two strings, a rating URI and a thumb rating, with no parsing or
     * validation in this class.
     */
    public static class TrackRatingBean {
        private String ratingURI;
        private String thumbRating;

        public String getRatingURI() {
            return this.ratingURI;
        }

        public String getThumbRating() {
            return this.thumbRating;
        }

        public void setRatingURI(String ratingURI) {
            this.ratingURI = ratingURI;
        }

        public void setThumbRating(String thumbRating) {
            this.thumbRating = thumbRating;
        }
    }

    /**
     * How to fetch the audio: the uri, its content type, the headers map, and an expires value
     * kept as a raw string that this class does not parse.
     */
    public static class AudioBean {
      private String contentType;
        private String expires;
        /**
         * Stays null until setHeaders is called; no empty map is created by default.
         */
        private HeadersDTO headers;
        private String uri;

        public String getContentType() {
            return this.contentType;
        }

        public String getExpires() {
            return this.expires;
        }

        public HeadersDTO getHeaders() {
            return this.headers;
        }

        public String getUri() {
            return this.uri;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setExpires(String expires) {
            this.expires = expires;
        }

        public void setHeaders(HeadersDTO headers) {
            this.headers = headers;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        /**
         * The HTTP headers the speaker sends when it fetches the audio, by name.
         */
        public static class HeadersDTO extends java.util.HashMap<String, String> {
        }
    }

    /**
     * Named getIsExplicit, unlike isExplicit in PlayableItem. Because the literal is the receiver
     * of equalsIgnoreCase, a null field returns false instead of throwing.
     */
    public boolean getIsExplicit() {
        return "true".equalsIgnoreCase(this.isExplicit);
    }

    public AlbumBean getAlbum() {
        return this.album;
    }

    public ArtistBean getArtist() {
        return this.artist;
    }

    public AudioBean getAudio() {
        return this.audio;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getError() {
        return this.error;
    }

    public ImageBean getImage() {
        return this.image;
    }

    public String getTitle() {
        return this.title;
    }

    public TrackRatingBean getTrackRating() {
        return this.trackRating;
    }

    public String getTrackTag() {
        return this.trackTag;
    }

    public boolean isAutoSkipOnError() {
        return this.autoSkipOnError;
    }

    public void setAlbum(AlbumBean album) {
        this.album = album;
    }

    public void setArtist(ArtistBean artist) {
        this.artist = artist;
    }

    public void setAudio(AudioBean audio) {
        this.audio = audio;
    }

    public void setAutoSkipOnError(boolean autoSkipOnError) {
        this.autoSkipOnError = autoSkipOnError;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    /**
     * Stores the lowercase text form, so getIsExplicit reads back the same boolean that was passed
     * in.
     */
    public void setIsExplicit(boolean isExplicit) {
        this.isExplicit = isExplicit ? "true" : "false";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackRating(TrackRatingBean trackRating) {
        this.trackRating = trackRating;
    }

    public void setTrackTag(String trackTag) {
        this.trackTag = trackTag;
    }
}
