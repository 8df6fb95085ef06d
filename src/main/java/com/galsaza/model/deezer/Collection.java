package com.galsaza.model.deezer;

/**
 * Size of a Deezer list and the window of it that a page holds.
 */
public class Collection {
    public int size = 0;
    public int limit = 0;
    public int offset = 0;
}
