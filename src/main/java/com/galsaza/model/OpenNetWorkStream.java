package com.galsaza.model;

/**
 * A network stream the user keeps: its title and url.
 */
public class OpenNetWorkStream {
    private String title = "";
    private String url = "";

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
