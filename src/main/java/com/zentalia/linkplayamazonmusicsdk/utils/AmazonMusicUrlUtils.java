/*
 * Holds the music service's endpoint constants and builds URLs for sign-in and catalog lookups.
 * getLoadUrl assembles the authorization request from the client id given by AMTokenManager, the
 * scope, the response type, the redirect address and a random state value from LPMSUtil. The
 * description helpers append catalog paths to BASE_URL.
 */
package com.zentalia.linkplayamazonmusicsdk.utils;

import com.zentalia.linkplayamazonmusicsdk.auth.AMTokenManager;
import com.zentalia.lpmdpkit.utils.LPMSUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AmazonMusicUrlUtils {
    public static final String GET_LOGIN_USER_INFO = "https://api.amazon.com/user/profile?";
    /**
     * Not final: the helpers read it each time they are called, so changing it affects every URL
     * built afterwards.
     */
    public static String BASE_URL = "https://music-api.amazon.com/";
    public static final String REDIRECT_URL = "https://auth.example/alexa.php";
    public static final String AMAZON_OA_URL = "https://www.amazon.com/ap/oa";
    public static final String GETTOKEN_URL = "https://api.amazon.com/auth/o2/token/";
    public static final String PROFILE_URL = "https://api.amazon.com/user/profile?access_token=?";
    public static final String COMMAND_URL = "/httpapi.asp?command=";

    public static String getLoadUrl() {
        String loadurl = String.format(AMAZON_OA_URL + "?client_id=%s", AMTokenManager.getClientId());
        // A new random state value is drawn on each call.
        loadurl += "&scope=amazon_music:access profile&state=" + LPMSUtil.getRandom() + "&response_type=code&tag=YOUR_ASSOCIATE_TAG" + "&redirect_uri=" + REDIRECT_URL;
        try {
            // A URL-decoding pass over the assembled string; if it throws, the undecoded string is
            // returned.
            loadurl = URLDecoder.decode(loadurl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return loadurl;
    }

    public static String getTrackDescriptionUrl(String param) {
        // For example, "B01" gives BASE_URL + "catalog/tracks/B01/".
        StringBuilder sb = new StringBuilder(BASE_URL).append("catalog/tracks/").append(param).append("/");
        return sb.toString();
    }


    /**
     * Returns only the prefix ending in "/", so the caller must append the id.
     */
    public static String getArtistDescriptionUrl() {
        StringBuilder sb = new StringBuilder(BASE_URL).append("catalog/artists/");
        return sb.toString();
    }

    public static String getAlbumDescriptionUrl() {
        StringBuilder sb = new StringBuilder(BASE_URL).append("catalog/albums/");
        return sb.toString();
    }

    public static String getBuyUrl() {
        return "https://www.amazon.com/music/unlimited?&linkCode=ll2&tag=YOUR_ASSOCIATE_TAG&linkId=YOUR_LINK_ID&ref_=as_li_ss_tl";
    }
}
