package com.zentalia.amazonmusic_library.utils;

/**
 * Whether a list request starts the list again or adds the next page.
 */
public enum LoadType {
    Refresh,
    LoadMore
}
