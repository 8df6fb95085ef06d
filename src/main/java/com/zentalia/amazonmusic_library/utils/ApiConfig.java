package com.zentalia.amazonmusic_library.utils;

/**
 * The base URL of the Prime Music API; a redirect to another Amazon domain replaces it.
 */
public class ApiConfig {
    public static String BASE_URL = "https://music-api.amazon.com/";
}
