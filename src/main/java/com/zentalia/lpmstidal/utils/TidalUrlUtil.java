/*
 * Builds request URLs for the Tidal v1 REST API and the login page as plain strings. Most builders
 * append a countryCode parameter from getCountryCodeUrl, which takes the signed-in user's country
 * or falls back to US, then offset and, only when limit is positive, limit. Builders that read the
 * user id from TidalTokenManager's user info log and return an empty string when that info or its
 * user is missing, rather than throwing. Sorted listings take their order keyword from
 * TidalOrderUtil's stored preferences.
 */
package com.zentalia.lpmstidal.utils;

import android.text.TextUtils;
import android.util.Log;

import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.lpmstidal.auth.TidalTokenManager;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.bean.TidalUserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TidalUrlUtil {
    /**
     * REST base ending in a slash, so every path below is appended without a leading one.
     */
    public static final String CLIENT_API_URL = "https://api.tidal.com/v1/";
    public static final String LOGIN_URL = "https://login.tidal.com/";
    public static final String AUTH_API_URL = "https://auth.tidal.com/v1/oauth2/token";

    /**
     * Unlike the other user builders, this takes the user id from LPMSTidalManager's account, not
     * TidalTokenManager, and returns a relative path with no API base; an empty path gives
     * users/{id}/favorites, while "tracks" gives users/{id}/favorites/tracks.
     */
    public static String getUserPath(String path) {
        String tidalUserId = LPMSTidalManager.getInstance().getTidalAccount().getUserId();
        return "users/" + tidalUserId + "/favorites" + (TextUtils.isEmpty(path) ? "" : "/" + path);
    }

    /**
     * Builds the authorize URL for the authorization-code flow with the fixed state login_state;
     * the result is empty only if decoding throws.
     */
    public static String getLoginUrl() {
        StringBuilder stringBuilder = new StringBuilder(LOGIN_URL);
        stringBuilder.append("authorize?lang=en&response_type=code&redirect_uri=");
        try {
            // The redirect URL is URL-decoded, not encoded, before it is placed as the
            // redirect_uri value.
            stringBuilder.append(URLDecoder.decode(LPMSTidalManager.getInstance().getRedirectUrl(), "UTF-8"))
                    .append("&client_id=").append(TidalTokenManager.getClientId())
                    .append("&state=login_state&restrictSignup=true");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a required charset in Java, but the checked exception still has to be
            // handled; the fallback result is an empty string.
            e.printStackTrace();
            return "";
        }
        Log.e("LPMSTidal", "url = " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * Adds paging to a caller-supplied URL: a URL containing v1/mixes first gets /daily/track
     * appended, and the separator becomes & when a query already exists. Example: .../v1/mixes/abc
     * with offset 20 and limit 10, for a user with no stored country, gives
     * .../v1/mixes/abc/daily/track?countryCode=US&offset=20&limit=10.
     */
    public static String spliceUrl(String baseUrl, int offset, int limit) {
        String url = baseUrl;
        String splicing = "?";
        // An empty base skips both checks, so the result starts with ?countryCode=.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("v1/mixes")) {
                url = url + "/daily/track";
            }
            if (url.contains("?")) {
                splicing = "&";
            }
        }
        url = url + getCountryCodeUrl(splicing) + "&offset=" + offset;
        // Negative limits are left out as well, not only zero.
        if (limit > 0) {//等于0表示没有限制
            url = url + "&limit=" + limit;
        }
        return url;
    }

    public static String getTracksOnAlbumUrl(String albumUrl, int offset, int limit) {
        String baseUrl = CLIENT_API_URL + "albums/" + albumUrl + "/tracks";
        baseUrl = baseUrl + getCountryCodeUrl("?") + "&offset=" + offset;
        if (limit > 0) {
            baseUrl = baseUrl + "&limit=" + limit;
        }
        return baseUrl;
    }

    public static String getAlbumInfoUrl(String albumUrl) {
        // No paging here; only the countryCode parameter is added.
        String url = CLIENT_API_URL + "albums/" + albumUrl;
        return url + getCountryCodeUrl("?");
    }

    /**
     * 相似专辑
     */
    public static String getSimilarAlbumsUrl(String albumUrl, int offset, int limit) {
        String baseUrl = CLIENT_API_URL + "albums/" + albumUrl + "/similar";
        baseUrl = baseUrl + getCountryCodeUrl("?") + "&offset=" + offset;
        if (limit > 0) {
            baseUrl = baseUrl + "&limit=" + limit;
        }
        return baseUrl;
    }

    /**
     * 艺术家详情URL
     */
    public static String getArtistInfoUrl(String artistUrl) {
        String url = CLIENT_API_URL + "artists/" + artistUrl;
        return url + getCountryCodeUrl("?");
    }

    /**
     * 艺术家热门歌曲URL
     */
    public static String getArtistTopTracksUrl(String artistsId, int offset, int limit) {
        String baseUrl = CLIENT_API_URL + "artists/" + artistsId + "/toptracks";
        baseUrl = baseUrl + getCountryCodeUrl("?") + "&offset=" + offset;
        if (limit > 0) {
            baseUrl = baseUrl + "&limit=" + limit;
        }
        return baseUrl;
    }

    /**
     * 艺术家所有专辑URL
     */
    public static String getAllAlbumByArtistsUrl(String artistsId, int offset, int limit) {
        String baseUrl = CLIENT_API_URL + "artists/" + artistsId + "/albums";
        baseUrl = baseUrl + getCountryCodeUrl("?") + "&offset=" + offset;
        if (limit > 0) {
            baseUrl = baseUrl + "&limit=" + limit;
        }
        return baseUrl;
    }

    /**
     * 艺术家简介URL
     */
    public static String getArtistBioUrl(String artistId) {
        String baseUrl = CLIENT_API_URL + "artists/" + artistId + "/bio";
        // Adds includeImageLinks=true and no paging parameters.
        baseUrl = baseUrl + getCountryCodeUrl("?") + "&includeImageLinks=true";
        return baseUrl;
    }

    /**
     * 艺术家单独曲目
     */
    public static String getArtistSinglesUrl(String artistId, int offset, int limit) {
        String baseUrl = CLIENT_API_URL + "artists/" + artistId + "/albums?filter=EPSANDSINGLES";
        // The path already carries ?filter=EPSANDSINGLES, so countryCode is joined with & instead
        // of ?.
        baseUrl = baseUrl + getCountryCodeUrl("&") + "&offset=" + offset;
        if (limit > 0) {
            baseUrl = baseUrl + "&limit=" + limit;
        }
        return baseUrl;
    }

    /**
     * 相似艺术家
     */
    public static String getSimilarArtistsUrl(String artistId, int offset, int limit) {
        String baseUrl = CLIENT_API_URL + "artists/" + artistId + "/related";
        baseUrl = baseUrl + getCountryCodeUrl("?") + "&offset=" + offset;
        if (limit > 0) {
            baseUrl = baseUrl + "&limit=" + limit;
        }
        return baseUrl;
    }

    /**
     * 歌单里的歌曲
     */
    public static String getTracksOnPlaylistsUrl(String playlistsUrl, int offset, int limit) {
        // The order comes from the stored playlist-tracks preference, which defaults to INDEX;
        // NAME, ARTIST, ALBUM and INDEX sort ascending, while DATE and RELEASE_DATE sort
        // descending. Example: with no stored choice the query holds
        // order=INDEX&orderDirection=ASC.
        String order = TidalOrderUtil.getOrderStr(TidalOrderUtil.TIDAL_PLAYLIST_TRACKS_ORDER);
        String orderDirection = "DESC";
        if ("NAME".equalsIgnoreCase(order)
                || "ARTIST".equalsIgnoreCase(order)
                || "ALBUM".equalsIgnoreCase(order)
                || "INDEX".equalsIgnoreCase(order)) {
            orderDirection = "ASC";
        }
        String baseUrl = CLIENT_API_URL + "playlists/" + playlistsUrl + "/items";
        baseUrl = baseUrl + getCountryCodeUrl("?")
                + "&order=" + order
                + "&orderDirection=" + orderDirection
                + "&offset=" + offset;
        if (limit > 0) {
            baseUrl = baseUrl + "&limit=" + limit;
        }
        return baseUrl;
    }

    /**
     * Mix里的歌曲
     */
    public static String getTracksOnMixUrl(String mixUrl, int pageOffset, int limit) {
        // pageOffset goes out unchanged as offset, and no /daily/track suffix is added, unlike
        // spliceUrl.
        String baseUrl = CLIENT_API_URL + "mixes/" + mixUrl + "/items";
        baseUrl = baseUrl + getCountryCodeUrl("?") + "&offset=" + pageOffset;
        if (limit > 0) {
            baseUrl = baseUrl + "&limit=" + limit;
        }
        return baseUrl;
    }

    /**
     * 搜索的URL
     */
    public static String getSearchUrl(String query, String type, int offset, int limit) {
        // The first page (offset 0) always asks for all four result types; only later pages use
        // the caller's type.
        if (0 == offset) {
            type = "TRACKS,ALBUMS,ARTISTS,PLAYLISTS";
        }
        TidalUserInfo mTidalUserInfo = TidalTokenManager.getTidalUserInfo();
        // The query is inserted as given; this method does no URL encoding.
        String baseUrl = CLIENT_API_URL + "search/top-hits/?query=" + query;
        // Repeats getCountryCodeUrl's rule inline, because the query string has already begun with
        // ?.
        if (null != mTidalUserInfo && null != mTidalUserInfo.getUser()
                && !TextUtils.isEmpty(mTidalUserInfo.getUser().getCountryCode())) {
            baseUrl = baseUrl + "&countryCode=" + mTidalUserInfo.getUser().getCountryCode();
        } else {
            baseUrl = baseUrl + "&countryCode=US";
        }
        baseUrl = baseUrl + "&types=" + type + "&offset=" + offset;
        if (limit > 0) {
            baseUrl = baseUrl + "&limit=" + limit;
        }
        return baseUrl;
    }

    /**
     * 获取我喜欢的内容地址 : baseUrl/users/{userId}/favorites/albums
     *
     * @param type albums，tracks，artists，playlists，videos
     * @return
     */
    public static String getFavoritesUrl(String type) {
        TidalUserInfo mTidalUserInfo = TidalTokenManager.getTidalUserInfo();
        String baseUrl = "";
        if (null != mTidalUserInfo && null != mTidalUserInfo.getUser()) {
            // type is lower-cased, so ALBUMS and albums give the same path; a null type throws
            // NullPointerException once user info is present.
            baseUrl = CLIENT_API_URL + "users/" + mTidalUserInfo.getUser().getUserId() + "/favorites/"
                    + type.toLowerCase() + getCountryCodeUrl("?");
        } else {
            LPLogUtil.d("LPMSTidal", "getFavoritesUrl : " + GsonCore.toJson(mTidalUserInfo));
        }
        return baseUrl;
    }

    /**
     * 移除我喜欢的内容地址 : baseUrl/users/{userId}/favorites/albums/409048053
     *
     * @param type elements 例如"albums"
     * @param id   elements ID 例如"409048053"
     * @return
     */
    public static String getDeleteFavoritesUrl(String type, String id) {
        TidalUserInfo mTidalUserInfo = TidalTokenManager.getTidalUserInfo();
        String baseUrl = "";
        if (null != mTidalUserInfo && null != mTidalUserInfo.getUser()) {
            // Unlike getFavoritesUrl, no countryCode is appended.
            baseUrl = CLIENT_API_URL + "users/" + mTidalUserInfo.getUser().getUserId() + "/favorites/"
                    + type.toLowerCase() + "/" + id;
        } else {
            LPLogUtil.d("LPMSTidal", "getDeleteFavoritesUrl : " + GsonCore.toJson(mTidalUserInfo));
        }
        return baseUrl;
    }

    /**
     * 删除歌单里的条目
     */
    public static String getDeleteItemsUrl(String playlistUrl, int index) {
        return CLIENT_API_URL + "playlists/" + playlistUrl + "/items/" + index;
    }

    /**
     * 创建歌单
     */
    public static String getCreatePlaylistsUrl() {
        // Returns the bare /playlists collection path with no query, unlike getUserPlaylistsUrl,
        // which adds sort and paging.
        TidalUserInfo mTidalUserInfo = TidalTokenManager.getTidalUserInfo();
        String baseUrl = "";
        if (null != mTidalUserInfo && null != mTidalUserInfo.getUser()) {
            baseUrl = CLIENT_API_URL + "users/" +
                    mTidalUserInfo.getUser().getUserId()
                    + "/playlists";
        } else {
            LPLogUtil.d("LPMSTidal", "getCreatePlaylistsUrl : " + GsonCore.toJson(mTidalUserInfo));
        }
        return baseUrl;
    }

    /**
     * 删除我的歌单
     */
    public static String deleteMyPlaylistsUrl(String playlistsUrl) {
        // Needs no user id; only the playlist id is joined to the base.
        return CLIENT_API_URL + "playlists/" + playlistsUrl;
    }

    /**
     * 获取我的音乐里面的数据全量拼接offset(MyPlaylists,Artists,Albums)
     *
     * @param baseUrl
     * @param order
     * @param offset  主要是分页
     * @param limit
     * @return
     */
    public static String getMyMusicSourcesUrl(String baseUrl, String order, int offset, int limit) {
        // Order keywords compare case-insensitively; any other keyword, including DATE,
        // RELEASE_DATE or an unknown value, sorts DESC. Example: NAME with offset 50 and limit 50
        // appends ?countryCode=US&order=NAME&orderDirection=ASC&offset=50&limit=50 for a user with
        // no stored country.
        String orderDirection = "DESC";
        if ("NAME".equalsIgnoreCase(order)
                || "ARTIST".equalsIgnoreCase(order)
                || "ALBUM".equalsIgnoreCase(order)
                || "INDEX".equalsIgnoreCase(order)) {
            orderDirection = "ASC";
        }
        // countryCode is joined with ?, so baseUrl must not carry a query string yet.
        baseUrl = baseUrl + getCountryCodeUrl("?")
                + "&order=" + order
                + "&orderDirection=" + orderDirection
                + "&offset=" + offset;
        if (limit > 0) {
            baseUrl = baseUrl + "&limit=" + limit;
        }
        return baseUrl;
    }

    /**
     * @param splicing ？与&
     * @return 拼接好的countryCode参数，默认countryCode=US
     */
    private static String getCountryCodeUrl(String splicing) {
        TidalUserInfo mTidalUserInfo = TidalTokenManager.getTidalUserInfo();
        // Each link of the chain is null-checked, and an empty country code also falls back to US;
        // splicing is placed verbatim before countryCode.
        if (null != mTidalUserInfo && null != mTidalUserInfo.getUser()
                && !TextUtils.isEmpty(mTidalUserInfo.getUser().getCountryCode())) {
            return splicing + "countryCode=" + mTidalUserInfo.getUser().getCountryCode();
        }
        return splicing + "countryCode=US";
    }

    /**
     * 生成有效的radiuUrl读取电台
     */
    public static String getRadioUrl(TidalPlayItem tidalTrack) {
        String radioUrl = "";
        // Artist radio wins when both flags are set; the URL asks for offset 0 and limit 100, and
        // a null item gives an empty string.
        if (null != tidalTrack) {
            String type = "";
            if (tidalTrack.isArtistRadio()) {
                type = "artists";
            } else if (tidalTrack.isTrackRadio()) {
                type = "tracks";
            }
            radioUrl = CLIENT_API_URL + type + "/" + tidalTrack.getTrackId() + "/radio" + getCountryCodeUrl("?") + "&offset=0&limit=100";
        }
        return radioUrl;
    }


    /**
     * Uses the playlistsAndFavoritePlaylists endpoint with the stored my-music playlist order,
     * which defaults to DATE and so sorts DESC.
     */
    public static String getAllPlaylistsUrl(int offset, int limit) {
        String order = TidalOrderUtil.getOrderStr(TidalOrderUtil.TIDAL_MY_MUSIC_PLAYLIST_ORDER);
        TidalUserInfo mTidalUserInfo = TidalTokenManager.getTidalUserInfo();
        String baseUrl = CLIENT_API_URL;
        if (null != mTidalUserInfo && null != mTidalUserInfo.getUser()) {
            baseUrl = baseUrl + "users/" + mTidalUserInfo.getUser().getUserId() + "/playlistsAndFavoritePlaylists";
            baseUrl = getMyMusicSourcesUrl(baseUrl, order, offset, limit);
        } else {
            LPLogUtil.d("LPMSTidal", "getAllPlaylistsUrl : " + GsonCore.toJson(mTidalUserInfo));
            baseUrl = "";
        }
        return baseUrl;
    }

    /**
     * v1/users/{userId}/playlists
     */
    public static String getUserPlaylistsUrl(int offset, int limit) {
        // Same order preference and paging as getAllPlaylistsUrl, but on the /playlists endpoint.
        String order = TidalOrderUtil.getOrderStr(TidalOrderUtil.TIDAL_MY_MUSIC_PLAYLIST_ORDER);
        TidalUserInfo mTidalUserInfo = TidalTokenManager.getTidalUserInfo();
        String baseUrl = CLIENT_API_URL;
        if (null != mTidalUserInfo && null != mTidalUserInfo.getUser()) {
            baseUrl = baseUrl + "users/" + mTidalUserInfo.getUser().getUserId() + "/playlists";
            baseUrl = getMyMusicSourcesUrl(baseUrl, order, offset, limit);
        } else {
            LPLogUtil.d("LPMSTidal", "getUserPlaylistsUrl : " + GsonCore.toJson(mTidalUserInfo));
            baseUrl = "";
        }
        return baseUrl;
    }

    /**
     * 获取喜欢的ID【/v1/users/{yourId}/favorites/ids】
     */
    public static String getFavoriteIdsUrl() {
        TidalUserInfo mTidalUserInfo = TidalTokenManager.getTidalUserInfo();
        String baseUrl = "";
        if (null != mTidalUserInfo && null != mTidalUserInfo.getUser()) {
            // No countryCode or paging is added.
            baseUrl = CLIENT_API_URL + "users/" + mTidalUserInfo.getUser().getUserId() + "/favorites/ids";
        } else {
            LPLogUtil.d("LPMSTidal", "getFavoriteIdsUrl : " + GsonCore.toJson(mTidalUserInfo));
        }
        return baseUrl;
    }

    /**
     * 添加歌曲到歌单
     */
    public static String getAddItemToPlaylistsUrl(String playlistsUrl) {
        // Same path as the item listing in getTracksOnPlaylistsUrl, but with no query parameters.
        return CLIENT_API_URL + "playlists/" + playlistsUrl + "/items";
    }

    /**
     * 获取是否是pre会员
     */
    public static String getPremiumUrl() {
        TidalUserInfo mTidalUserInfo = TidalTokenManager.getTidalUserInfo();
        String baseUrl = "";
        if (null != mTidalUserInfo && null != mTidalUserInfo.getUser()) {
            // Returns the /subscription path with no query parameters.
            baseUrl = CLIENT_API_URL + "users/" + mTidalUserInfo.getUser().getUserId() + "/subscription";
        } else {
            LPLogUtil.d("LPMSTidal", "getPremiumUrl : " + GsonCore.toJson(mTidalUserInfo));
        }
        return baseUrl;
    }
}
