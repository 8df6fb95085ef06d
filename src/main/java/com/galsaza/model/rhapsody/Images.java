package com.galsaza.model.rhapsody;

/**
 * A Napster image: its URL, size and the medium and large variants.
 */
public class Images {
    public String width;
    public String height;
    public String url;
    public String medium;
    public String large;
}
