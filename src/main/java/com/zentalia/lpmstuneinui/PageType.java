package com.zentalia.lpmstuneinui;

/**
 * The page the TuneIn main screen shows, as its navigation menu picks it.
 */
public enum PageType {
    HOME,
    BROWSE,
    FAVORITE,
    SETTING,
    CUSTOM
}
