package com.galsaza.model;

/**
 * One play source of a speaker in the source list: its kind (PLM type) and its title.
 */
public class MenuSlidePLMItem {
    public String type = "";
    public String title = "";
}
