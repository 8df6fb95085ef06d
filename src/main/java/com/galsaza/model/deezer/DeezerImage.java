package com.galsaza.model.deezer;

/**
 * An image of a Deezer entry and its size in pixels.
 */
public class DeezerImage {
    public String url = "";
    public int width = 0;
    public int height = 0;
}
