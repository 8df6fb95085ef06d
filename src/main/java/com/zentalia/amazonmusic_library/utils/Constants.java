package com.zentalia.amazonmusic_library.utils;

/**
 * Values the Prime Music pages share: the app's Amazon client (none is configured here), the
 * speaker's uuid, the container the pages replace each other in, the last search keywords and
 * the type of the search history.
 */
public class Constants {
    public static String AMAZON_MUSIC_CLIENT_ID = "";
    public static String AMAZON_MUSIC_SECRET = "";
    public static String DEVICEUUID;
    public static String KEYWORDS = "";
    public static String SearchType = "PrimeMusic";
    public static int framid = -1;
}
