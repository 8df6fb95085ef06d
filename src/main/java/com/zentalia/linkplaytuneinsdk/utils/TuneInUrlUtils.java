/*
 * Builds TuneIn API and login URLs from fixed templates filled with String.format. Home, browse
 * and favorites URLs end in "?" and get the common query appended. getCommonUrl fills in the
 * client id, the cached location from LocationUtils, the version and the current device serial.
 */
package com.zentalia.linkplaytuneinsdk.utils;

import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager;
import com.zentalia.linkplaytuneinsdk.auth.LPTuneInTokenManager;

public class TuneInUrlUtils {
    public static final String TUNEIN_BASE_URL = "https://api.radiotime.com/";
    private static final String HOME_URL = TUNEIN_BASE_URL + "categories/home?";
    private static final String BROWSE_URL = TUNEIN_BASE_URL + "categories/root?";
    private static final String FAVORITES_LIST_URL = TUNEIN_BASE_URL + "profiles/me/follows?";
    /**
     * Templates with %s slots that callers fill; PROFILES_URL, Search_Url and
     * Favorites_Add_Or_Delete_Url end in "?" or "&" so a common query can follow, while Media_Url
     * does not.
     */
    public static final String PROFILES_URL = TUNEIN_BASE_URL + "profiles/%s?";
    public static final String Search_Url = TUNEIN_BASE_URL + "profiles?fulltextsearch=%s&query=%s&";
    public static final String Media_Url = TUNEIN_BASE_URL + "profiles/%s/media";
    public static final String Favorites_Add_Or_Delete_Url = TUNEIN_BASE_URL + "favorites/%s?";
    public static final String Refresh_Url = "https://account.core-api.tunein.com/account/refresh";
    public static final String Logout_Url = "https://account.core-api.tunein.com/account/logout";
    public static final String BUY_REDIECT_SCHEME = "muzoplayer://";
    public static final String UserInfoUrl = TUNEIN_BASE_URL + "profiles/me";
    public static String BUY_URL = "https://tunein.com/premium/upsell/customupsell/?upsellscreen.override.ispartnerupsell=true&redirectURI=://muzoplayer&source=WiiM";
    private static String loginUrl = "https://tunein.com/authorize/?response_type=code&partnerid=%s&serial=%s&redirect_uri=%s&state=%s&version=%s";
    public static final String common_url = "partnerId=%s&latlon=%s,%s&version=%s&serial=%s";

    /**
     * The uuid is passed as the state parameter; the client id, the redirect URL from
     * LPMSTuneInManager and the version fill the other slots.
     */
    public static String getLoadUrl(String serialNo, String uuid) {
        return String.format(loginUrl, LPTuneInTokenManager.getClientId(), serialNo, LPMSTuneInManager.getInstance().getRedirectUrl(), uuid, TuneInConstants.version);
    }

    public static String getHomeUrl() {
        return (HOME_URL + getCommonUrl(true));
    }

    public static String getBrowseUrl() {
        return (BROWSE_URL + getCommonUrl(true));
    }

    public static String getFavoritesUrl() {
        return (FAVORITES_LIST_URL + getCommonUrl(true));
    }

    /**
     * Reading the location can start a new location lookup when latitude is empty; for example,
     * with no cached location or sendLocation false, the result is
     * "partnerId=<clientId>&latlon=,&version=2.0&serial=<serial>".
     */
    public static String getCommonUrl(boolean sendLocation) {
        String latitude = "";
        String longitude = "";
        if (sendLocation) {
            latitude = LocationUtils.getInstance().getLatitude();//Latitude
            longitude = LocationUtils.getInstance().getLongitude();//Longitude
        }

        return String.format(common_url, LPTuneInTokenManager.getClientId(), latitude, longitude, TuneInConstants.version, LPMSTuneInManager.getInstance().getCurrentSerial());
    }
}
