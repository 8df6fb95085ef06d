/*
 * Now-playing details: title, artist and album, cover strings in three sizes, service and provider
 * app, duration and position as longs, and two integer flags.
 */
package com.quavorio.bean;

public class MetaData {
    public String title;
    public String artist;
    public String album;
    public String album_cover_small;
    public String album_cover_medium;
    public String album_cover_large;
    public String service;
    public String provider_app;
    public long duration;
    public long position;
    public int metadata_clean;
    public int player_control;
}
