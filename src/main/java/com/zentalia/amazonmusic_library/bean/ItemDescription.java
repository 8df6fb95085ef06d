package com.zentalia.amazonmusic_library.bean;

/**
 * One item description of a Prime Music navigation answer: label, subtitle, image, artist and the
 * references ("#…") of its node summary and playable.
 */
public class ItemDescription {
    private String itemLabel;
    private Object subtitle;
    private ImageBean image;
    private ArtistBean artist;
    private String navigationNodeSummary;
    private Object playable;

    public String getItemLabel() {
        return itemLabel;
    }

    public Object getSubtitle() {
        return subtitle;
    }

    public ImageBean getImage() {
        return image;
    }

    public ArtistBean getArtist() {
        return artist;
    }

    public String getNavigationNodeSummary() {
        return navigationNodeSummary;
    }

    public Object getPlayable() {
        return playable;
    }

    public static class ImageBean {
        private String uri;

        public String getUri() {
            return uri;
        }
    }

    public static class ArtistBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
