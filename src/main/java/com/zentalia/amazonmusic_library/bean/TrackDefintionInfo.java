package com.zentalia.amazonmusic_library.bean;

/**
 * A track definition of a Prime Music answer: title, tag, artist, image, whether it is explicit
 * ("true"), the audio (URI and expiry) and the reference of an error report.
 */
public class TrackDefintionInfo {
    private String title;
    private String trackTag;
    private String isExplicit;
    private Object error;
    private ArtistBean artist;
    private ImageBean image;
    private AudioBean audio;

    public String getTitle() {
        return title;
    }

    public String getTrackTag() {
        return trackTag;
    }

    public String getIsExplicit() {
        return isExplicit;
    }

    public Object getError() {
        return error;
    }

    public ArtistBean getArtist() {
        return artist;
    }

    public ImageBean getImage() {
        return image;
    }

    public AudioBean getAudio() {
        return audio;
    }

    public static class ArtistBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class ImageBean {
        private String uri;

        public String getUri() {
            return uri;
        }
    }

    public static class AudioBean {
        private String uri;
        private String expires;

        public String getUri() {
            return uri;
        }

        public String getExpires() {
            return expires;
        }
    }
}
