package com.zentalia.lpmstidal.bean;

/**
 * An artist's biography as TIDAL answers it.
 */
public class TidalArtistBio {
    private String text;

    public String getText() {
        return text;
    }
}
