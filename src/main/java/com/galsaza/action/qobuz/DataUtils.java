/*
 * Builds Qobuz JSON API request URLs and the sign-in URL as plain strings; it sends no requests
 * itself. Every getter except getLoginUrl first checks
 * LPMSQobuzAction.INSTANCE.isSupportOAuthLogin(). When that is true, it returns a short URL with
 * neither app_id nor user_auth_token. Otherwise it fills one of the format templates with App_id
 * and the current account token. Featured listings also read the checked genre ids from
 * QobuzSharedPreference on each call. The login fields sNewAppId, sRedirectUrl and isAuth2 are
 * shared static state that must be set before getLoginUrl reads them.
 */
package com.galsaza.action.qobuz;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * All members are static, so App_id, the login fields and isAuth2 are shared by every caller in
 * the process.
 */
public class DataUtils {
    /**
     * Client id placed in the login URL. It stays empty until setOAuthLoginInfo assigns it, and
     * getLoginUrl then emits an empty client id.
     */
    public static String sNewAppId = "";
    /**
     * Redirect target for sign-in. setOAuthLoginInfo puts this same default back whenever it is
     * given a null or empty URL.
     */
    public static String sRedirectUrl = "https://auth.example/alexa.php";

    /**
     * The templates are filled by String.format in the token form only. Arguments must follow the
     * template's slot order, which differs from the method parameter order in several getters
     * below.
     */
    public static final String Url_CreatePlaylist = "https://www.qobuz.com/api.json/0.2/playlist/create?app_id=%s&name=%s&description=%s&is_public=%d&is_collaborative=%d&user_auth_token=%s";
    public static final String Url_CreatePlaylist_Albums = "https://www.qobuz.com/api.json/0.2/playlist/create?app_id=%s&name=%s&description=%s&is_public=%d&is_collaborative=%d&album_id=%s&user_auth_token=%s";
    public static final String Url_CreatePlaylist_Tracks = "https://www.qobuz.com/api.json/0.2/playlist/create?app_id=%s&name=%s&description=%s&is_public=%d&is_collaborative=%d&&track_ids=%s&user_auth_token=%s";

    public static final String Url_addTracks = "https://www.qobuz.com/api.json/0.2/playlist/addTracks?app_id=%s&playlist_id=%s&track_ids=%s&user_auth_token=%s";
    public static final String Url_deleteTracks = "https://www.qobuz.com/api.json/0.2/playlist/deleteTracks?app_id=%s&playlist_id=%s&playlist_track_ids=%s&user_auth_token=%s";

    /**
     * The second %s is the query key name itself, so one template serves tracks, albums and
     * artists. For example, key album_ids and id 42 give album_ids=42.
     */
    public static final String Url_Create_Favorite = "https://www.qobuz.com/api.json/0.2/favorite/create?app_id=%s&%s=%s&user_auth_token=%s";
    public static final String Url_Delete_Favorites = "https://www.qobuz.com/api.json/0.2/favorite/delete?app_id=%s&%s=%s&user_auth_token=%s";

    public static final String Url_SeeArtist = "https://www.qobuz.com/api.json/0.2/artist/get?app_id=%s&artist_id=%s&extra=%s&offset=%d&limit=%d&user_auth_token=%s";
    public static final String Url_PlaylistDetail = "https://www.qobuz.com/api.json/0.2/playlist/get?app_id=%s&playlist_id=%s&extra=%s&offset=%d&limit=%d&user_auth_token=%s";

    public static final String Url_getUserFavorites = "https://www.qobuz.com/api.json/0.2/favorite/getUserFavorites?app_id=%s&offset=%d&limit=%d&type=%s&user_auth_token=%s";
    public static final String Url_getItemFavoriteStatus = "https://www.qobuz.com/api.json/0.2/favorite/status?app_id=%s&item_id=%s&type=%s&user_auth_token=%s";
    /**
     * Offset and limit are hard-coded to 0 and 500, so this template has no paging slots.
     */
    public static final String Url_getUserPlaylists = "https://www.qobuz.com/api.json/0.2/playlist/getUserPlaylists?app_id=%s&offset=0&limit=500&user_auth_token=%s";

    /**
     * Unlike the other search templates, limit and offset come first here and app_id follows the
     * query.
     */
    public static final String Url_Search = "https://www.qobuz.com/api.json/0.2/catalog/search?limit=%d&offset=%d&query=%s&app_id=%s&user_auth_token=%s";

    //purchase
    public static final String Url_Purchase = "https://www.qobuz.com/api.json/0.2/purchase/getUserPurchases?offset=0&limit=500&app_id=%s&user_auth_token=%s";

    /**
     * The featured templates differ only in their type value. Each takes app_id, offset, limit,
     * genre ids and token in that order.
     */
    public static final String Url_QobuzPlaylists = "https://www.qobuz.com/api.json/0.2/playlist/getFeatured?type=editor-picks&app_id=%s&offset=%d&limit=%d&genre_ids=%s&user_auth_token=%s";
    public static final String Url_AllGenres = "https://www.qobuz.com/api.json/0.2/genre/list?app_id=%s&user_auth_token=%s";

    public static final String Url_Rew_Release = "https://www.qobuz.com/api.json/0.2/album/getFeatured?type=new-releases&app_id=%s&offset=%d&limit=%d&genre_ids=%s&user_auth_token=%s";
    public static final String Url_Streaming_Charts = "https://www.qobuz.com/api.json/0.2/album/getFeatured?type=most-streamed&app_id=%s&offset=%d&limit=%d&genre_ids=%s&user_auth_token=%s";
    public static final String Url_Download_Charts = "https://www.qobuz.com/api.json/0.2/album/getFeatured?type=best-sellers&app_id=%s&offset=%d&limit=%d&genre_ids=%s&user_auth_token=%s";
    public static final String Url_SelectedByQobuz = "https://www.qobuz.com/api.json/0.2/album/getFeatured?type=editor-picks&app_id=%s&offset=%d&limit=%d&genre_ids=%s&user_auth_token=%s";
    public static final String Url_SelectedByMedia = "https://www.qobuz.com/api.json/0.2/album/getFeatured?type=press-awards&app_id=%s&offset=%d&limit=%d&genre_ids=%s&user_auth_token=%s";

    public static final String Url_Album_Tracks = "https://www.qobuz.com/api.json/0.2/album/get?album_id=%s&app_id=%s&user_auth_token=%s";

    public static final String Url_Search_All_Albums = "https://www.qobuz.com/api.json/0.2/album/search?app_id=%s&query=%s&limit=%d&offset=%d&user_auth_token=%s";
    public static final String Url_Search_All_Artists = "https://www.qobuz.com/api.json/0.2/artist/search?app_id=%s&query=%s&limit=%d&offset=%d&user_auth_token=%s";
    public static final String Url_Search_All_Playlists = "https://www.qobuz.com/api.json/0.2/catalog/search?app_id=%s&type=playlists&query=%s&limit=%d&offset=%d&user_auth_token=%s";
    public static final String Url_Search_All_Tracks = "https://www.qobuz.com/api.json/0.2/track/search?app_id=%s&query=%s&limit=%d&offset=%d&user_auth_token=%s";
    /**
     * genre_ids is a %d slot, so the similar-albums lookup takes an integer genre id and lists
     * best-sellers for it.
     */
    public static final String Url_Similar_albums = "https://www.qobuz.com/api.json/0.2/album/getFeatured?genre_ids=%d&offset=%d&limit=%d&type=best-sellers&app_id=%s&user_auth_token=%s";
    public static final String Url_Similar_artists = "https://www.qobuz.com/api.json/0.2/artist/getSimilarArtists?app_id=%s&offset=%d&limit=%d&artist_id=%s&user_auth_token=%s";

    public static final String Url_UpdatePlaylistName = "https://www.qobuz.com/api.json/0.2/playlist/update?app_id=%s&playlist_id=%s&name=%s&is_public=%d&is_collaborative=%d&user_auth_token=%s";

    public static final String Url_Subscribe = "https://www.qobuz.com/api.json/0.2/playlist/subscribe?app_id=%s&playlist_id=%s&user_auth_token=%s";
    public static final String Url_UnSubscribe = "https://www.qobuz.com/api.json/0.2/playlist/unsubscribe?app_id=%s&playlist_id=%s&user_auth_token=%s";

    public static final String Url_delPlaylist = "https://www.qobuz.com/api.json/0.2/playlist/delete?app_id=%s&playlist_id=%s&user_auth_token=%s";


    /**
     * Only the token form inserts this; the OAuth form leaves app_id out of the URL.
     */
    public static String App_id = "YOUR_QOBUZ_APP_ID";
    public static final String Type_track = "track";
    public static final String Type_artist = "artist";
    public static final String Type_album = "album";
    public static final String Type_albums = "albums";
    public static final String Type_artists = "artists";
    public static final String Type_tracks = "tracks";

    public static final String Done = "done";
    public static final String Success = "success";
    public static final String Failed = "failed";

    /**
     * Query key names that fit the first argument of getCreateFavoriteUrl and
     * getDeleteFavoritesUrl.
     */
    public static final String track_ids = "track_ids";
    public static final String artist_ids = "artist_ids";
    public static final String album_ids = "album_ids";

    // selects the OAuth2 sign-in flow in getLoginUrl
    public static boolean isAuth2;

    /**
     * Call this before getLoginUrl. appId is stored as given, even when null or empty, while a
     * null or empty mLoginSourceUrl falls back to the default redirect.
     */
    public static void setOAuthLoginInfo(String appId, String mLoginSourceUrl) {
        sNewAppId = appId;
        sRedirectUrl = TextUtils.isEmpty(mLoginSourceUrl) ? "https://auth.example/alexa.php" : mLoginSourceUrl;
    }

    /**
     * isAuth2 chooses between two forms. The oauth2 form sends client_id, redirect_uri and
     * response_type=code; the other sends ext_app_id and redirect_url. The redirect is
     * percent-decoded before it is appended, so a stored a%2Fb appears as a/b.
     */
    public static String getLoginUrl() {
        StringBuilder builder = new StringBuilder();
        try {
            if (isAuth2) {
                builder.append("https://www.qobuz.com/signin/oauth2?client_id=")
                        .append(sNewAppId)
                        .append("&redirect_uri=")
                        .append(URLDecoder.decode(sRedirectUrl, "UTF-8"))
                        .append("&response_type=code");
            } else {
                builder.append("https://www.qobuz.com/signin/oauth?ext_app_id=")
                        .append(sNewAppId)
                        .append("&redirect_url=")
                        .append(URLDecoder.decode(sRedirectUrl, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Returns an empty string rather than a half-built URL when UTF-8 decoding is reported
            // unsupported.
            return "";
        }
        return builder.toString();
    }

    /**
     * Reads the token from the current account on every call, so a changed token shows up in the
     * next URL built. Only the token-form branches call it.
     */
    private static String getToken() {
        return QobuzRequestAction.getAccount().getToken();
    }

    public static String getAllGenresUrl() {
        // In OAuth mode the genre list URL carries no query string at all.
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/genre/list";
        }
        return String.format(Url_AllGenres, DataUtils.App_id, getToken());
    }

    /**
     * Parameters arrive as (limit, offset), but both forms put offset first. For example, limit 20
     * and offset 40 give offset=40&limit=20.
     */
    public static String getNewReleaseUrl(int limit, int offset) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            // Genre ids are appended exactly as the preference returns them, without encoding.
            return "https://www.qobuz.com/api.json/0.2/album/getFeatured?type=new-releases&offset=" + offset + "&limit=" + limit
                    + "&genre_ids=" + QobuzSharedPreference.getInstance().getCheckedValidGenreIds();
        }
        return String.format(Url_Rew_Release, DataUtils.App_id, offset, limit,
                QobuzSharedPreference.getInstance().getCheckedValidGenreIds(), getToken());
    }

    /**
     * Same shape as getNewReleaseUrl, but it targets the playlist featured feed with type
     * editor-picks.
     */
    public static String getPlaylistsUrl(int limit, int offset) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/playlist/getFeatured?type=editor-picks&offset=" + offset + "&limit=" + limit
                    + "&genre_ids=" + QobuzSharedPreference.getInstance().getCheckedValidGenreIds();
        }
        return String.format(Url_QobuzPlaylists, DataUtils.App_id, offset, limit,
                QobuzSharedPreference.getInstance().getCheckedValidGenreIds(), getToken());
    }

    /**
     * Same shape as getNewReleaseUrl, with type most-streamed.
     */
    public static String getStreamingChartsUrl(int limit, int offset) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/album/getFeatured?type=most-streamed&offset=" + offset + "&limit=" + limit
                    + "&genre_ids=" + QobuzSharedPreference.getInstance().getCheckedValidGenreIds();
        }
        return String.format(Url_Streaming_Charts, DataUtils.App_id, offset, limit,
                QobuzSharedPreference.getInstance().getCheckedValidGenreIds(), getToken());
    }

    /**
     * Same shape as getNewReleaseUrl, with type best-sellers.
     */
    public static String getDownloadChartsUrl(int limit, int offset) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/album/getFeatured?type=best-sellers&offset=" + offset + "&limit=" + limit
                    + "&genre_ids=" + QobuzSharedPreference.getInstance().getCheckedValidGenreIds();
        }
        return String.format(Url_Download_Charts, DataUtils.App_id, offset, limit,
                QobuzSharedPreference.getInstance().getCheckedValidGenreIds(), getToken());
    }

    /**
     * Same shape as getNewReleaseUrl, with the album editor-picks type.
     */
    public static String getSelectedByQobuzUrl(int limit, int offset) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/album/getFeatured?type=editor-picks&offset=" + offset + "&limit=" + limit
                    + "&genre_ids=" + QobuzSharedPreference.getInstance().getCheckedValidGenreIds();
        }
        return String.format(Url_SelectedByQobuz, DataUtils.App_id, offset, limit,
                QobuzSharedPreference.getInstance().getCheckedValidGenreIds(), getToken());
    }

    /**
     * Same shape as getNewReleaseUrl, with type press-awards.
     */
    public static String getSelectedByMediaUrl(int limit, int offset) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/album/getFeatured?type=press-awards&offset=" + offset + "&limit=" + limit
                    + "&genre_ids=" + QobuzSharedPreference.getInstance().getCheckedValidGenreIds();
        }
        return String.format(Url_SelectedByMedia, DataUtils.App_id, offset, limit,
                QobuzSharedPreference.getInstance().getCheckedValidGenreIds(), getToken());
    }

    /**
     * The key is URL-encoded first, so "a b" becomes "a+b". If encoding throws, the stack trace is
     * printed and the raw key is used. A null key makes encode throw, and the URL then ends in
     * query=null.
     */
    public static String getSearchUrl(int limit, int offset, String key) {
        try {
            key = URLEncoder.encode(key, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/catalog/search?offset=" + offset + "&limit=" + limit + "&query=" + key;
        }
        // Url_Search takes limit before offset, so limit is passed first here.
        return String.format(Url_Search, limit, offset, key, DataUtils.App_id, getToken());
    }

    /**
     * Encodes the key the same way getSearchUrl does. Its template slots run key, limit, offset
     * after app_id.
     */
    public static String getSearchAllAlbumsUrl(int limit, int offset, String key) {
        try {
            key = URLEncoder.encode(key, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/album/search?offset=" + offset + "&limit=" + limit + "&query=" + key;
        }
        return String.format(Url_Search_All_Albums, DataUtils.App_id, key, limit, offset, getToken());
    }

    /**
     * Same encoding and slot order as getSearchAllAlbumsUrl, aimed at track search.
     */
    public static String getSearchAllTracksUrl(int limit, int offset, String key) {
        try {
            key = URLEncoder.encode(key, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/track/search?offset=" + offset + "&limit=" + limit + "&query=" + key;
        }
        return String.format(Url_Search_All_Tracks, DataUtils.App_id, key, limit, offset, getToken());
    }

    /**
     * Same encoding and slot order as getSearchAllAlbumsUrl, aimed at artist search.
     */
    public static String getSearchAllArtistsUrl(int limit, int offset, String key) {
        try {
            key = URLEncoder.encode(key, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/artist/search?offset=" + offset + "&limit=" + limit + "&query=" + key;
        }
        return String.format(Url_Search_All_Artists, DataUtils.App_id, key, limit, offset, getToken());
    }

    /**
     * Playlists come from catalog search narrowed by type=playlists. The token form formats an
     * inline literal with the same slots as Url_Search_All_Playlists.
     */
    public static String getSearchAllPlaylistsUrl(int limit, int offset, String key) {
        try {
            key = URLEncoder.encode(key, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/catalog/search?offset=" + offset + "&type=playlists&limit=" + limit + "&query=" + key;
        }
        return String.format("https://www.qobuz.com/api.json/0.2/catalog/search?app_id=%s&type=playlists&query=%s&limit=%d&offset=%d&user_auth_token=%s",
                DataUtils.App_id, key, limit, offset, getToken());
    }

    /**
     * album_id is the first slot of Url_Album_Tracks, ahead of app_id. albumId is inserted
     * unencoded in both forms.
     */
    public static String getAlbumTracksUrl(String albumId) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/album/get?album_id=" + albumId;
        }
        return String.format(Url_Album_Tracks, albumId, DataUtils.App_id, getToken());
    }

    /**
     * id goes into genre_ids, so the result is best-selling albums of that genre. For example, id
     * 112 with limit 10 and offset 0 gives genre_ids=112&offset=0&limit=10.
     */
    public static String getSimilarAlbumsUrl(int limit, int offset, int id) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/album/getFeatured?genre_ids=" + id
                    + "&offset=" + offset + "&limit=" + limit + "&type=best-sellers";
        }
        return String.format(Url_Similar_albums, id, offset, limit, DataUtils.App_id, getToken());
    }

    /**
     * Takes (limit, offset) and places offset first. artistId is inserted unencoded.
     */
    public static String getSimilarArtistsUrl(int limit, int offset, String artistId) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/artist/getSimilarArtists?offset=" + offset + "&limit=" + limit
                    + "&artist_id=" + artistId;
        }
        return String.format(Url_Similar_artists, DataUtils.App_id, offset, limit, artistId, getToken());
    }

    /**
     * artist_ids holds the query key name, not a list of ids. For example, track_ids with id 7
     * gives favorite/delete?track_ids=7, so any key constant works here.
     */
    public static String getDeleteFavoritesUrl(String artist_ids, String id) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/favorite/delete?" + artist_ids + "=" + id;
        }
        return String.format(Url_Delete_Favorites, DataUtils.App_id, artist_ids, id, getToken());
    }

    /**
     * Mirrors getDeleteFavoritesUrl against favorite/create, with the same key-then-value
     * convention.
     */
    public static String getCreateFavoriteUrl(String artist_ids, String id) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/favorite/create?" + artist_ids + "=" + id;
        }
        return String.format(Url_Create_Favorite, DataUtils.App_id, artist_ids, id, getToken());
    }

    /**
     * Takes offset before limit, the reverse of the featured getters. type is passed through
     * unencoded.
     */
    public static String getUserFavoritesUrl(String type, int offset, int limit) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/favorite/getUserFavorites?offset=" + offset
                    + "&limit=" + limit + "&type=" + type;
        }
        return String.format(Url_getUserFavorites, App_id, offset, limit, type, getToken());
    }

    /**
     * The template wants item_id before type, so the token form passes id ahead of type, while the
     * OAuth form writes type first.
     */
    public static String getFavoriteStatusUrl(String type, String id) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/favorite/status?type=" + type + "&item_id=" + id;
        }
        return String.format(Url_getItemFavoriteStatus, DataUtils.App_id, id, type, getToken());
    }

    /**
     * Returns a single page with offset 0 and limit 500 in both forms.
     */
    public static String getUserPlaylistsUrl() {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/playlist/getUserPlaylists?offset=0&limit=500";
        }
        return String.format(Url_getUserPlaylists, DataUtils.App_id, getToken());
    }

    /**
     * track_id is inserted unencoded into track_ids exactly as the caller joined it.
     */
    public static String getAddTracksUrl(String playlist_id, String track_id) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/playlist/addTracks?playlist_id=" + playlist_id
                    + "&track_ids=" + track_id;
        }
        return String.format(Url_addTracks, App_id, playlist_id, track_id, getToken());
    }

    /**
     * The id goes to playlist_track_ids, a different key from the track_ids used when adding.
     */
    public static String getDeleteTracksUrl(String playlist_id, String track_id) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/playlist/deleteTracks?playlist_id=" + playlist_id
                    + "&playlist_track_ids=" + track_id;
        }
        return String.format(Url_deleteTracks, App_id, playlist_id, track_id, getToken());
    }

    /**
     * Both forms URL-encode the title and desc, for example "My Mix" to "My+Mix". In the token
     * form an encoding failure yields an empty string.
     */
    public static String getCreatePlaylistUrl(String title, String desc, int mPub, int mColl) {
        // The OAuth form encodes with EncodeUtils.urlEncode and has no empty-string fallback of
        // its own.
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/playlist/create?name=" + EncodeUtils.urlEncode(title) + "&description=" + EncodeUtils.urlEncode(desc)
                    + "&is_public=" + mPub + "&is_collaborative=" + mColl;
        }
        try {
            return String.format(Url_CreatePlaylist, DataUtils.App_id, URLEncoder.encode(title, "UTF-8"), URLEncoder.encode(desc, "UTF-8"), mPub, mColl, getToken());
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Built like getCreatePlaylistUrl, except ids fills album_id unencoded, between the
     * collaboration flag and the token.
     */
    public static String getCreatePlaylistAlbumsUrl(String title, String desc, int mPub, int mColl, String ids) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/playlist/create?name=" + EncodeUtils.urlEncode(title) + "&description=" + EncodeUtils.urlEncode(desc)
                    + "&is_public=" + mPub + "&is_collaborative=" + mColl + "&album_id=" + ids;
        }
        try {
            return String.format(Url_CreatePlaylist_Albums, DataUtils.App_id, URLEncoder.encode(title, "UTF-8"), URLEncoder.encode(desc, "UTF-8"), mPub, mColl, ids, getToken());
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Built like getCreatePlaylistUrl, except ids fills track_ids unencoded, after the
     * collaboration flag and before the token.
     */
    public static String getCreatePlaylistTracksUrl(String title, String desc, int mPub, int mColl, String ids) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/playlist/create?name=" + EncodeUtils.urlEncode(title) + "&description=" + EncodeUtils.urlEncode(desc)
                    + "&is_public=" + mPub + "&is_collaborative=" + mColl + "&track_ids=" + ids;
        }
        try {
            return String.format(Url_CreatePlaylist_Tracks, DataUtils.App_id, URLEncoder.encode(title, "UTF-8"), URLEncoder.encode(desc, "UTF-8"), mPub, mColl, ids, getToken());
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Takes offset before limit. type fills the extra parameter, and artist_id and type are both
     * inserted unencoded.
     */
    public static String getSeeartistUrl(int offset, int limit, String artist_id, String type) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/artist/get?artist_id=" + artist_id + "&extra="
                    + type + "&offset=" + offset + "&limit=" + limit;
        }
        return String.format(Url_SeeArtist, DataUtils.App_id, artist_id, type, offset, limit, getToken());
    }

    /**
     * Same parameter order as getSeeartistUrl. id fills playlist_id and type fills extra.
     */
    public static String getPlaylistDetailUrl(int offset, int limit, String id, String type) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/playlist/get?playlist_id=" + id
                    + "&extra=" + type + "&offset=" + offset + "&limit=" + limit;
        }
        return String.format(Url_PlaylistDetail, App_id, id, type, offset, limit, getToken());
    }

    /**
     * Only the playlist id is sent, plus app_id and token in the token form.
     */
    public static String getSubscribeUrl(String id) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/playlist/subscribe?playlist_id=" + id;
        }
        return String.format(Url_Subscribe, App_id, id, getToken());
    }

    /**
     * Mirror of getSubscribeUrl for the unsubscribe endpoint.
     */
    public static String getUnSubscribeUrl(String id) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/playlist/unsubscribe?playlist_id=" + id;
        }
        return String.format(Url_UnSubscribe, App_id, id, getToken());
    }

    /**
     * Returns a single page of purchases with offset 0 and limit 500 in both forms.
     */
    public static String getPurchaseUrl() {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/purchase/getUserPurchases?offset=0&limit=500";
        }
        return String.format(Url_Purchase, App_id, getToken());
    }

    /**
     * The id is inserted unencoded into playlist_id.
     */
    public static String getDeletePlaylistUrl(String id) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/playlist/delete?playlist_id=" + id;
        }
        return String.format(Url_delPlaylist, App_id, id, getToken());
    }

    /**
     * newName is URL-encoded in both forms, as the create methods encode the title.
     */
    public static String getUpdatePlaylistNameUrl(String id, String newName, int mPub, int mColl) {
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            return "https://www.qobuz.com/api.json/0.2/playlist/update?playlist_id=" + id + "&name=" + EncodeUtils.urlEncode(newName)
                    + "&is_public=" + mPub + "&is_collaborative=" + mColl;
        }
        // Unlike the create methods, which use URLEncoder, the token form here also encodes with
        // EncodeUtils, so it has no empty-string fallback.
        return String.format(Url_UpdatePlaylistName, App_id, id, EncodeUtils.urlEncode(newName), mPub, mColl, getToken());
    }
}
