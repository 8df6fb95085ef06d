package com.galsaza.action.newiheartradio.newiheartradio_test;

import com.galsaza.R;

/**
 * iHeartRadio host and the search URLs that name a station for the speaker. The search URL
 * templates take one id each and are built from apiUrl, which a location config reply may change,
 * so they are read through methods.
 */
public class IHeartRadioConstants {

    public static String apiUrl = "https://api.iheart.com";

    public static final int defaultImg = R.drawable.iheart_artwork;

    /**
     * Set while the user signs out from the settings page, so the main page does not take the
     * sign-out for one made elsewhere.
     */
    public static boolean bLogoutBySelf = false;

    public static String LiveSearchUrl() {
        return apiUrl + "/api/v2/content/liveStations/%s";
    }

    public static String ArtistSearchUrl() {
        return apiUrl + "/api/v2/playlists/ARTIST/%s";
    }

    public static String TrackSearchUrl() {
        return apiUrl + "/api/v2/playlists/TRACK/%s";
    }

    public static String FeaturedSearchUrl() {
        return apiUrl + "/api/v2/playlists/FEATURED/%s";
    }

    public static String PodcastSearchUrl() {
        return apiUrl + "/api/v3/podcast/episodes/%s";
    }
}
