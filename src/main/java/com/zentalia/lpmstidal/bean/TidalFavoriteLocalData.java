package com.zentalia.lpmstidal.bean;

/**
 * A favourites page kept on the phone with the ETag it came with, so an unchanged page (304) is
 * read from here.
 */
public class TidalFavoriteLocalData {
    private String eTag;
    private String data;

    public TidalFavoriteLocalData(String eTag, String data) {
        this.eTag = eTag;
        this.data = data;
    }

    public String getETag() {
        return eTag;
    }

    public String getData() {
        return data;
    }
}
