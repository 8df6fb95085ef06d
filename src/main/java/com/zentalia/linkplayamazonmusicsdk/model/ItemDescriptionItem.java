/*
 * Holds one item description read from an Amazon Music navigation answer. Fields are reached only
 * through getters, since no setter or constructor here assigns one, so each stays null (or 0)
 * unless a reflective parser writes it. navigationNodeSummary and playable are plain reference
 * strings into the same answer, which a caller must resolve on its own.
 */
package com.zentalia.linkplayamazonmusicsdk.model;

import java.util.List;

/**
 * One item description of an Amazon Music navigation answer: its label, image, artist, album and
 * subtitle, and the references ("#…") to its node summary and its playable.
 */
public class ItemDescriptionItem {
    private String itemLabel;
    private String subtitle;
    private List<String> contentEncoding;
    private ImageBean image;
    private ArtistBean artist;
    private AlbumBean album;
    /**
     * Only the reference is kept, not the summary object; null when the answer gives none.
     */
    private String navigationNodeSummary;
    private String playable;

    public String getItemLabel() {
        return itemLabel;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<String> getContentEncoding() {
        return contentEncoding;
    }

    public ImageBean getImage() {
        return image;
    }

    public ArtistBean getArtist() {
        return artist;
    }

    public AlbumBean getAlbum() {
        return album;
    }

    public String getNavigationNodeSummary() {
        return navigationNodeSummary;
    }

    public String getPlayable() {
        return playable;
    }

    /**
     * This is a separate type from TrackContainerChunkDescriptionItem.ImageBean although both hold
     * just a uri, so one cannot be passed where the other is expected; ArtistBean and AlbumBean
     * are likewise distinct despite matching fields.
     */
    public static class ImageBean {
        private String uri;

        public String getUri() {
            return uri;
        }
    }

    public static class ArtistBean {
        private String name;
        private String asin;

        public String getName() {
            return name;
        }

        public String getAsin() {
            return asin;
        }
    }

    public static class AlbumBean {
        private String name;
        private String asin;

        public String getName() {
            return name;
        }

        public String getAsin() {
            return asin;
        }
    }
}
