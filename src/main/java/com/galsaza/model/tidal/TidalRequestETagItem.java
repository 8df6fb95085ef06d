package com.galsaza.model.tidal;

/**
 * A TIDAL answer kept with its ETag, by request URL, so an unchanged answer is read from here.
 */
public class TidalRequestETagItem {
    public String searchUrl = "";
    public String eTag = "";
    public byte[] content;
}
