/*
 * Wraps Qobuz web API reads and writes, plus login and logout through a DLNA service provider, in
 * static calls that turn JSON replies into model items for the UI. Login and logout parse the
 * service's "Result" JSON into a user-info item, and parsing a login also adjusts the saved
 * streaming quality to the account's credential. Most catalogue reads build a URL through
 * DataUtils and first hand the body cached for that URL in LocalDBQobuzBody to the callback. They
 * then send a GET with the headers from getDefaultHeaderList, store the fresh body under the same
 * URL and parse it again, so one call can answer twice. Favorite pages are also kept in a
 * SharedPreferences file keyed by user, category, offset and limit, and the local favorite walk
 * reads them back. Write calls such as creating favorites or playlists report success with a null
 * list as soon as the request returns, without reading the body.
 */
package com.galsaza.action.qobuz;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayHeader;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzCredentialItem;
import com.galsaza.model.qobuz.QobuzDownloadChartsItem;
import com.galsaza.model.qobuz.QobuzFavoriteResult;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.QobuzRequestBody;
import com.galsaza.model.qobuz.QobuzSelectedByQobuzItem;
import com.galsaza.model.qobuz.QobuzSelectedByTheMediaItem;
import com.galsaza.model.qobuz.QobuzStreamingChartsItem;
import com.galsaza.model.qobuz.artist.ArtistAlbumItem;
import com.galsaza.model.qobuz.artist.ArtistAlbumTracks;
import com.galsaza.model.qobuz.artist.SimilarArtistItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailAlbumInfoItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.playlist.PlaylistDetailItem;
import com.galsaza.model.qobuz.playlist.TagsItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesAlbumItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesTrackItem;
import com.galsaza.model.qobuz.search.SearchAlbumsData;
import com.galsaza.model.qobuz.search.SearchAlbumsItem;
import com.galsaza.model.qobuz.search.SearchArticlesData;
import com.galsaza.model.qobuz.search.SearchArticlesItem;
import com.galsaza.model.qobuz.search.SearchArtistsData;
import com.galsaza.model.qobuz.search.SearchArtistsItem;
import com.galsaza.model.qobuz.search.SearchMainItem;
import com.galsaza.model.qobuz.search.SearchPlaylistsData;
import com.galsaza.model.qobuz.search.SearchPlaylistsItem;
import com.galsaza.model.qobuz.search.SearchTracksData;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.ByteIntConverter;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpDataUtil;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;
import com.galsaza.view.pagesmsccontent.qobuz.detail.QobuzDetailAdapter;
import com.galsaza.view.pagesmsccontent.qobuz.detail.QobuzDetailResult;
import com.zalsabex.SkinResourcesUtils;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmdpkit.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and the class keeps no mutable fields of its own; shared state lives in
 * QobuzSharedPreference, in the LocalDBQobuzBody cache keyed by URL, and in the favorite
 * preferences file.
 */
public class QobuzRequestAction {

    /**
     * Result channel for most requests. onFailed carries a negative code that differs per request
     * when the transport fails (for example -1000 for genres and -1001 for new releases), or 500
     * when a body can't be parsed. onSuccess may receive null, an empty list, or a list whose
     * single element wraps a whole response, depending on the method.
     */
    public interface IRequestCallBack {
        void onFailed(Throwable error, int code);

        void onSuccess(List<QobuzBaseItem> list);
    }

    /**
     * Name of the SharedPreferences file that holds raw favorite pages; getUserFavorites and
     * getLocalFavorite spell the same name inline, so a rename has to change all three places
     * together or the local walk will read an empty file.
     */
    private static final String FILE_NAME = "qobuz_favorite_data";
    public static final int PAGE_LIMIT = 100;

    /**
     * Starts from the common headers returned by OkHttpDataUtil and adds Qobuz authentication only
     * when LPMSQobuzAction reports OAuth login support. With DataUtils.isAuth2 set it adds a
     * single "Authorization: Bearer <token>" header; otherwise it adds X-App-Id and
     * X-User-Auth-Token, each only when its value is non-empty. With no saved token the list
     * carries no user authentication at all, and every request in this class is sent with the list
     * built here.
     */
    private static List<HttpRequestUtils.Param> getDefaultHeaderList() {
        List<HttpRequestUtils.Param> list = OkHttpDataUtil.getHeaders();
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            if (DataUtils.isAuth2) {
                // getAccount builds a fresh LPAccount from the saved user info on each call, so
                // the check and the header each read the stored token separately.
                if (!TextUtils.isEmpty(getAccount().getToken())) {
                    list.add(new HttpRequestUtils.Param("Authorization", "Bearer " + getAccount().getToken()));
                }
            } else {
                if (!TextUtils.isEmpty(DataUtils.sNewAppId)) {
                    list.add(new HttpRequestUtils.Param("X-App-Id", DataUtils.sNewAppId));
                }
                if (!TextUtils.isEmpty(getAccount().getToken())) {
                    list.add(new HttpRequestUtils.Param("X-User-Auth-Token", getAccount().getToken()));
                }
            }
        }
        return list;
    }

    /**
     * Builds an account tagged with source "Qobuz". Token, user name, password and id are copied
     * from the saved user info only when that info exists and holds a non-empty auth token;
     * otherwise the account carries only its source, which is how the header builder and the
     * favorite keys see a signed-out user.
     */
    public static LPAccount getAccount() {
        LPAccount acct = new LPAccount();
        acct.setSource("Qobuz");
        QobuzGetUserInfoItem userInfo = QobuzSharedPreference.getInstance().getUserInfo();
        // A saved user info without an auth token is treated as signed out, so its names and id
        // are not copied either.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.auth_token)) {
            acct.setToken(userInfo.auth_token);
            acct.setUserName(userInfo.username);
            acct.setUserPassword(userInfo.password);
            acct.setUserId(userInfo.id);
        }
        return acct;
    }

    /**
     * Convenience overload that logs in through the application's current server provider; when
     * there is no provider the listener hears a failure at once and no request is made.
     */
    public static void getUserLogin(String accountSource, String username, String password, String proxy, final IGetUserInfoListener listener) {
        getUserLogin(ZentaliaApplication.me.GetCurrentServerProvider(), accountSource, username, password, proxy, listener);
    }

    /**
     * Delegates the login to the DLNA service and parses the "Result" entry of its reply with
     * parseGetUserInfoResult. An empty result becomes a failure, and any service failure is logged
     * and replaced with a fixed "User Login Failed." exception, so the original cause reaches only
     * the log. On success the listener may receive null when the result text is not a JSON object.
     */
    public static void getUserLogin(DlnaServiceProvider dlnaService, String accountSource, String username, String password, String proxy, final IGetUserInfoListener listener) {
        // Checked before any call so the listener always hears back, even with no service to ask.
        if (dlnaService == null) {
            if (listener != null) {
                listener.onFailure(new Exception("dlna service is null"));
            }
            return;
        }
        dlnaService.makeDlnaUserLogin(accountSource, username, password, proxy, new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                if (listener != null) {
                    // The reply map is expected to carry the JSON text under "Result"; toString
                    // turns it into the string both parsers take.
                    String jsonData = datamap.get("Result").toString();
                    if (!TextUtils.isEmpty(jsonData)) {
                        // Parsing here also rewrites the saved streaming quality when a credential
                        // comes back, before the listener runs.
                        QobuzGetUserInfoItem userInfoItem = parseGetUserInfoResult(jsonData);
                        listener.onSuccess(userInfoItem);
                    } else {
                        listener.onFailure(new Exception("getUserLogin empty"));
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // Only this log line keeps the underlying error message; the listener gets the
                // fixed text below.
                LogsUtil.i("MUZO-UI", "Qobuz login error : " + error.getMessage());
                if (listener != null) {
                    listener.onFailure(new Exception("User Login Failed."));
                }
            }
        });
    }

    /**
     * Same flow as getUserLogin but through makeDlnaUserLogout, and only the "msg" field of the
     * reply is read. The provider is always the application's current one; there is no overload
     * taking a provider, and a missing provider fails at once with "dlna service is null".
     */
    public static void getQobuzLogout(String accountSource, final IGetUserInfoListener listener) {
        DlnaServiceProvider dlnaService = ZentaliaApplication.me.GetCurrentServerProvider();
        if (dlnaService == null) {
            if (listener != null) {
                listener.onFailure(new Exception("dlna service is null"));
            }
            return;
        }
        dlnaService.makeDlnaUserLogout(accountSource, new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                if (listener != null) {
                    String jsonData = datamap.get("Result").toString();
                    if (!TextUtils.isEmpty(jsonData)) {
                        // The logout item carries only msg; every user field keeps its default.
                        QobuzGetUserInfoItem userInfoItem = parseLogoutResult(jsonData);
                        listener.onSuccess(userInfoItem);
                    } else {
                        listener.onFailure(new Exception("getQobuzLogout empty"));
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (listener != null) {
                    // As with login, the service error is replaced by a fixed message.
                    listener.onFailure(new Exception("User Logout Failed."));
                }
            }
        });
    }

    /**
     * Keeps only "msg", using an empty string when the field is absent or null, so a successful
     * parse never leaves msg null. Returns null when the text is not a JSON object, and the
     * listener then receives that null.
     */
    private static QobuzGetUserInfoItem parseLogoutResult(String data) {
        QobuzGetUserInfoItem userInfoItem = new QobuzGetUserInfoItem();
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (!jsonObject.isNull("msg")) {
                userInfoItem.msg = jsonObject.getString("msg");
            } else {
                userInfoItem.msg = "";
            }
            return userInfoItem;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Turns the login reply into a user-info item and, as a side effect, adjusts the saved
     * streaming quality to the account's credential. A reply whose msg is "not login" or "action
     * timeout" yields an item with msg "not login" and nothing else. A reply with a user object
     * gets msg "Auto_Define" plus the user fields. Malformed JSON returns null, dropping any
     * fields already read.
     */
    public static QobuzGetUserInfoItem parseGetUserInfoResult(String data) {
        QobuzGetUserInfoItem userInfoItem = new QobuzGetUserInfoItem();
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (!jsonObject.isNull("msg")) {
                userInfoItem.msg = jsonObject.getString("msg");
            }
            // Both messages collapse to "not login" so callers test a single value; returning here
            // skips the user fields and the token.
            if (userInfoItem.msg != null && (userInfoItem.msg.equals("not login") || userInfoItem.msg.equals("action timeout"))) {
                userInfoItem.msg = "not login";
                return userInfoItem;
            }
            // Each user field is copied only when present and non-null, so missing ones keep the
            // item's defaults.
            if (!jsonObject.isNull("user")) {
                JSONObject user = jsonObject.getJSONObject("user");
                if (user != null) {
                    // Overwrites any msg read above; an item with user data always carries this
                    // value.
                    userInfoItem.msg = "Auto_Define";
                    if (!user.isNull("id")) {
                        userInfoItem.id = user.getString("id");
                    }
                    if (!user.isNull("email")) {
                        userInfoItem.email = user.getString("email");
                    }
                    if (!user.isNull("login")) {
                        userInfoItem.login = user.getString("login");
                    }
                    if (!user.isNull("firstname")) {
                        userInfoItem.firstname = user.getString("firstname");
                    }
                    if (!user.isNull("lastname")) {
                        userInfoItem.lastname = user.getString("lastname");
                    }
                    if (!user.isNull("country_code")) {
                        userInfoItem.country_code = user.getString("country_code");
                    }
                    if (!user.isNull("language_code")) {
                        userInfoItem.language_code = user.getString("language_code");
                    }
                    if (!user.isNull("zone")) {
                        userInfoItem.zone = user.getString("zone");
                    }
                    if (!user.isNull("store")) {
                        userInfoItem.store = user.getString("store");
                    }
                    if (!user.isNull("country")) {
                        userInfoItem.country = user.getString("country");
                    }
                    if (!user.isNull("avatar")) {
                        userInfoItem.avatar = user.getString("avatar");
                    }
                    if (!user.isNull("username")) {
                        userInfoItem.username = user.getString("username");
                    }
                    // The password comes from the key "user_password", not "password".
                    if (!user.isNull("user_password")) {
                        userInfoItem.password = user.getString("user_password");
                    }
                    // A credential that fails to parse yields null, which skips both the quality
                    // rule and the credentialItem field, leaving the stored quality as it was.
                    if (!user.isNull("credential")) {
                        QobuzCredentialItem credentialItem = parseCredentialItem(user.getJSONObject("credential"));
                        if (credentialItem != null) {
                            // The stored quality is adjusted before the item is returned. Traced:
                            // stored -1 with hires_purchases_streaming true saves 4, with false
                            // saves 2; stored 4 with false is lowered to 2; stored 3 or 4 with
                            // true is kept; any stored value from 0 to 2 is kept whatever the flag
                            // says.
                            int streamingQuality = QobuzSharedPreference.getInstance().getStreamingQuality();
                            if (streamingQuality < 0) {
                                if (credentialItem.parameters_hires_purchases_streaming) {
                                    QobuzSharedPreference.getInstance().saveStreamingQuality(4);
                                } else {
                                    QobuzSharedPreference.getInstance().saveStreamingQuality(2);
                                }
                            } else if (streamingQuality > 2 && !credentialItem.parameters_hires_purchases_streaming) {
                                QobuzSharedPreference.getInstance().saveStreamingQuality(2);
                            }
                            userInfoItem.credentialItem = credentialItem;
                        }
                    }
                }
            }
            // The token sits at the top level of the reply, outside "user", and is read even when
            // no user object came back.
            if (!jsonObject.isNull("user_auth_token")) {
                userInfoItem.auth_token = jsonObject.getString("user_auth_token");
            }
            return userInfoItem;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a credential object and its nested "parameters" flags and labels. A null input gives
     * an empty item rather than null, while a type mismatch such as a non-boolean flag gives null,
     * in which case the login parser skips both the credential and the quality adjustment.
     */
    private static QobuzCredentialItem parseCredentialItem(JSONObject jsonObject) {
        QobuzCredentialItem credentialItem = new QobuzCredentialItem();
        if (jsonObject == null) {
            return credentialItem;
        }
        try {
            if (!jsonObject.isNull("id")) {
                credentialItem.id = jsonObject.getString("id");
            }
            if (!jsonObject.isNull("label")) {
                // The JSON key "label" is stored in the field spelled lable; the parameters' own
                // label goes to parameters_label below.
                credentialItem.lable = jsonObject.getString("label");
            }
            if (!jsonObject.isNull("description")) {
                credentialItem.description = jsonObject.getString("description");
            }
            // Each flag inside "parameters" is set only when present and non-null, so a missing
            // flag keeps the item's default.
            if (!jsonObject.isNull("parameters")) {
                JSONObject parameters = jsonObject.getJSONObject("parameters");
                if (!parameters.isNull("lossy_streaming")) {
                    credentialItem.parameters_lossy_streaming = parameters.getBoolean("lossy_streaming");
                }
                if (!parameters.isNull("lossless_streaming")) {
                    credentialItem.parameters_lossless_streaming = parameters.getBoolean("lossless_streaming");
                }
                if (!parameters.isNull("hires_streaming")) {
                    credentialItem.parameters_hires_streaming = parameters.getBoolean("hires_streaming");
                }
                if (!parameters.isNull("hires_purchases_streaming")) {
                    credentialItem.parameters_hires_purchases_streaming = parameters.getBoolean("hires_purchases_streaming");
                }
                if (!parameters.isNull("mobile_streaming")) {
                    credentialItem.parameters_mobile_streaming = parameters.getBoolean("mobile_streaming");
                }
                if (!parameters.isNull("offline_streaming")) {
                    credentialItem.parameters_offline_streaming = parameters.getBoolean("offline_streaming");
                }
                if (!parameters.isNull("hfp_purchase")) {
                    credentialItem.parameters_hfp_purchase = parameters.getBoolean("hfp_purchase");
                }
                if (!parameters.isNull("label")) {
                    credentialItem.parameters_label = parameters.getString("label");
                }
                if (!parameters.isNull("short_label")) {
                    credentialItem.parameters_short_label = parameters.getString("short_label");
                }
            }
            return credentialItem;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Login and logout results. onFailure receives a fixed-message exception rather than the
     * service's own error, and onSuccess can receive null when the reply isn't parseable.
     */
    public interface IGetUserInfoListener {
        void onFailure(Throwable error);

        void onSuccess(QobuzGetUserInfoItem qobuzGetUserInfoItem);
    }

    /**
     * Fetches the genre list, reading the "genres" object and then its "items" array through
     * parseGenresData. The cached body is parsed and delivered before the request is even issued,
     * so that first callback runs on the calling thread and a second may follow from the network.
     * A body without "genres" produces no callback at all from that path.
     */
    public static void searchAllGenres(final IRequestCallBack callBack) {
        String url = DataUtils.getAllGenresUrl();
        // Serve the cached response first, then refresh from the network.
        QobuzRequestBody data = LocalDBQobuzBody.getInstance().queryData(url);
        // A cached row counts only when it carries a non-empty URL. A cached body that fails to
        // parse reports 500 with "json error", and the network request below still goes out.
        if (data != null && data.searchUrl != null && data.searchUrl.length() > 0) {
            String backMsg = new String(data.content);
            try {
                JSONObject jsonObjectAll = new JSONObject(backMsg);
                // Without a "genres" object the cached copy yields no callback, so only the
                // network reply can answer.
                if (!jsonObjectAll.isNull("genres")) {
                    JSONObject obj_genres = jsonObjectAll.getJSONObject("genres");
                    List<QobuzBaseItem> list = parseGenresData(obj_genres);
                    callBack.onSuccess(list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onFailed(new Exception("json error"), 500);
            }
        }

        LogsUtil.i("MUZO-UI", "searchAllGenres url = " + url);
        // The request goes out whether or not the cache answered, so a caller can see two
        // deliveries for one call.
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object t) {
                if (t == null) {
                    // onFailure here is this callback's own method, so a null response is reported
                    // like a transport failure.
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem item = (OkHttpResponseItem) t;
                if (item == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                try {
                    String backMsg = item.body;
                    // The raw body is stored under the request URL before parsing, so even a body
                    // that fails to parse is cached and will report a parse error from the cache
                    // on the next call.
                    QobuzRequestBody body = new QobuzRequestBody();
                    body.searchUrl = url;
                    body.content = backMsg.getBytes();
                    LocalDBQobuzBody.getInstance().insertData(body);

                    JSONObject jsonObjectAll = new JSONObject(backMsg);
                    if (!jsonObjectAll.isNull("genres")) {
                        JSONObject obj_genres = jsonObjectAll.getJSONObject("genres");
                        List<QobuzBaseItem> list = parseGenresData(obj_genres);
                        callBack.onSuccess(list);
                    }
                } catch (JSONException e) {
                    // Fresh-body parse errors report 500 with the parser's own message, unlike the
                    // cache path's fixed "json error".
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    // Transport failures of this request report -1000.
                    callBack.onFailed(e, -1000);
                }
            }
        });

    }

    /**
     * Maps each entry of "items" through getGenresItem, skipping entries that give null. Returns
     * null rather than an empty list when the input is null, has no "items" or hits a JSON error,
     * so the genre callback can receive null.
     */
    private static List<QobuzBaseItem> parseGenresData(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        try {
            if (!jsonObject.isNull("items")) {
                JSONArray jsonArray = jsonObject.getJSONArray("items");
                if (jsonArray == null) {
                    return null;
                }
                List<QobuzBaseItem> list = new ArrayList<QobuzBaseItem>();
                int len = jsonArray.length();
                // Genres that fail to parse are skipped, so the list can be shorter than the
                // array.
                for (int i = 0; i < len; i++) {
                    JSONObject jsb_Genre = jsonArray.getJSONObject(i);
                    QobuzBaseItem item = getGenresItem(jsb_Genre);
                    if (item != null) {
                        list.add(item);
                    }
                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads one page of new-release albums. DataUtils takes the limit before the offset, the
     * reverse of this method's parameters. Both the cached and the fresh body go through
     * praseData1 with no id to skip, and transport failures report -1001.
     */
    public static void searchNewReleases(int limit, int offset, final IRequestCallBack callBack) {
        String url = DataUtils.getNewReleaseUrl(limit, offset);
        // Serve the cached response first, then refresh from the network.
        QobuzRequestBody data = LocalDBQobuzBody.getInstance().queryData(url);
        // The cached row is matched by the exact URL, so each offset and limit pair looks up its
        // own stored body.
        if (data != null && data.searchUrl != null && data.searchUrl.length() > 0) {
            String backMsg = new String(data.content);
            try {
                JSONObject jsonObject = new JSONObject(backMsg);
                // An empty ignordid turns the id filter off, so every album in the reply is kept.
                List<QobuzBaseItem> albums = praseData1(jsonObject, "");
                callBack.onSuccess(albums);
            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onFailed(new Exception("json error"), 500);
            }
        }

        LogsUtil.i("MUZO-UI", "releae url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object t) {
                if (t == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem item = (OkHttpResponseItem) t;
                if (item == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                try {
                    String backMsg = item.body;
                    QobuzRequestBody body = new QobuzRequestBody();
                    body.searchUrl = url;
                    body.content = backMsg.getBytes();

                    // Stored before parsing, as in the other list requests, so the next call's
                    // cache path sees this body.
                    LocalDBQobuzBody.getInstance().insertData(body);

                    JSONObject jsonObject = new JSONObject(backMsg);
                    List<QobuzBaseItem> albums = praseData1(jsonObject, "");
                    callBack.onSuccess(albums);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A fresh body that fails to parse reports 500; the cached delivery, if any,
                    // has already happened.
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1001);
                }
            }
        });

    }

    /**
     * Reads "albums" then its "items" and maps each album with getNewReleaseItem. When ignordid is
     * non-empty, an album with exactly that id is left out: with ignordid "a1" and items a1, a2,
     * a3 the list holds a2 and a3. Missing keys give an empty list, and a JSON error returns the
     * albums read before it.
     */
    private static List<QobuzBaseItem> praseData1(JSONObject jsonObject, String ignordid) {
        List<QobuzBaseItem> list = new ArrayList<QobuzBaseItem>();
        if (jsonObject == null) {
            return list;
        }
        try {
            JSONObject albums = null;
            JSONArray jsonArray = null;
            if (!jsonObject.isNull("albums")) {
                albums = jsonObject.getJSONObject("albums");
            }
            if (albums != null && !albums.isNull("items")) {
                jsonArray = albums.getJSONArray("items");
            }
            if (jsonArray == null) {
                return list;
            }
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject album = jsonArray.getJSONObject(i);
                QobuzBaseItem item = getNewReleaseItem(album);
                // getNewReleaseItem returns an item for every entry, so the id comparison always
                // has an item to inspect.
                if (TextUtils.isEmpty(ignordid) || !ignordid.equals(item.id)) {
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Copies an album object into a new-release item: image sizes, artist, label, genre with its
     * path, release dates, counts, rights flags, audio limits and attached articles. Each key is
     * read only when present and non-null. A value of the wrong type throws and ends the copy at
     * that key, so the item comes back with only the fields before it; a null input gives an empty
     * item.
     */
    private static QobuzBaseItem getNewReleaseItem(JSONObject jsb_new_releases) {
        QobuzNewReleasesItem item = new QobuzNewReleasesItem();
        if (jsb_new_releases == null)
            return item;
        try {
            //image
            if (!jsb_new_releases.isNull("image")) {
                JSONObject jsb_image = jsb_new_releases.getJSONObject("image");
                if (!jsb_image.isNull("thumbnail")) {
                    item.image_thumbnail = jsb_image.getString("thumbnail");
                }
                if (!jsb_image.isNull("small")) {
                    item.image_small = jsb_image.getString("small");
                }
                if (!jsb_image.isNull("large")) {
                    item.image_large = jsb_image.getString("large");
                }
            }
            //media_count
            if (!jsb_new_releases.isNull("media_count")) {
                // media_count is read as an int, so a non-numeric value ends the copy here and
                // leaves artist, label and everything after unset.
                item.media_count = jsb_new_releases.getInt("media_count");
            }
            //artist
            if (!jsb_new_releases.isNull("artist")) {
                JSONObject jsb_artist = jsb_new_releases.getJSONObject("artist");
                if (!jsb_artist.isNull("name")) {
                    item.artist_name = jsb_artist.getString("name");
                }
                if (!jsb_artist.isNull("id")) {
                    item.artist_id = jsb_artist.getString("id");
                }
                if (!jsb_artist.isNull("albums_count")) {
                    item.artist_albums_count = jsb_artist.getInt("albums_count");
                }
                if (!jsb_artist.isNull("slug")) {
                    item.artist_slug = jsb_artist.getString("slug");
                }
            }
            //label
            if (!jsb_new_releases.isNull("label")) {
                JSONObject jsb_label = jsb_new_releases.getJSONObject("label");
                if (!jsb_label.isNull("name")) {
                    item.label_name = jsb_label.getString("name");
                }
                if (!jsb_label.isNull("id")) {
                    // Label id is an int in this item, while the search and purchase parsers keep
                    // it as a string.
                    item.label_id = jsb_label.getInt("id");
                }
                if (!jsb_label.isNull("albums_count")) {
                    item.label_albums_count = jsb_label.getInt("albums_count");
                }
                if (!jsb_label.isNull("supplier_id")) {
                    item.label_supplier_id = jsb_label.getInt("supplier_id");
                }
                if (!jsb_label.isNull("slug")) {
                    item.label_slug = jsb_label.getString("slug");
                }
            }
            //released_at
            if (!jsb_new_releases.isNull("released_at")) {
                item.released_at = jsb_new_releases.getString("released_at");
            }
            //release_date_original
            if (!jsb_new_releases.isNull("release_date_original")) {
                item.release_date_original = jsb_new_releases.getString("release_date_original");
            }
            //title
            if (!jsb_new_releases.isNull("title")) {
                item.title = jsb_new_releases.getString("title");
            }
            //qobuz_id
            if (!jsb_new_releases.isNull("qobuz_id")) {
                // qobuz_id is read as a long here; the search and detail parsers keep it as text.
                item.qobuz_id = jsb_new_releases.getLong("qobuz_id");
            }
            //duration
            if (!jsb_new_releases.isNull("duration")) {
                item.duration = jsb_new_releases.getLong("duration");
            }
            //tracks_count
            if (!jsb_new_releases.isNull("tracks_count")) {
                item.tracks_count = jsb_new_releases.getInt("tracks_count");
            }
            //popularity
            if (!jsb_new_releases.isNull("popularity")) {
                // popularity is kept as text whatever number format the reply uses.
                item.popularity = jsb_new_releases.getString("popularity");
            }
            //genre
            if (!jsb_new_releases.isNull("genre")) {
                JSONObject jsb_genre = jsb_new_releases.getJSONObject("genre");
                if (!jsb_genre.isNull("name")) {
                    item.genre_name = jsb_genre.getString("name");
                }
                if (!jsb_genre.isNull("id")) {
                    item.genre_id = jsb_genre.getInt("id");
                }

                // Genre path ids are appended to the item's existing list in the order the array
                // gives them.
                if (!jsb_genre.isNull("path")) {
                    JSONArray jsa_path = jsb_genre.getJSONArray("path");
                    if (jsa_path != null) {
                        int count = jsa_path.length();
                        for (int i = 0; i < count; i++) {
                            item.genre_path.add(jsa_path.getInt(i));
                        }
                    }
                }

                if (!jsb_genre.isNull("color")) {
                    item.genre_color = jsb_genre.getString("color");
                }
                if (!jsb_genre.isNull("slug")) {
                    item.genre_slug = jsb_genre.getString("slug");
                }
            }
            //id
            if (!jsb_new_releases.isNull("id")) {
                item.id = jsb_new_releases.getString("id");
            }
            //streamable_at
            if (!jsb_new_releases.isNull("streamable_at")) {
                item.streamable_at = jsb_new_releases.getString("streamable_at");
            }
            //purchasable
            if (!jsb_new_releases.isNull("purchasable")) {
                item.purchasable = jsb_new_releases.getBoolean("purchasable");
            }
            //previewable
            if (!jsb_new_releases.isNull("previewable")) {
                item.previewable = jsb_new_releases.getBoolean("previewable");
            }
            //streamable
            if (!jsb_new_releases.isNull("streamable")) {
                item.streamable = jsb_new_releases.getBoolean("streamable");
            }
            //sampleable
            if (!jsb_new_releases.isNull("sampleable")) {
                item.sampleable = jsb_new_releases.getBoolean("sampleable");
            }
            //downloadable
            if (!jsb_new_releases.isNull("downloadable")) {
                item.downloadable = jsb_new_releases.getBoolean("downloadable");
            }
            //displayable
            if (!jsb_new_releases.isNull("displayable")) {
                item.displayable = jsb_new_releases.getBoolean("displayable");
            }
            //maximum_sampling_rate
            if (!jsb_new_releases.isNull("maximum_sampling_rate")) {
                // Sampling rate and bit depth are kept as text, so no number parsing can fail on
                // them.
                item.maximum_sampling_rate = jsb_new_releases.getString("maximum_sampling_rate");
            }
            //maximum_bit_depth
            if (!jsb_new_releases.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth = jsb_new_releases.getString("maximum_bit_depth");
            }
            //articles
            if (!jsb_new_releases.isNull("articles")) {
                // Articles are parsed by getArticlesItem; an article that fails to parse is
                // skipped rather than ending the album.
                JSONArray jsa_articles = jsb_new_releases.getJSONArray("articles");
                if (jsa_articles != null) {
                    int count = jsa_articles.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject jsb_ch = jsa_articles.getJSONObject(i);
                        SearchArticlesItem temp = getArticlesItem(jsb_ch);
                        if (temp != null)
                            item.mArticlesList.add(temp);
                    }
                }
            }

            //hires
            if (!jsb_new_releases.isNull("hires")) {
                // hires is read last, so any earlier type error leaves it at its default.
                item.hires = jsb_new_releases.getBoolean("hires");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Copies one purchase article: id, label, price, type, URL, description and currency. The JSON
     * key "type" lands in itemType. Returns null for a null input or any JSON error, so callers
     * drop that article.
     */
    private static SearchArticlesItem getArticlesItem(JSONObject jsb_ch) {
        if (jsb_ch == null)
            return null;
        SearchArticlesItem item = new SearchArticlesItem();
        try {
            if (!jsb_ch.isNull("id")) {
                item.id = jsb_ch.getString("id");
            }
            if (!jsb_ch.isNull("label")) {
                item.label = jsb_ch.getString("label");
            }
            if (!jsb_ch.isNull("price")) {
                item.price = jsb_ch.getString("price");
            }
            if (!jsb_ch.isNull("type")) {
                item.itemType = jsb_ch.getString("type");
            }
            if (!jsb_ch.isNull("url")) {
                item.url = jsb_ch.getString("url");
            }
            if (!jsb_ch.isNull("description")) {
                item.description = jsb_ch.getString("description");
            }
            if (!jsb_ch.isNull("currency")) {
                item.currency = jsb_ch.getString("currency");
            }
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Delivers the cached response first (if any), then refreshes from the network.
    public static void searchQobuzPlaylists(final int offset, final int limit, final IRequestCallBack callBack) {
        // Loads a page of playlists through parseData2 and reports transport failures as -1002.
        // The cache is keyed by the URL that DataUtils builds from limit and offset, so each page
        // has its own stored body, and a stored body that fails to parse reports 500 before the
        // request goes out.
        final String url = DataUtils.getPlaylistsUrl(limit, offset);
        QobuzRequestBody data = LocalDBQobuzBody.getInstance().queryData(url);
        if (data != null) {
            if (data.searchUrl != null) {
                if (data.searchUrl.length() > 0) {
                    String body = new String(data.content);
                    try {
                        JSONObject jsonb = new JSONObject(body);
                        List<QobuzBaseItem> list = parseData2(jsonb);
                        callBack.onSuccess(list);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        callBack.onFailed(new Exception("json error"), 500);
                    }
                }
            }
        }

        LogsUtil.i("MUZO-UI", "searchQobuzPlaylists url = " + url);

        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object t_response) {
                if (t_response == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem item = (OkHttpResponseItem) t_response;
                if (item == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                try {
                    String body = item.body;

                    QobuzRequestBody temp = new QobuzRequestBody();
                    temp.searchUrl = url;
                    temp.content = body.getBytes();

                    // Stored before parsing, so the next call for the same page can answer from
                    // the cache first.
                    LocalDBQobuzBody.getInstance().insertData(temp);

                    JSONObject jsonb = new JSONObject(body);
                    List<QobuzBaseItem> list = parseData2(jsonb);
                    callBack.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }

            }

            @Override
            public void onFailure(Exception error) {
                if (callBack != null)
                    callBack.onFailed(error, -1002);
            }
        });
    }

    /**
     * Reads "playlists" then its "items" and maps each entry through getQobuzPlaylistsItem. A
     * "playlists" value whose text is "null" is treated as absent. Missing keys give an empty
     * list, never null, and a JSON error keeps the entries parsed so far.
     */
    private static List<QobuzBaseItem> parseData2(JSONObject json) {
        List<QobuzBaseItem> list = new ArrayList<>();
        if (json == null)
            return list;
        try {
            JSONObject jsb_playlists = null;
            if (!json.isNull("playlists")) {
                jsb_playlists = json.getJSONObject("playlists");
            }
            // The text check catches a "playlists" object that prints as "null" even though isNull
            // let it through.
            if (jsb_playlists == null || jsb_playlists.toString().equals("null")) {
                return list;
            }
            if (!jsb_playlists.isNull("items")) {
                JSONArray jsa_items = jsb_playlists.getJSONArray("items");
                if (jsa_items != null) {
                    int count = jsa_items.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject jsb = jsa_items.getJSONObject(i);
                        if (jsb != null) {
                            QobuzBaseItem item = getQobuzPlaylistsItem(jsb);
                            if (item != null)
                                list.add(item);
                        }
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds a QobuzPlaylistItem from one playlist object: tags, genres, three image arrays,
     * owner, flags and counts. tracks_count and users_count stay strings. A JSON error leaves a
     * partly filled item, which is still returned, so callers never see null for a real object.
     */
    private static QobuzBaseItem getQobuzPlaylistsItem(JSONObject jsb_playlist_origin) {
        if (jsb_playlist_origin == null) {
            return null;
        }
        QobuzPlaylistItem item = new QobuzPlaylistItem();
        try {
            //tags
            if (!jsb_playlist_origin.isNull("tags")) {
                JSONArray jsa_tags = jsb_playlist_origin.getJSONArray("tags");
                if (jsa_tags != null) {
                    int count = jsa_tags.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject jsb = jsa_tags.getJSONObject(i);
                        if (jsb != null) {
                            // Tags that fail to parse come back null and are skipped.
                            TagsItem temp = getTagItem(jsb);
                            if (temp != null)
                                item.mTagsList.add(temp);
                        }
                    }
                }
            }
            //tracks_count
            if (!jsb_playlist_origin.isNull("tracks_count")) {
                // Kept as a string, unlike the album parsers that read tracks_count as an int.
                item.tracks_count = jsb_playlist_origin.getString("tracks_count");
            }
            if (!jsb_playlist_origin.isNull("public_at")) {
                item.public_at = jsb_playlist_origin.getString("public_at");
            }

            //genres
            if (!jsb_playlist_origin.isNull("genres")) {
                JSONArray jsa_genres = jsb_playlist_origin.getJSONArray("genres");
                if (jsa_genres != null) {
                    int count = jsa_genres.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject jsb = jsa_genres.getJSONObject(i);
                        if (jsb != null) {
                            GenresItem temp = getGenresItem(jsb);
                            if (temp != null)
                                item.mGenresList.add(temp);
                        }
                    }
                }
            }

            //images150
            if (!jsb_playlist_origin.isNull("images150")) {
                // images150, images300 and images fill image_small, image_large and
                // image_thumbnail by position; an empty URL leaves its slot untouched rather than
                // clearing it.
                JSONArray jsa_images150 = jsb_playlist_origin.getJSONArray("images150");
                if (jsa_images150 != null) {
                    int count = jsa_images150.length();
                    for (int i = 0; i < count; i++) {
                        String path = jsa_images150.getString(i);
                        if (!StringUtils.isEmpty(path))
                            item.image_small[i] = path;
                    }
                }
            }
            //is_collaborative
            if (!jsb_playlist_origin.isNull("is_collaborative")) {
                item.is_collaborative = jsb_playlist_origin.getBoolean("is_collaborative");
            }
            //images300
            if (!jsb_playlist_origin.isNull("images300")) {
                JSONArray jsa_images300 = jsb_playlist_origin.getJSONArray("images300");
                if (jsa_images300 != null) {
                    int count = jsa_images300.length();
                    for (int i = 0; i < count; i++) {
                        String path = jsa_images300.getString(i);
                        if (!StringUtils.isEmpty(path))
                            item.image_large[i] = path;
                    }
                }
            }
            //users_count
            if (!jsb_playlist_origin.isNull("users_count")) {
                item.users_count = jsb_playlist_origin.getString("users_count");
            }
            //id
            if (!jsb_playlist_origin.isNull("id")) {
                item.id = jsb_playlist_origin.getString("id");
            }
            //duration
            if (!jsb_playlist_origin.isNull("duration")) {
                // duration arrives as text and becomes a long only when
                // ByteIntConverter.isNumDigits accepts it; otherwise setDuration is not called.
                String duration = jsb_playlist_origin.getString("duration");
                if (ByteIntConverter.isNumDigits(duration)) {
                    item.setDuration(Long.parseLong(duration));
                }
            }
            //updated_at
            if (!jsb_playlist_origin.isNull("updated_at")) {
                item.updated_at = jsb_playlist_origin.getString("updated_at");
            }
            //is_featured
            if (!jsb_playlist_origin.isNull("is_featured")) {
                item.is_featured = jsb_playlist_origin.getBoolean("is_featured");
            }
            //is_public
            if (!jsb_playlist_origin.isNull("is_public")) {
                item.is_public = jsb_playlist_origin.getBoolean("is_public");
            }
            //description
            if (!jsb_playlist_origin.isNull("description")) {
                item.description = jsb_playlist_origin.getString("description");
            }
            //is_published
            if (!jsb_playlist_origin.isNull("is_published")) {
                item.is_published = jsb_playlist_origin.getBoolean("is_published");
            }
            //name
            if (!jsb_playlist_origin.isNull("name")) {
                item.name = jsb_playlist_origin.getString("name");
            }
            //images
            if (!jsb_playlist_origin.isNull("images")) {
                JSONArray jsa_images = jsb_playlist_origin.getJSONArray("images");
                if (jsa_images != null) {
                    int count = jsa_images.length();
                    for (int i = 0; i < count; i++) {
                        String path = jsa_images.getString(i);
                        if (!StringUtils.isEmpty(path))
                            item.image_thumbnail[i] = path;
                    }
                }
            }
            //created_at
            if (!jsb_playlist_origin.isNull("created_at")) {
                item.created_at = jsb_playlist_origin.getString("created_at");
            }
            //owner
            if (!jsb_playlist_origin.isNull("owner")) {
                // Owner id and name are what parseUserPlaylist compares against the saved user.
                JSONObject jsb_owner = jsb_playlist_origin.getJSONObject("owner");
                if (!jsb_owner.isNull("id")) {
                    item.owner_id = jsb_owner.getString("id");
                }
                if (!jsb_owner.isNull("name")) {
                    item.owner_name = jsb_owner.getString("name");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Copies a genre's id, percent, name, slug, color and path into a GenresItem. Unlike the album
     * parsers it returns null on a JSON error, so one bad genre is dropped from the list instead
     * of appearing half filled. It serves the genre list, playlist genres and search playlists
     * alike.
     */
    private static GenresItem getGenresItem(JSONObject jsb_Genre) {
        if (jsb_Genre == null)
            return null;
        GenresItem item = new GenresItem();
        try {
            //id
            if (!jsb_Genre.isNull("id")) {
                item.id = jsb_Genre.getString("id");
            }
            //percent
            if (!jsb_Genre.isNull("percent")) {
                item.percent = jsb_Genre.getString("percent");
            }
            //name
            if (!jsb_Genre.isNull("name")) {
                item.name = jsb_Genre.getString("name");
            }
            //slug
            if (!jsb_Genre.isNull("slug")) {
                item.slug = jsb_Genre.getString("slug");
            }
            //color
            if (!jsb_Genre.isNull("color")) {
                item.color = jsb_Genre.getString("color");
            }
            //path
            if (!jsb_Genre.isNull("path")) {
                // Path ids are appended in the array's order to the item's list.
                JSONArray jsa_path = jsb_Genre.getJSONArray("path");
                int count = jsa_path.length();
                for (int i = 0; i < count; i++) {
                    item.path.add(jsa_path.getInt(i));
                }
            }
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Streaming-charts counterpart of praseData1: reads "albums" then "items" and maps each entry
     * through getStreamingChartsItem, with no id filter. Missing keys give an empty list, and a
     * JSON error keeps the albums parsed so far.
     */
    private static List<QobuzBaseItem> parseData3(JSONObject json) {
        List<QobuzBaseItem> itemList = new ArrayList<>();
        if (json == null) return itemList;
        try {
            JSONObject json_albums = json.isNull("albums") ? null : json.getJSONObject("albums");
            JSONArray json_items = (json_albums == null || json_albums.isNull("items")) ? null : json_albums.getJSONArray("items");
            if (json_items == null)
                return itemList;
            int length = json_items.length();
            for (int i = 0; i < length; i++) {
                JSONObject json_item = json_items.getJSONObject(i);
                QobuzBaseItem item = getStreamingChartsItem(json_item);
                if (item != null) {
                    itemList.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemList;
    }

    /** image image_thumbnail, small, large */
    private static QobuzBaseItem getStreamingChartsItem(JSONObject json_item) {
        // Fills a QobuzStreamingChartsItem with the same album fields as getNewReleaseItem except
        // the genre path and articles. Numeric ids and counts are read as ints or longs, so a
        // non-numeric value throws and stops the copy at that key; the partial item is still
        // returned. A null input gives an empty item.
        QobuzStreamingChartsItem item = new QobuzStreamingChartsItem();
        if (json_item == null) return item;
        try {
            if (!json_item.isNull("image")) {
                JSONObject json_image = json_item.getJSONObject("image");
                if (!json_image.isNull("thumbnail")) {
                    item.image_thumbnail = json_image.getString("thumbnail");
                }
                if (!json_image.isNull("small")) {
                    item.image_small = json_image.getString("small");
                }
                if (!json_image.isNull("large")) {
                    item.image_large = json_image.getString("large");
                }
            }
            if (!json_item.isNull("media_count")) {
                item.media_count = json_item.getInt("media_count");
            }

            // Artist id stays a string while its album count is an int.
            if (!json_item.isNull("artist")) {
                JSONObject json_artist = json_item.getJSONObject("artist");
                if (!json_artist.isNull("name")) {
                    item.artist_name = json_artist.getString("name");
                }
                if (!json_artist.isNull("id")) {
                    item.artist_id = json_artist.getString("id");
                }
                if (!json_artist.isNull("albums_count")) {
                    item.artist_albums_count = json_artist.getInt("albums_count");
                }
                if (!json_artist.isNull("slug")) {
                    item.artist_slug = json_artist.getString("slug");
                }
            }

            if (!json_item.isNull("label")) {
                JSONObject json_label = json_item.getJSONObject("label");
                if (!json_label.isNull("name")) {
                    item.label_name = json_label.getString("name");
                }
                if (!json_label.isNull("id")) {
                    item.label_id = json_label.getInt("id");
                }
                if (!json_label.isNull("albums_count")) {
                    item.label_albums_count = json_label.getInt("albums_count");
                }
                if (!json_label.isNull("supplier_id")) {
                    item.label_supplier_id = json_label.getInt("supplier_id");
                }
                if (!json_label.isNull("slug")) {
                    item.label_slug = json_label.getString("slug");
                }
            }
            if (!json_item.isNull("released_at")) {
                item.released_at = json_item.getString("released_at");
            }
            if (!json_item.isNull("release_date_original")) {
                item.release_date_original = json_item.getString("release_date_original");
            }
            if (!json_item.isNull("title")) {
                item.title = json_item.getString("title");
            }
            if (!json_item.isNull("qobuz_id")) {
                item.qobuz_id = json_item.getLong("qobuz_id");
            }
            if (!json_item.isNull("duration")) {
                item.duration = json_item.getLong("duration");
            }
            if (!json_item.isNull("tracks_count")) {
                item.tracks_count = json_item.getInt("tracks_count");
            }
            if (!json_item.isNull("popularity")) {
                item.popularity = json_item.getString("popularity");
            }
            // Only name, id, color and slug of the genre are read; the path is not collected here.
            if (!json_item.isNull("genre")) {
                JSONObject json_genre = json_item.getJSONObject("genre");
                if (!json_genre.isNull("name")) {
                    item.genre_name = json_genre.getString("name");
                }
                if (!json_genre.isNull("id")) {
                    item.genre_id = json_genre.getInt("id");
                }
                if (!json_genre.isNull("color")) {
                    item.genre_color = json_genre.getString("color");
                }
                if (!json_genre.isNull("slug")) {
                    item.genre_slug = json_genre.getString("slug");
                }
            }
            if (!json_item.isNull("id")) {
                item.id = json_item.getString("id");
            }
            if (!json_item.isNull("streamable_at")) {
                item.streamable_at = json_item.getString("streamable_at");
            }
            if (!json_item.isNull("maximum_sampling_rate")) {
                item.maximum_sampling_rate = json_item.getString("maximum_sampling_rate");
            }
            if (!json_item.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth = json_item.getString("maximum_bit_depth");
            }
            if (!json_item.isNull("hires")) {
                item.hires = json_item.getBoolean("hires");
            }
            if (!json_item.isNull("purchasable")) {
                item.purchasable = json_item.getBoolean("purchasable");
            }

            if (!json_item.isNull("streamable")) {
                item.streamable = json_item.getBoolean("streamable");
            }
            if (!json_item.isNull("previewable")) {
                item.previewable = json_item.getBoolean("previewable");
            }
            if (!json_item.isNull("sampleable")) {
                item.sampleable = json_item.getBoolean("sampleable");
            }
            if (!json_item.isNull("downloadable")) {
                item.downloadable = json_item.getBoolean("downloadable");
            }
            if (!json_item.isNull("displayable")) {
                item.displayable = json_item.getBoolean("displayable");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Copies a playlist tag's featured id, color, name_json and genre id, all as strings. Returns
     * null for null input or a JSON error, which the playlist parser skips.
     */
    private static TagsItem getTagItem(JSONObject jsb_Tag) {
        if (jsb_Tag == null) return null;
        TagsItem o = new TagsItem();
        try {
            if (!jsb_Tag.isNull("featured_tag_id")) {
                o.featured_tag_id = jsb_Tag.getString("featured_tag_id");
            }
            if (!jsb_Tag.isNull("color")) {
                o.color = jsb_Tag.getString("color");
            }
            if (!jsb_Tag.isNull("name_json")) {
                o.name_json = jsb_Tag.getString("name_json");
            }
            if (!jsb_Tag.isNull("genre_id")) {
                o.genre_id = jsb_Tag.getString("genre_id");
            }
            return o;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Qobuz Streaming Charts
     */
    public static void searchStreamingCharts(int offset, int limit, final IRequestCallBack callBack) {
        // Loads a page of streaming charts, parsed with parseData3 and cached by URL, and reports
        // transport failures as -1003. Callers pass the offset first, but DataUtils receives the
        // limit first. A stored body is delivered before the request is sent.
        final String url = DataUtils.getStreamingChartsUrl(limit, offset);
        QobuzRequestBody body = LocalDBQobuzBody.getInstance().queryData(url);
        if (body != null && body.searchUrl != null && body.searchUrl.length() > 0) {
            String str = new String(body.content);
            try {
                // The cached body is parsed inline; a parse failure reports 500 and the request
                // still goes out.
                List<QobuzBaseItem> itemList = parseData3(new JSONObject(str));
                callBack.onSuccess(itemList);
            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onFailed(new Exception("json error"), 500);
            }
        }
        LogsUtil.i("MUZO-UI", "searchStreamingCharts url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem responseItem = (OkHttpResponseItem) response;
                if (responseItem == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                try {
                    String s = responseItem.body;
                    QobuzRequestBody body = new QobuzRequestBody();
                    body.searchUrl = url;
                    body.content = s.getBytes();
                    // Stored under the URL before parsing, which refreshes what the next call
                    // delivers first.
                    LocalDBQobuzBody.getInstance().insertData(body);
                    List<QobuzBaseItem> itemList = parseData3(new JSONObject(s));
                    callBack.onSuccess(itemList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (callBack != null) callBack.onFailed(error, -1003);
            }
        });
    }

    /**
     * Qobuz Download Charts
     */
    private static List<QobuzBaseItem> parseData4(JSONObject json) {
        // Reads "albums" then "items" and maps each entry through getDownloadChartsItem. A missing
        // key yields an empty list, never null, and a JSON error keeps the albums parsed so far.
        List<QobuzBaseItem> itemList = new ArrayList<>();
        if (json == null) return itemList;
        try {
            JSONObject json_albums = json.isNull("albums") ? null : json.getJSONObject("albums");
            JSONArray json_items = (json_albums == null || json_albums.isNull("items")) ? null : json_albums.getJSONArray("items");
            if (json_items == null)
                return itemList;
            int length = json_items.length();
            for (int i = 0; i < length; i++) {
                JSONObject json_item = json_items.getJSONObject(i);
                QobuzBaseItem item = getDownloadChartsItem(json_item);
                if (item != null) {
                    itemList.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemList;
    }

    /**
     * Same cache-then-network flow as searchStreamingCharts, but parsed with parseData4 and
     * reporting -1004 on transport failure. The URL takes limit before offset.
     */
    public static void searchDownloadCharts(int offset, int limit, final IRequestCallBack callBack) {
        final String url = DataUtils.getDownloadChartsUrl(limit, offset);

        QobuzRequestBody body = LocalDBQobuzBody.getInstance().queryData(url);
        if (body != null && body.searchUrl != null && body.searchUrl.length() > 0) {
            String str = new String(body.content);
            try {
                List<QobuzBaseItem> itemList = parseData4(new JSONObject(str));
                callBack.onSuccess(itemList);
            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onFailed(new Exception("json error"), 500);
            }
        }
        LogsUtil.i("MUZO-UI", "request url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem responseItem = (OkHttpResponseItem) response;
                if (responseItem == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                try {
                    String s = responseItem.body;
                    QobuzRequestBody body = new QobuzRequestBody();
                    body.searchUrl = url;
                    body.content = s.getBytes();
                    // Stored under the URL before parsing, as in every cached list call.
                    LocalDBQobuzBody.getInstance().insertData(body);

                    List<QobuzBaseItem> itemList = parseData4(new JSONObject(s));
                    callBack.onSuccess(itemList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (callBack != null) callBack.onFailed(error, -1004);
            }
        });
    }

    /**
     * Fills a QobuzDownloadChartsItem with the chart album fields in a different key order from
     * the other chart parsers. Order matters on errors: a bad value stops the copy, so here a
     * non-numeric "tracks_count" leaves every other field unset. A null input yields an empty
     * item.
     */
    private static QobuzBaseItem getDownloadChartsItem(JSONObject jsonObject) {
        QobuzDownloadChartsItem item = new QobuzDownloadChartsItem();
        if (jsonObject == null) {
            return item;
        }

        try {
            if (!jsonObject.isNull("tracks_count")) {
                item.tracks_count = jsonObject.getInt("tracks_count");
            }

            // Genre is read second, right after the track count.
            if (!jsonObject.isNull("genre")) {
                JSONObject tmpJsonObj = jsonObject.getJSONObject("genre");
                if (tmpJsonObj != null) {
                    if (!tmpJsonObj.isNull("name")) {
                        item.genre_name = tmpJsonObj.getString("name");
                    }

                    if (!tmpJsonObj.isNull("id")) {
                        item.genre_id = tmpJsonObj.getInt("id");
                    }

                    if (!tmpJsonObj.isNull("color")) {
                        item.genre_color = tmpJsonObj.getString("color");
                    }

                    if (!tmpJsonObj.isNull("slug")) {
                        item.genre_slug = tmpJsonObj.getString("slug");
                    }
                }
            }

            if (!jsonObject.isNull("image")) {
                JSONObject tmpJsonObj = jsonObject.getJSONObject("image");
                if (tmpJsonObj != null) {
                    if (!tmpJsonObj.isNull("thumbnail")) {
                        item.image_thumbnail = tmpJsonObj.getString("thumbnail");
                    }

                    if (!tmpJsonObj.isNull("small")) {
                        item.image_small = tmpJsonObj.getString("small");
                    }

                    if (!tmpJsonObj.isNull("large")) {
                        item.image_large = tmpJsonObj.getString("large");
                    }
                }
            }

            if (!jsonObject.isNull("media_count")) {
                item.media_count = jsonObject.getInt("media_count");
            }

            if (!jsonObject.isNull("label")) {
                JSONObject tmpJsonObj = jsonObject.getJSONObject("label");
                if (tmpJsonObj != null) {
                    if (!tmpJsonObj.isNull("name")) {
                        item.label_name = tmpJsonObj.getString("name");
                    }

                    if (!tmpJsonObj.isNull("id")) {
                        // Label id is an int, so a non-numeric one ends the copy before id,
                        // duration and the rest.
                        item.label_id = tmpJsonObj.getInt("id");
                    }

                    if (!tmpJsonObj.isNull("albums_count")) {
                        item.label_albums_count = tmpJsonObj.getInt("albums_count");
                    }

                    if (!tmpJsonObj.isNull("supplier_id")) {
                        item.label_supplier_id = tmpJsonObj.getInt("supplier_id");
                    }

                    if (!tmpJsonObj.isNull("slug")) {
                        item.label_slug = tmpJsonObj.getString("slug");
                    }
                }
            }

            if (!jsonObject.isNull("id")) {
                item.id = jsonObject.getString("id");
            }

            if (!jsonObject.isNull("duration")) {
                item.duration = jsonObject.getLong("duration");
            }

            if (!jsonObject.isNull("released_at")) {
                item.released_at = jsonObject.getString("released_at");
            }

            if (!jsonObject.isNull("release_date_original")) {
                item.release_date_original = jsonObject.getString("release_date_original");
            }

            if (!jsonObject.isNull("title")) {
                item.title = jsonObject.getString("title");
            }

            if (!jsonObject.isNull("qobuz_id")) {
                item.qobuz_id = jsonObject.getLong("qobuz_id");
            }

            if (!jsonObject.isNull("artist")) {
                JSONObject tmpJsonObj = jsonObject.getJSONObject("artist");
                if (tmpJsonObj != null) {
                    if (!tmpJsonObj.isNull("name")) {
                        item.artist_name = tmpJsonObj.getString("name");
                    }

                    if (!tmpJsonObj.isNull("id")) {
                        item.artist_id = tmpJsonObj.getString("id");
                    }

                    if (!tmpJsonObj.isNull("albums_count")) {
                        item.artist_albums_count = tmpJsonObj.getInt("albums_count");
                    }

                    if (!tmpJsonObj.isNull("slug")) {
                        item.artist_slug = tmpJsonObj.getString("slug");
                    }
                }
            }

            if (!jsonObject.isNull("popularity")) {
                item.popularity = jsonObject.getString("popularity");
            }

            if (!jsonObject.isNull("purchasable")) {
                item.purchasable = jsonObject.getBoolean("purchasable");
            }

            if (!jsonObject.isNull("streamable")) {
                item.streamable = jsonObject.getBoolean("streamable");
            }

            if (!jsonObject.isNull("previewable")) {
                item.previewable = jsonObject.getBoolean("previewable");
            }

            if (!jsonObject.isNull("sampleable")) {
                item.sampleable = jsonObject.getBoolean("sampleable");
            }

            if (!jsonObject.isNull("downloadable")) {
                item.downloadable = jsonObject.getBoolean("downloadable");
            }

            if (!jsonObject.isNull("displayable")) {
                item.displayable = jsonObject.getBoolean("displayable");
            }

            if (!jsonObject.isNull("streamable_at")) {
                item.streamable_at = jsonObject.getString("streamable_at");
            }

            if (!jsonObject.isNull("maximum_sampling_rate")) {
                item.maximum_sampling_rate = jsonObject.getString("maximum_sampling_rate");
            }

            if (!jsonObject.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth = jsonObject.getString("maximum_bit_depth");
            }

            if (!jsonObject.isNull("hires")) {
                item.hires = jsonObject.getBoolean("hires");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Loads the album list behind getSelectedByQobuzUrl and parses it with parseData5; the URL
     * takes limit before offset, and transport failures report -1005. A stored body is handed over
     * before the request is sent.
     */
    public static void searchSelectedByQobuz(int offset, int limit, final IRequestCallBack callBack) {
        String url = DataUtils.getSelectedByQobuzUrl(limit, offset);

        // 本地缓存查询
        QobuzRequestBody body = LocalDBQobuzBody.getInstance().queryData(url);
        if (body != null && body.searchUrl != null && body.searchUrl.length() > 0) {
            String bodyContent = new String(body.content);
            try {
                JSONObject jsonObj = new JSONObject(bodyContent);
                List<QobuzBaseItem> list = parseData5(jsonObj);
                callBack.onSuccess(list);
            } catch (JSONException e) {
                // 本地信息有误，网络继续请求。
                e.printStackTrace();
                callBack.onFailed(new Exception("json error"), 500);
            }
        }

        LogsUtil.i("MUZO-UI", "request url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem responseItem = (OkHttpResponseItem) obj;
                if (responseItem == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                try {
                    String body = responseItem.body;
                    QobuzRequestBody item = new QobuzRequestBody();
                    item.searchUrl = url;
                    item.content = body.getBytes();

                    // Stored before parsing so the next call's cache path delivers this body.
                    LocalDBQobuzBody.getInstance().insertData(item);

                    JSONObject jsonObj = new JSONObject(body);
                    List<QobuzBaseItem> list = parseData5(jsonObj);
                    callBack.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1005);
                }
            }
        });
    }

    /**
     * Reads "albums" then "items" and maps each entry through getSelectedByQobuzItem. Missing keys
     * give an empty list, and a JSON error keeps the entries read so far.
     */
    private static List<QobuzBaseItem> parseData5(JSONObject jsonObj) {
        List<QobuzBaseItem> list = new ArrayList<>();
        if (jsonObj == null) {
            return list;
        }

        try {
            JSONObject tempJson = jsonObj.isNull("albums") ? null : jsonObj.getJSONObject("albums");
            JSONArray arr = null;
            if (tempJson != null) {
                arr = tempJson.isNull("items") ? null : tempJson.getJSONArray("items");
            }

            if (arr == null) {
                return list;
            }

            int len = arr.length();
            for (int i = 0; i< len; i++) {
                JSONObject obj = arr.getJSONObject(i);

                QobuzBaseItem item = getSelectedByQobuzItem(obj);
                if (item != null) {
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Copies one album into a QobuzSelectedByQobuzItem. It reads the same keys as
     * getStreamingChartsItem except "displayable", with the image first, so a non-numeric
     * media_count stops the copy before artist, label and the rest. A null input yields an empty
     * item.
     */
    private static QobuzBaseItem getSelectedByQobuzItem(JSONObject jsonObject) {
        QobuzSelectedByQobuzItem item = new QobuzSelectedByQobuzItem();
        if (jsonObject == null) {
            return item;
        }

        try {
            if (!jsonObject.isNull("image")) {
                JSONObject tempJsonObj = jsonObject.getJSONObject("image");
                if (tempJsonObj != null) {
                    if (!tempJsonObj.isNull("thumbnail")) {
                        item.image_thumbnail = tempJsonObj.getString("thumbnail");
                    }

                    if (!tempJsonObj.isNull("small")) {
                        item.image_small = tempJsonObj.getString("small");
                    }

                    if (!tempJsonObj.isNull("large")) {
                        item.image_large = tempJsonObj.getString("large");
                    }
                }
            }

            if (!jsonObject.isNull("media_count")) {
                item.media_count = jsonObject.getInt("media_count");
            }

            if (!jsonObject.isNull("artist")) {
                JSONObject tmpJsonObj = jsonObject.getJSONObject("artist");
                if (tmpJsonObj != null) {
                    if (!tmpJsonObj.isNull("name")) {
                        item.artist_name = tmpJsonObj.getString("name");
                    }

                    if (!tmpJsonObj.isNull("id")) {
                        item.artist_id = tmpJsonObj.getString("id");
                    }

                    if (!tmpJsonObj.isNull("albums_count")) {
                        item.artist_albums_count = tmpJsonObj.getInt("albums_count");
                    }

                    if (!tmpJsonObj.isNull("slug")) {
                        item.artist_slug = tmpJsonObj.getString("slug");
                    }
                }
            }

            if (!jsonObject.isNull("released_at")) {
                item.released_at = jsonObject.getString("released_at");
            }

            if (!jsonObject.isNull("release_date_original")) {
                item.release_date_original = jsonObject.getString("release_date_original");
            }

            if (!jsonObject.isNull("label")) {
                JSONObject tmpJsonObj = jsonObject.getJSONObject("label");
                if (tmpJsonObj != null) {
                    if (!tmpJsonObj.isNull("name")) {
                        item.label_name = tmpJsonObj.getString("name");
                    }

                    if (!tmpJsonObj.isNull("id")) {
                        // Label id is read as an int, as in the other chart parsers.
                        item.label_id = tmpJsonObj.getInt("id");
                    }

                    if (!tmpJsonObj.isNull("albums_count")) {
                        item.label_albums_count = tmpJsonObj.getInt("albums_count");
                    }

                    if (!tmpJsonObj.isNull("supplier_id")) {
                        item.label_supplier_id = tmpJsonObj.getInt("supplier_id");
                    }

                    if (!tmpJsonObj.isNull("slug")) {
                        item.label_slug = tmpJsonObj.getString("slug");
                    }
                }
            }

            if (!jsonObject.isNull("title")) {
                item.title = jsonObject.getString("title");
            }

            if (!jsonObject.isNull("duration")) {
                item.duration = jsonObject.getLong("duration");
            }

            if (!jsonObject.isNull("popularity")) {
                item.popularity = jsonObject.getString("popularity");
            }

            if (!jsonObject.isNull("tracks_count")) {
                item.tracks_count = jsonObject.getInt("tracks_count");
            }

            if (!jsonObject.isNull("genre")) {
                JSONObject tmpJsonObj = jsonObject.getJSONObject("genre");
                if (tmpJsonObj != null) {
                    if (!tmpJsonObj.isNull("name")) {
                        item.genre_name = tmpJsonObj.getString("name");
                    }

                    if (!tmpJsonObj.isNull("id")) {
                        item.genre_id = tmpJsonObj.getInt("id");
                    }

                    if (!tmpJsonObj.isNull("color")) {
                        item.genre_color = tmpJsonObj.getString("color");
                    }

                    if (!tmpJsonObj.isNull("slug")) {
                        item.genre_slug = tmpJsonObj.getString("slug");
                    }
                }
            }

            if (!jsonObject.isNull("id")) {
                item.id = jsonObject.getString("id");
            }

            if (!jsonObject.isNull("qobuz_id")) {
                item.qobuz_id = jsonObject.getLong("qobuz_id");
            }

            if (!jsonObject.isNull("purchasable")) {
                item.purchasable = jsonObject.getBoolean("purchasable");
            }

            if (!jsonObject.isNull("streamable")) {
                item.streamable = jsonObject.getBoolean("streamable");
            }

            if (!jsonObject.isNull("previewable")) {
                item.previewable = jsonObject.getBoolean("previewable");
            }

            if (!jsonObject.isNull("sampleable")) {
                item.sampleable = jsonObject.getBoolean("sampleable");
            }

            if (!jsonObject.isNull("downloadable")) {
                item.downloadable = jsonObject.getBoolean("downloadable");
            }

            if (!jsonObject.isNull("streamable_at")) {
                item.streamable_at = jsonObject.getString("streamable_at");
            }

            if (!jsonObject.isNull("maximum_sampling_rate")) {
                item.maximum_sampling_rate = jsonObject.getString("maximum_sampling_rate");
            }

            if (!jsonObject.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth = jsonObject.getString("maximum_bit_depth");
            }

            if (!jsonObject.isNull("hires")) {
                item.hires = jsonObject.getBoolean("hires");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }


    /*
        selected_album_by_the_media
    */
    public static void searchSelectedByTheMedia(int offset, int limit, final IRequestCallBack callBack) {
        // Loads the album list behind getSelectedByMediaUrl, parsed with parseData6; the URL takes
        // limit before offset and transport failures report -1006.
        String url = DataUtils.getSelectedByMediaUrl(limit, offset);

        // 本地缓存查询
        QobuzRequestBody body = LocalDBQobuzBody.getInstance().queryData(url);
        if (body != null && body.searchUrl != null && body.searchUrl.length() > 0) {
            String bodyContent = new String(body.content);
            try {
                JSONObject jsonObj = new JSONObject(bodyContent);
                List<QobuzBaseItem> list = parseData6(jsonObj);
                callBack.onSuccess(list);
            } catch (JSONException e) {
                // 本地信息有误，网络继续请求。
                e.printStackTrace();
                callBack.onFailed(new Exception("json error"), 500);
            }
        }

        LogsUtil.i("MUZO-UI", "searchSelectedByTheMedia url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                OkHttpResponseItem responseItem = (OkHttpResponseItem) obj;
                if (responseItem == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                try {
                    String body = responseItem.body;
                    QobuzRequestBody item = new QobuzRequestBody();
                    item.searchUrl = url;
                    item.content = body.getBytes();

                    // Stored before parsing, refreshing the row the cache path reads.
                    LocalDBQobuzBody.getInstance().insertData(item);

                    JSONObject jsonObj = new JSONObject(body);
                    List<QobuzBaseItem> list = parseData6(jsonObj);
                    callBack.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1006);
                }
            }
        });
    }

    /**
     * Same shape as parseData5 but builds QobuzSelectedByTheMediaItem entries; every path,
     * including a JSON error, returns a list and never null.
     */
    private static List<QobuzBaseItem> parseData6(JSONObject jsonObject) {
        List<QobuzBaseItem> list = new ArrayList<>();
        if (jsonObject == null) {
            return list;
        }
        JSONArray tempArray = null;
        try {
            JSONObject jsonObjectAlbums = null;
            if (!jsonObject.isNull("albums")) {
                jsonObjectAlbums = jsonObject.getJSONObject("albums");
            }
            if (jsonObjectAlbums != null && !jsonObjectAlbums.isNull("items")) {
                tempArray = jsonObjectAlbums.getJSONArray("items");
            }
            if (tempArray == null) {
                return list;
            }
            int length = tempArray.length();
            for (int i = 0; i < length; i++) {
                QobuzBaseItem selectedByTheMediaItem = getSelectedByTheMediaItem(tempArray.getJSONObject(i));
                if (selectedByTheMediaItem != null) {
                    list.add(selectedByTheMediaItem);
                }
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return list;
        }
    }

    /**
     * Copies one album into a QobuzSelectedByTheMediaItem, starting with tracks_count and genre; a
     * value of the wrong type stops the copy at that key and the partial item is returned. One
     * jsonObjectChild variable is reused for genre, image, label and artist in turn.
     */
    private static QobuzBaseItem getSelectedByTheMediaItem(JSONObject jsonObject) {
        QobuzSelectedByTheMediaItem selectedByTheMediaItem = new QobuzSelectedByTheMediaItem();
        if (jsonObject == null) {
            return selectedByTheMediaItem;
        }
        JSONObject jsonObjectChild;
        try {
            if (!jsonObject.isNull("tracks_count")) {
                selectedByTheMediaItem.tracks_count = jsonObject.getInt("tracks_count");
            }
            if (!jsonObject.isNull("genre")) {
                jsonObjectChild = jsonObject.getJSONObject("genre");
                if (!jsonObjectChild.isNull("name")) {
                    selectedByTheMediaItem.genre_name = jsonObjectChild.getString("name");
                }
                if (!jsonObjectChild.isNull("id")) {
                    selectedByTheMediaItem.genre_id = jsonObjectChild.getInt("id");
                }
                if (!jsonObjectChild.isNull("color")) {
                    selectedByTheMediaItem.genre_color = jsonObjectChild.getString("color");
                }
                if (!jsonObjectChild.isNull("slug")) {
                    selectedByTheMediaItem.genre_slug = jsonObjectChild.getString("slug");
                }
            }
            if (!jsonObject.isNull("image")) {
                jsonObjectChild = jsonObject.getJSONObject("image");
                if (!jsonObjectChild.isNull("thumbnail")) {
                    selectedByTheMediaItem.image_thumbnail = jsonObjectChild.getString("thumbnail");
                }
                if (!jsonObjectChild.isNull("small")) {
                    selectedByTheMediaItem.image_small = jsonObjectChild.getString("small");
                }
                if (!jsonObjectChild.isNull("large")) {
                    selectedByTheMediaItem.image_large = jsonObjectChild.getString("large");
                }
            }
            if (!jsonObject.isNull("media_count")) {
                selectedByTheMediaItem.media_count = jsonObject.getInt("media_count");
            }
            if (!jsonObject.isNull("label")) {
                jsonObjectChild = jsonObject.getJSONObject("label");
                if (!jsonObjectChild.isNull("name")) {
                    selectedByTheMediaItem.label_name = jsonObjectChild.getString("name");
                }
                if (!jsonObjectChild.isNull("id")) {
                    selectedByTheMediaItem.label_id = jsonObjectChild.getInt("id");
                }
                if (!jsonObjectChild.isNull("albums_count")) {
                    selectedByTheMediaItem.label_albums_count = jsonObjectChild.getInt("albums_count");
                }
                if (!jsonObjectChild.isNull("supplier_id")) {
                    selectedByTheMediaItem.label_supplier_id = jsonObjectChild.getInt("supplier_id");
                }
                if (!jsonObjectChild.isNull("slug")) {
                    selectedByTheMediaItem.label_slug = jsonObjectChild.getString("slug");
                }
            }
            if (!jsonObject.isNull("id")) {
                selectedByTheMediaItem.id = jsonObject.getString("id");
            }
            if (!jsonObject.isNull("title")) {
                selectedByTheMediaItem.title = jsonObject.getString("title");
            }
            if (!jsonObject.isNull("duration")) {
                selectedByTheMediaItem.duration = jsonObject.getLong("duration");
            }
            if (!jsonObject.isNull("released_at")) {
                selectedByTheMediaItem.released_at = jsonObject.getString("released_at");
            }
            if (!jsonObject.isNull("release_date_original")) {
                selectedByTheMediaItem.release_date_original = jsonObject.getString("release_date_original");
            }
            if (!jsonObject.isNull("artist")) {
                jsonObjectChild = jsonObject.getJSONObject("artist");
                if (!jsonObjectChild.isNull("name")) {
                    selectedByTheMediaItem.artist_name = jsonObjectChild.getString("name");
                }
                if (!jsonObjectChild.isNull("id")) {
                    selectedByTheMediaItem.artist_id = jsonObjectChild.getString("id");
                }
                if (!jsonObjectChild.isNull("albums_count")) {
                    selectedByTheMediaItem.artist_albums_count = jsonObjectChild.getInt("albums_count");
                }
                if (!jsonObjectChild.isNull("slug")) {
                    selectedByTheMediaItem.artist_slug = jsonObjectChild.getString("slug");
                }
            }
            if (!jsonObject.isNull("qobuz_id")) {
                selectedByTheMediaItem.qobuz_id = jsonObject.getLong("qobuz_id");
            }
            if (!jsonObject.isNull("purchasable")) {
                selectedByTheMediaItem.purchasable = jsonObject.getBoolean("purchasable");
            }
            if (!jsonObject.isNull("streamable")) {
                selectedByTheMediaItem.streamable = jsonObject.getBoolean("streamable");
            }
            if (!jsonObject.isNull("previewable")) {
                selectedByTheMediaItem.previewable = jsonObject.getBoolean("previewable");
            }
            if (!jsonObject.isNull("downloadable")) {
                selectedByTheMediaItem.downloadable = jsonObject.getBoolean("downloadable");
            }
            if (!jsonObject.isNull("sampleable")) {
                selectedByTheMediaItem.sampleable = jsonObject.getBoolean("sampleable");
            }
            if (!jsonObject.isNull("displayable")) {
                selectedByTheMediaItem.displayable = jsonObject.getBoolean("displayable");
            }
            if (!jsonObject.isNull("popularity")) {
                selectedByTheMediaItem.popularity = jsonObject.getString("popularity");
            }
            if (!jsonObject.isNull("streamable_at")) {
                selectedByTheMediaItem.streamable_at = jsonObject.getString("streamable_at");
            }
            if (!jsonObject.isNull("maximum_sampling_rate")) {
                selectedByTheMediaItem.maximum_sampling_rate = jsonObject.getString("maximum_sampling_rate");
            }
            if (!jsonObject.isNull("maximum_bit_depth")) {
                selectedByTheMediaItem.maximum_bit_depth = jsonObject.getString("maximum_bit_depth");
            }
            if (!jsonObject.isNull("hires")) {
                selectedByTheMediaItem.hires = jsonObject.getBoolean("hires");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return selectedByTheMediaItem;
    }

    /**
     * Runs a combined search with no cache read or write, so every call goes to the network. The
     * body is parsed by parseDataSearch into a one-element list holding a SearchMainItem, and
     * transport failures report -1008.
     */
    public static void searchForQuery(int offset, int limit, String query, final IRequestCallBack callBack) {
        String uri = DataUtils.getSearchUrl(limit, offset, query);
        LogsUtil.i("MUZO-UI", "searchForQuery url = " + uri);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), uri, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onFailure(new Exception("err"));
                } else if (obj == null) {
                    onFailure(new Exception("err"));
                } else {
                    try {
                        callBack.onSuccess(QobuzRequestAction.parseDataSearch(new JSONObject(((OkHttpResponseItem) obj).body)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onFailed(new Exception(e.getMessage()), 500);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1008);
                }
            }
        });
    }

    /**
     * Fetches a further page of artist results without caching. A body with no "artists" gives
     * onSuccess(null); otherwise the list holds one SearchArtistsData, or is empty when
     * getSearchArtistChild finds no items. Transport failures report -1010.
     */
    public static void searchAllArtists(String query, int offset, final int limit, final IRequestCallBack callBack) {
        String uri = DataUtils.getSearchAllArtistsUrl(limit, offset, query);
        LogsUtil.i("MUZO-UI", "searchAllArtists url = " + uri);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), uri, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onFailure(new Exception("err"));
                } else if (obj == null) {
                    onFailure(new Exception("err"));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(((OkHttpResponseItem) obj).body);
                        // A missing group is reported as success with null rather than as a
                        // failure.
                        if (jsonObject.isNull("artists")) {
                            callBack.onSuccess(null);
                            return;
                        }
                        List<QobuzBaseItem> list = new ArrayList<>();
                        SearchArtistsData artistsData = QobuzRequestAction.getSearchArtistChild(jsonObject.getJSONObject("artists"));
                        if (artistsData != null) {
                            list.add(artistsData);
                        }
                        callBack.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onFailed(new Exception(e.getMessage()), 500);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1010);
                }
            }
        });
    }

    /**
     * Track counterpart of searchAllArtists: null when "tracks" is absent, one SearchTracksData
     * otherwise, or an empty list when the page has no items. Transport failures report -1011.
     */
    public static void searchAllTracks(String query, int offset, final int limit, final IRequestCallBack callBack) {
        String uri = DataUtils.getSearchAllTracksUrl(limit, offset, query);
        LogsUtil.i("MUZO-UI", "searchAllTracks url = " + uri);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), uri, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onFailure(new Exception("err"));
                } else if (obj == null) {
                    onFailure(new Exception("err"));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(((OkHttpResponseItem) obj).body);
                        if (jsonObject.isNull("tracks")) {
                            callBack.onSuccess(null);
                            return;
                        }
                        List<QobuzBaseItem> list = new ArrayList<>();
                        SearchTracksData tracksData = QobuzRequestAction.getSearchTracksChild(jsonObject.getJSONObject("tracks"));
                        if (tracksData != null) {
                            list.add(tracksData);
                        }
                        callBack.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onFailed(new Exception(e.getMessage()), 500);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1011);
                }
            }
        });
    }

    /**
     * Album counterpart of searchAllArtists, wrapping one SearchAlbumsData; a missing "albums"
     * group gives null and transport failures report -1012.
     */
    public static void searchAllAlbums(String query, int offset, final int limit, final IRequestCallBack callBack) {
        String uri = DataUtils.getSearchAllAlbumsUrl(limit, offset, query);
        LogsUtil.i("MUZO-UI", "searchAllAlbums url = " + uri);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), uri, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onFailure(new Exception("err"));
                } else if (obj == null) {
                    onFailure(new Exception("err"));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(((OkHttpResponseItem) obj).body);
                        if (jsonObject.isNull("albums")) {
                            callBack.onSuccess(null);
                            return;
                        }
                        List<QobuzBaseItem> list = new ArrayList<>();
                        SearchAlbumsData albumsData = QobuzRequestAction.getSearchAlbumsChild(jsonObject.getJSONObject("albums"));
                        if (albumsData != null) {
                            list.add(albumsData);
                        }
                        callBack.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onFailed(new Exception(e.getMessage()), 500);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1012);
                }
            }
        });
    }

    /**
     * Playlist counterpart of searchAllArtists, wrapping one SearchPlaylistsData; a missing
     * "playlists" group gives null and transport failures report -1013.
     */
    public static void searchAllPlaylists(final String query, final int offset, final int limit, final IRequestCallBack callBack) {
        String uri = DataUtils.getSearchAllPlaylistsUrl(limit, offset, query);
        LogsUtil.i("MUZO-UI", "searchAllPlaylists url = " + uri);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), uri, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onFailure(new Exception("err"));
                } else if (obj == null) {
                    onFailure(new Exception("err"));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(((OkHttpResponseItem) obj).body);
                        if (jsonObject.isNull("playlists")) {
                            callBack.onSuccess(null);
                            return;
                        }
                        List<QobuzBaseItem> list = new ArrayList<>();
                        SearchPlaylistsData playlistsData = QobuzRequestAction.getSearchPlaylistsItem(jsonObject.getJSONObject("playlists"));
                        if (playlistsData != null) {
                            list.add(playlistsData);
                        }
                        callBack.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onFailed(new Exception(e.getMessage()), 500);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1013);
                }
            }
        });
    }

    /**
     * Collects the five result groups of a search into one SearchMainItem. A group is attached,
     * and its bExist flag and bExistData set, only when its parser returns a non-empty list, so
     * callers can test bExistData to know whether anything matched. A JSON error returns an empty
     * list, because the item is added only after every group is read.
     */
    private static List<QobuzBaseItem> parseDataSearch(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        List<QobuzBaseItem> list = new ArrayList<>();
        SearchMainItem searchMainItem = new SearchMainItem();
        try {
            JSONObject object;
            if (!jsonObject.isNull("query")) {
                searchMainItem.query = jsonObject.getString("query");
            }
            if (!jsonObject.isNull("artists")) {
                object = jsonObject.getJSONObject("artists");
                SearchArtistsData artistsData = getSearchArtistChild(object);
                // A group whose parser returns null, which happens when its items are missing or
                // empty, is simply left off.
                if (artistsData != null && artistsData.mArtistsItemList != null && artistsData.mArtistsItemList.size() > 0) {
                    searchMainItem.bExistData = true;
                    searchMainItem.bExistArtists = true;
                    searchMainItem.artistsData = artistsData;
                }
            }
            if (!jsonObject.isNull("tracks")) {
                SearchTracksData tracksData = getSearchTracksChild(jsonObject.getJSONObject("tracks"));
                if (!(tracksData == null || tracksData.mTracksItemList == null || tracksData.mTracksItemList.size() <= 0)) {
                    searchMainItem.bExistData = true;
                    searchMainItem.bExistTracks = true;
                    searchMainItem.tracksData = tracksData;
                }
            }
            if (!jsonObject.isNull("albums")) {
                object = jsonObject.getJSONObject("albums");
                SearchAlbumsData albumsData = getSearchAlbumsChild(object);
                if (albumsData != null && albumsData.mAlbumItemsList != null && albumsData.mAlbumItemsList.size() > 0) {
                    searchMainItem.bExistData = true;
                    searchMainItem.bExistAlbums = true;
                    searchMainItem.albumsData = albumsData;
                }
            }
            if (!jsonObject.isNull("articles")) {
                SearchArticlesData articlesData = getSearchArticlesChild(jsonObject.getJSONObject("articles"));
                if (!(articlesData == null || articlesData.mArticlesItemList == null || articlesData.mArticlesItemList.size() <= 0)) {
                    searchMainItem.bExistData = true;
                    searchMainItem.bExistArticles = true;
                    searchMainItem.articlesData = articlesData;
                }
            }
            if (!jsonObject.isNull("playlists")) {
                object = jsonObject.getJSONObject("playlists");
                SearchPlaylistsData playlistsData = getSearchPlaylistsItem(object);
                if (playlistsData != null && playlistsData.mPlaylistsItemsList != null && playlistsData.mPlaylistsItemsList.size() > 0) {
                    searchMainItem.bExistData = true;
                    searchMainItem.bExistPlaylists = true;
                    searchMainItem.playlistsData = playlistsData;
                }
            }
            // Reached only when every group parsed without a JSON error.
            list.add(searchMainItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads the paging fields limit, offset and total, then the artist items. Returns null when
     * "items" is missing or empty, even if total is positive, and a JSON error mid-array returns
     * the data with the artists read so far.
     */
    private static SearchArtistsData getSearchArtistChild(JSONObject json) {
        if (json == null) {
            return null;
        }
        SearchArtistsData data = new SearchArtistsData();
        try {
            if (!json.isNull("limit")) {
                data.limit = json.getInt("limit");
            }
            if (!json.isNull("offset")) {
                data.offset = json.getInt("offset");
            }
            if (!json.isNull("total")) {
                data.total = json.getInt("total");
            }

            JSONArray jsb_Items = null;
            if (!json.isNull("items")) {
                jsb_Items = json.getJSONArray("items");
            }

            // An empty page returns null rather than empty data, so the search helpers see no
            // group.
            if (jsb_Items == null || jsb_Items.length() == 0) {
                return null;
            }
            int size = jsb_Items.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsb_Item = jsb_Items.getJSONObject(i);
                SearchArtistsItem item = getSearchArtistItem(jsb_Item);
                if(item!=null) {
                    data.mArtistsItemList.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Builds an artist item used both for search results and for favorite artists. The picture
     * comes from "image", with small preferred over medium over large; only when "image" is absent
     * does a top-level "picture" string apply. Example: image with medium m and large l gives m.
     * Returns null on a JSON error.
     */
    private static SearchArtistsItem getSearchArtistItem(JSONObject jsb_Item) {
        if (jsb_Item == null) {
            return null;
        }

        try {
            SearchArtistsItem artistsItem = new SearchArtistsItem();
            if (!jsb_Item.isNull("id")) {
                artistsItem.id = jsb_Item.getString("id");
            }

            if (!jsb_Item.isNull("slug")) {
                artistsItem.slug =jsb_Item.getString("slug");
            }

            if(!jsb_Item.isNull("image")) {
                JSONObject jsb_Picture = jsb_Item.getJSONObject("image");
                if(!jsb_Picture.isNull("small")) {
                    artistsItem.picture = jsb_Picture.getString("small");
                } else if(!jsb_Picture.isNull("medium")) {
                    artistsItem.picture = jsb_Picture.getString("medium");
                } else if(!jsb_Picture.isNull("large")) {
                    artistsItem.picture = jsb_Picture.getString("large");
                }
            }else if(!jsb_Item.isNull("picture")) {
                artistsItem.picture = jsb_Item.getString("picture");
            }

            // The album count is kept as a string.
            if (!jsb_Item.isNull("albums_count")) {
                artistsItem.albums_count = jsb_Item.getString("albums_count");
            }

            if (!jsb_Item.isNull("name")) {
                artistsItem.name = jsb_Item.getString("name");
            }

            if (!jsb_Item.isNull("favorited_at")) {
                artistsItem.favorited_at = jsb_Item.getString("favorited_at");
            }
            return artistsItem;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Track version of getSearchArtistChild: paging fields, then getTracksItem for each entry.
     * Returns null when there are no items, and tracks that fail to parse are skipped.
     */
    private static SearchTracksData getSearchTracksChild(JSONObject jsb_Data) {
        if (jsb_Data == null) {
            return null;
        }
        SearchTracksData data = new SearchTracksData();
        try {
            if (!jsb_Data.isNull("limit")) {
                data.limit = jsb_Data.getInt("limit");
            }
            if (!jsb_Data.isNull("offset")) {
                data.offset = jsb_Data.getInt("offset");
            }
            if (!jsb_Data.isNull("total")) {
                data.total = jsb_Data.getInt("total");
            }

            JSONArray jsb_Items = null;
            if (!jsb_Data.isNull("items")) {
                jsb_Items = jsb_Data.getJSONArray("items");
            }

            if (jsb_Items == null || jsb_Items.length() == 0) {
                return null;
            }
            int size = jsb_Items.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsb_Item = jsb_Items.getJSONObject(i);
                SearchTracksItem item = getTracksItem(jsb_Item);
                if(item!=null) {
                    data.mTracksItemList.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Builds a SearchTracksItem from a track object, including the nested album with its genre
     * path, image sizes, label, artist and rights flags, plus the performer. It is also the parser
     * for favorite tracks. Album counts and ids stay strings while the track duration is a long,
     * and a JSON error discards the whole item by returning null.
     */
    private static SearchTracksItem getTracksItem(JSONObject jsb_Item) {
        if (jsb_Item == null) {
            return null;
        }

        try {
            SearchTracksItem item = new SearchTracksItem();
            if (!jsb_Item.isNull("id")) {
                item.id = jsb_Item.getString("id");
            }

            if(!jsb_Item.isNull("composer")) {
                JSONObject jsb_Composer = jsb_Item.getJSONObject("composer");
                if (jsb_Composer != null) {
                    if(!jsb_Composer.isNull("id")) {
                        item.composer_id = jsb_Composer.getString("id");
                    }

                    if (!jsb_Composer.isNull("name")) {
                        item.composer_name = jsb_Composer.getString("name");
                    }
                }
            }

            if (!jsb_Item.isNull("title")) {
                item.title = jsb_Item.getString("title");
            }

            if (!jsb_Item.isNull("performers")) {
                item.performers = jsb_Item.getString("performers");
            }

            if (!jsb_Item.isNull("duration")) {
                item.duration = jsb_Item.getLong("duration");
            }

            // Album fields are copied with an album_ prefix, except the album id, which goes to
            // AlbumId.
            if(!jsb_Item.isNull("album")) {
                JSONObject jsb_Album = jsb_Item.getJSONObject("album");
                if (jsb_Album != null) {
                    if(!jsb_Album.isNull("tracks_count")) {
                        item.album_tracks_count = jsb_Album.getString("tracks_count");
                    }
                    if(!jsb_Album.isNull("genre")) {
                        JSONObject jsb_Genre = jsb_Album.getJSONObject("genre");
                        if(jsb_Genre != null) {
                            if(!jsb_Genre.isNull("path")) {
                                // Genre path ids are appended in order to album_genre_path.
                                JSONArray jsb_Path = jsb_Genre.getJSONArray("path");
                                if(jsb_Path != null) {
                                    int pathLengh = jsb_Path.length();
                                    for(int j=0; j<pathLengh;j++) {
                                        int path = jsb_Path.getInt(j);
                                        item.album_genre_path.add(path);
                                    }
                                }
                            }
                            
                            if(!jsb_Genre.isNull("id")) {
                                item.album_genre_id = jsb_Genre.getString("id");
                            }
                            
                            if(!jsb_Genre.isNull("slug")) {
                                item.album_genre_slug = jsb_Genre.getString("slug");
                            }
                            
                            if(!jsb_Genre.isNull("color")) {
                                item.album_genre_color = jsb_Genre.getString("color");
                            }
                            
                            if(!jsb_Genre.isNull("name")) {
                                item.album_genre_name = jsb_Genre.getString("name");
                            }
                        }
                    }
                    
                    if(!jsb_Album.isNull("image")) {
                        JSONObject jsb_Image = jsb_Album.getJSONObject("image");
                        if(jsb_Image != null) {
                            if(!jsb_Image.isNull("small")) {
                                item.album_image_small = jsb_Image.getString("small");
                            }
                            if(!jsb_Image.isNull("large")) {
                                item.album_image_large = jsb_Image.getString("large");
                            }
                            
                            if(!jsb_Image.isNull("thumbnail")) {
                                item.album_image_thumbnail = jsb_Image.getString("thumbnail");
                            }
                        }
                    }
                    
                    if(!jsb_Album.isNull("media_count")) {
                        item.album_media_count = jsb_Album.getString("media_count");
                    }
                    
                    if(!jsb_Album.isNull("label")) {
                        JSONObject jsb_Label = jsb_Album.getJSONObject("label");
                        if(jsb_Label != null) {
                            if(!jsb_Label.isNull("id")) {
                                item.album_label_id= jsb_Label.getString("id");
                            }
                            if(!jsb_Label.isNull("slug")) {
                                item.album_label_slug = jsb_Label.getString("slug");
                            }
                            if(!jsb_Label.isNull("supplier_id")) {
                                item.album_label_supplier_id = jsb_Label.getString("supplier_id");
                            }
                            if(!jsb_Label.isNull("albums_count")) {
                                item.album_label_albums_count = jsb_Label.getString("albums_count");
                            }
                            if(!jsb_Label.isNull("name")) {
                                item.album_label_name = jsb_Label.getString("name");
                            }
                        }
                    }
                    
                    if(!jsb_Album.isNull("id")) {
                        item.AlbumId= jsb_Album.getString("id");
                    }
                    
                    if(!jsb_Album.isNull("released_at")) {
                        item.album_released_at = jsb_Album.getString("released_at");
                    }
                    
                    if(!jsb_Album.isNull("title")) {
                        item.album_title = jsb_Album.getString("title");
                    }
                    
                    if(!jsb_Album.isNull("duration")) {
                        item.album_duration = jsb_Album.getString("duration");
                    }
                    
                    if(!jsb_Album.isNull("artist")) {
                        JSONObject jsb_Artsit = jsb_Album.getJSONObject("artist");
                        if(jsb_Artsit != null) {
                            if(!jsb_Artsit.isNull("id")) {
                                item.album_artist_id = jsb_Artsit.getString("id");
                            }
                            if(!jsb_Artsit.isNull("slug")) {
                                item.album_artist_slug = jsb_Artsit.getString("slug");
                            }
                            if(!jsb_Artsit.isNull("albums_count")) {
                                item.album_artist_albums_count = jsb_Artsit.getString("albums_count");
                            }
                            if(!jsb_Artsit.isNull("name")) {
                                item.album_artist_name = jsb_Artsit.getString("name");
                            }
                        }
                    }
                    
                    if(!jsb_Album.isNull("qobuz_id")) {
                        item.album_qobuz_id = jsb_Album.getString("qobuz_id");
                    }
                    
                    if(!jsb_Album.isNull("purchasable")) {
                        item.album_purchasable = jsb_Album.getBoolean("purchasable");
                    }
                    
                    if(!jsb_Album.isNull("streamable")) {
                        item.album_streamable = jsb_Album.getBoolean("streamable");
                    }
                    
                    if(!jsb_Album.isNull("previewable")) {
                        item.album_previewable = jsb_Album.getBoolean("previewable");
                    }
                    
                    if(!jsb_Album.isNull("sampleable")) {
                        item.album_sampleable = jsb_Album.getBoolean("sampleable");
                    }
                    
                    if(!jsb_Album.isNull("downloadable")) {
                        item.album_downloadable = jsb_Album.getBoolean("downloadable");
                    }
                    
                    if(!jsb_Album.isNull("displayable")) {
                        item.album_displayable = jsb_Album.getBoolean("displayable");
                    }
                    
                    if(!jsb_Album.isNull("purchasable_at")) {
                        item.album_purchasable_at = jsb_Album.getString("purchasable_at");
                    }
                    
                    if(!jsb_Album.isNull("popularity")) {
                        item.album_popularity = jsb_Album.getString("popularity");
                    }
                    
                    if(!jsb_Album.isNull("streamable_at")) {
                        item.album_streamable_at = jsb_Album.getString("streamable_at");
                    }
                    
                    if(!jsb_Album.isNull("maximum_sampling_rate")) {
                        item.album_maximum_sampling_rate = jsb_Album.getString("maximum_sampling_rate");
                    }
                    
                    if(!jsb_Album.isNull("maximum_bit_depth")) {
                        item.album_maximum_bit_depth = jsb_Album.getString("maximum_bit_depth");
                    }
                }
            }

            
            // The performer object is separate from the "performers" text read above; both are
            // kept.
            if(!jsb_Item.isNull("performer")) {
                JSONObject jsb_Performer = jsb_Item.getJSONObject("performer");
                if(jsb_Performer!= null) {
                    if(!jsb_Performer.isNull("id")) {
                        item.performer_id = jsb_Performer.getString("id");
                    }
                    if(!jsb_Performer.isNull("name")) {
                        item.performer_name = jsb_Performer.getString("name");
                    }
                }
            }

            if(!jsb_Item.isNull("media_number")) {
                item.media_number= jsb_Item.getString("media_number");
            }

            if(!jsb_Item.isNull("copyright")) {
                item.copyright= jsb_Item.getString("copyright");
            }

            if(!jsb_Item.isNull("track_number")) {
                item.track_number= jsb_Item.getString("track_number");
            }

            if(!jsb_Item.isNull("version")) {
                item.version= jsb_Item.getString("version");
            }

            if(!jsb_Item.isNull("purchasable")) {
                item.purchasable= jsb_Item.getBoolean("purchasable");
            }

            if(!jsb_Item.isNull("streamable")) {
                item.streamable= jsb_Item.getBoolean("streamable");
            }

            if(!jsb_Item.isNull("previewable")) {
                item.previewable= jsb_Item.getBoolean("previewable");
            }

            if(!jsb_Item.isNull("sampleable")) {
                item.sampleable= jsb_Item.getBoolean("sampleable");
            }

            if(!jsb_Item.isNull("downloadable")) {
                item.downloadable= jsb_Item.getBoolean("downloadable");
            }

            if(!jsb_Item.isNull("displayable")) {
                item.displayable= jsb_Item.getBoolean("displayable");
            }

            if(!jsb_Item.isNull("purchasable_at")) {
                item.purchasable_at= jsb_Item.getString("purchasable_at");
            }

            if(!jsb_Item.isNull("streamable_at")) {
                item.streamable_at= jsb_Item.getString("streamable_at");
            }

            if(!jsb_Item.isNull("maximum_sampling_rate")) {
                item.maximum_sampling_rate= jsb_Item.getString("maximum_sampling_rate");
            }

            if(!jsb_Item.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth= jsb_Item.getString("maximum_bit_depth");
            }

            // hires is the last key read, so a type error anywhere earlier returns null before it.
            if(!jsb_Item.isNull("hires")) {
                item.hires= jsb_Item.getBoolean("hires");
            }

            return item;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Paging fields plus one entry per article; returns null when there are no items, and a JSON
     * error keeps the entries read so far.
     */
    private static SearchArticlesData getSearchArticlesChild(JSONObject jsb_Data) {
        if (jsb_Data == null) {
            return null;
        }
        SearchArticlesData data = new SearchArticlesData();
        try {
            if (!jsb_Data.isNull("limit")) {
                data.limit = jsb_Data.getInt("limit");
            }
            if (!jsb_Data.isNull("offset")) {
                data.offset = jsb_Data.getInt("offset");
            }
            if (!jsb_Data.isNull("total")) {
                data.total = jsb_Data.getInt("total");
            }
            JSONArray jsb_Items = null;
            if (!jsb_Data.isNull("items")) {
                jsb_Items = jsb_Data.getJSONArray("items");
            }

            if (jsb_Items == null || jsb_Items.length() == 0) {
                return null;
            }
            int size = jsb_Items.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsb_Item = jsb_Items.getJSONObject(i);
                SearchArticlesItem items = getSearchArticlesItems(jsb_Item);
                if(items!=null) {
                    data.mArticlesItemList.add(items);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    private static SearchArticlesItem getSearchArticlesItems(JSONObject jsb_item) {
        if (jsb_item == null) {
            return null;
        }

        return new SearchArticlesItem();
    }

    /**
     * Reads paging fields and the playlist entries of a search result through
     * getSearchPlaylistsTrack. Returns null when there are no items, and entries parsed before a
     * JSON error are kept.
     */
    private static SearchPlaylistsData getSearchPlaylistsItem(JSONObject jsb_Data) {
        if (jsb_Data == null) {
            return null;
        }
        SearchPlaylistsData data = new SearchPlaylistsData();
        try {
            if (!jsb_Data.isNull("limit")) {
                data.limit = jsb_Data.getInt("limit");
            }
            if (!jsb_Data.isNull("offset")) {
                data.offset = jsb_Data.getInt("offset");
            }
            if (!jsb_Data.isNull("total")) {
                data.total = jsb_Data.getInt("total");
            }

            JSONArray jsb_Items = null;
            if (!jsb_Data.isNull("items")) {
                jsb_Items = jsb_Data.getJSONArray("items");
            }

            if (jsb_Items == null || jsb_Items.length() == 0) {
                return null;
            }
            int size = jsb_Items.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsb_item = jsb_Items.getJSONObject(i);
                SearchPlaylistsItem items = getSearchPlaylistsTrack(jsb_item);
                if(items!=null) {
                    data.mPlaylistsItemsList.add(items);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Builds a SearchPlaylistsItem from one playlist. Unlike getQobuzPlaylistsItem, every image
     * URL is stored in its slot, empty strings included, and duration is read directly as a long.
     * A JSON error returns null instead of a partial item, so the caller drops that playlist.
     */
    private static SearchPlaylistsItem getSearchPlaylistsTrack(JSONObject jsb_Item) {
        if (jsb_Item == null) {
            return null;
        }

        try {
            SearchPlaylistsItem item = new SearchPlaylistsItem();

            if (!jsb_Item.isNull("tracks_count")) {
                item.tracks_count = jsb_Item.getString("tracks_count");
            }

            if (!jsb_Item.isNull("public_at")) {
                item.public_at = jsb_Item.getString("public_at");
            }

            // Genres reuse getGenresItem, so a bad genre is skipped while the playlist is kept.
            if (!jsb_Item.isNull("genres")) {
                JSONArray jsb_Genres = jsb_Item.getJSONArray("genres");
                if(jsb_Genres != null) {
                    int genresLength = jsb_Genres.length();
                    for(int k=0; k<genresLength; k++) {
                        JSONObject jsb_genresItem = jsb_Genres.getJSONObject(k);
                        GenresItem genresItem = getGenresItem(jsb_genresItem);
                        if(genresItem != null) {
                            item.mGenresList.add(genresItem);
                        }
                    }
                }
            }

            if (!jsb_Item.isNull("images150")) {
                // Each image array fills image_150, image_300 or images by index.
                JSONArray jsb_ImageList150 = jsb_Item.getJSONArray("images150");
                if(jsb_ImageList150 != null) {
                    int imageLength150 = jsb_ImageList150.length();
                    for(int m=0; m<imageLength150; m++) {
                        String imageUrl = jsb_ImageList150.getString(m);
                        item.image_150[m] = imageUrl;
                    }
                }
            }

            if(!jsb_Item.isNull("published_from")) {
                item.published_from = jsb_Item.getString("published_from");
            }

            if(!jsb_Item.isNull("published_to")) {
                item.published_to = jsb_Item.getString("published_to");
            }

            if(!jsb_Item.isNull("is_collaborative")) {
                item.is_collaborative = jsb_Item.getBoolean("is_collaborative");
            }

            if (!jsb_Item.isNull("images300")) {
                JSONArray jsb_ImageList300 = jsb_Item.getJSONArray("images300");
                if(jsb_ImageList300 != null) {
                    int imageLength300 = jsb_ImageList300.length();
                    for(int n=0; n<imageLength300; n++) {
                        String imageUrl = jsb_ImageList300.getString(n);
                        item.image_300[n] = imageUrl;
                    }
                }
            }

            if(!jsb_Item.isNull("users_count")) {
                item.users_count = jsb_Item.getString("users_count");
            }

            if (!jsb_Item.isNull("id")) {
                item.id = jsb_Item.getString("id");
            }

            if (!jsb_Item.isNull("duration")) {
                item.duration = jsb_Item.getLong("duration");
            }

            if(!jsb_Item.isNull("updated_at")) {
                item.updated_at = jsb_Item.getString("updated_at");
            }

            if(!jsb_Item.isNull("is_featured")) {
                item.is_featured = jsb_Item.getBoolean("is_featured");
            }

            // featured_artists is checked but not parsed
            jsb_Item.isNull("featured_artists");

            if(!jsb_Item.isNull("is_public")) {
                item.is_public = jsb_Item.getBoolean("is_public");
            }

            if(!jsb_Item.isNull("description")) {
                item.description = jsb_Item.getString("description");
            }

            if(!jsb_Item.isNull("name")) {
                item.name = jsb_Item.getString("name");
            }

            // Owner id and name are copied for display; this parser does no owner filtering.
            if(!jsb_Item.isNull("owner")) {
                JSONObject jsb_Owner = jsb_Item.getJSONObject("owner");
                if(jsb_Owner != null) {
                    if(!jsb_Owner.isNull("id")) {
                        item.owner_id = jsb_Owner.getString("id");
                    }

                    if(!jsb_Owner.isNull("name")) {
                        item.owner_name = jsb_Owner.getString("name");
                    }
                }
            }

            if (!jsb_Item.isNull("images")) {
                JSONArray jsb_Images = jsb_Item.getJSONArray("images");
                if(jsb_Images != null) {
                    int length = jsb_Images.length();
                    for(int i=0; i<length; i++) {
                        String url = jsb_Images.getString(i);
                        item.images[i] = url;
                    }
                }
            }

            if(!jsb_Item.isNull("created_at")) {
                item.created_at = jsb_Item.getString("created_at");
            }

            if(!jsb_Item.isNull("timestamp_position")) {
                item.timestamp_position = jsb_Item.getString("timestamp_position");
            }

            if(!jsb_Item.isNull("is_published")) {
                item.is_published = jsb_Item.getBoolean("is_published");
            }

            if (!jsb_Item.isNull("title")) {
                item.title = jsb_Item.getString("title");
            }

            if (!jsb_Item.isNull("tracks_count")) {
                item.tracks_count = jsb_Item.getString("tracks_count");
            }

            return item;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Album version of the search group parsers, using getAlbumsItem per entry. Returns null when
     * there are no items, and albums that fail to parse are skipped.
     */
    private static SearchAlbumsData getSearchAlbumsChild(JSONObject jsb_Data) {
        if (jsb_Data == null) {
            return null;
        }
        SearchAlbumsData data = new SearchAlbumsData();

        try {
            if (!jsb_Data.isNull("limit")) {
                data.limit = jsb_Data.getInt("limit");
            }
            if (!jsb_Data.isNull("offset")) {
                data.offset = jsb_Data.getInt("offset");
            }
            if (!jsb_Data.isNull("total")) {
                data.total = jsb_Data.getInt("total");
            }

            JSONArray jsb_Items = null;
            if (!jsb_Data.isNull("items")) {
                jsb_Items = jsb_Data.getJSONArray("items");
            }

            if (jsb_Items == null || jsb_Items.length() == 0) {
                return null;
            }
            int size = jsb_Items.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsb_item = jsb_Items.getJSONObject(i);
                SearchAlbumsItem items = getAlbumsItem(jsb_item);
                if(items!=null) {
                    data.mAlbumItemsList.add(items);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Result of the detail pages; the list holds the sections to show, each a QobuzDetailData.
     */
    public interface QobuzDetailCallBack {
        void onFailed(Throwable throwable, int msgID);

        void onSuccess(List<QobuzDetailAdapter.QobuzDetailData> list);
    }


    /**
     * Builds a SearchAlbumsItem from an album object and serves both album search results and
     * favorite albums. Ids and counts are kept as strings while duration is a long. A JSON error
     * returns null, so that album is dropped by its caller.
     */
    private static SearchAlbumsItem getAlbumsItem(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            SearchAlbumsItem mSearchAlbumsItem = new SearchAlbumsItem();

            if (!jsonObject.isNull("id")) {
                mSearchAlbumsItem.id = jsonObject.getString("id");
            }
            if (!jsonObject.isNull("genre")) {
                JSONObject genre = jsonObject.getJSONObject("genre");
                if (genre != null) {
                    // Genre path values are ints appended in order to genre_path.
                    if (!genre.isNull("path")) {
                        JSONArray path = genre.getJSONArray("path");
                        if (path != null) {
                            int length = path.length();
                            for (int j = 0; j < length; j++) {
                                int path_data = path.getInt(j);
                                mSearchAlbumsItem.genre_path.add(path_data);
                            }
                        }
                    }
                    if (!genre.isNull("id")) {
                        mSearchAlbumsItem.genre_id = genre.getString("id");
                    }
                    if (!genre.isNull("name")) {
                        mSearchAlbumsItem.genre_name = genre.getString("name");
                    }
                    if (!genre.isNull("color")) {
                        mSearchAlbumsItem.genre_color = genre.getString("color");
                    }
                    if (!genre.isNull("slug")) {
                        mSearchAlbumsItem.genre_slug = genre.getString("slug");
                    }
                }
            }
            if (!jsonObject.isNull("title")) {
                mSearchAlbumsItem.title = jsonObject.getString("title");
            }
            if (!jsonObject.isNull("tracks_count")) {
                mSearchAlbumsItem.tracks_count = jsonObject.getString("tracks_count");
            }
            if (!jsonObject.isNull("released_at")) {
                mSearchAlbumsItem.released_at = jsonObject.getString("released_at");
            }
            if (!jsonObject.isNull("release_date_original")) {
                mSearchAlbumsItem.release_date_original = jsonObject.getString("release_date_original");
            }
            if (!jsonObject.isNull("duration")) {
                mSearchAlbumsItem.duration = jsonObject.getLong("duration");
            }
            if (!jsonObject.isNull("media_count")) {
                mSearchAlbumsItem.media_count = jsonObject.getString("media_count");
            }
            if (!jsonObject.isNull("image")) {
                JSONObject image = jsonObject.getJSONObject("image");
                if (image != null) {
                    if (!image.isNull("small")) {
                        mSearchAlbumsItem.image_small = image.getString("small");
                    }
                    if (!image.isNull("large")) {
                        mSearchAlbumsItem.image_large = image.getString("large");
                    }
                    if (!image.isNull("thumbnail")) {
                        mSearchAlbumsItem.image_thumbnail = image.getString("thumbnail");
                    }
                }
            }
            if (!jsonObject.isNull("label")) {
                JSONObject label = jsonObject.getJSONObject("label");
                if (label != null) {
                    if (!label.isNull("id")) {
                        mSearchAlbumsItem.label_id = label.getString("id");
                    }
                    if (!label.isNull("slug")) {
                        mSearchAlbumsItem.label_slug = label.getString("slug");
                    }
                    if (!label.isNull("supplier_id")) {
                        mSearchAlbumsItem.label_supplier_id = label.getString("supplier_id");
                    }
                    if (!label.isNull("albums_count")) {
                        mSearchAlbumsItem.label_albums_count = label.getString("albums_count");
                    }
                    if (!label.isNull("name")) {
                        mSearchAlbumsItem.label_name = label.getString("name");
                    }
                }
            }
            if (!jsonObject.isNull("artist")) {
                JSONObject artist = jsonObject.getJSONObject("artist");
                if (artist != null) {
                    if (!artist.isNull("id")) {
                        mSearchAlbumsItem.artist_id = artist.getString("id");
                    }
                    if (!artist.isNull("slug")) {
                        mSearchAlbumsItem.artist_slug = artist.getString("slug");
                    }
                    if (!artist.isNull("albums_count")) {
                        mSearchAlbumsItem.artist_albums_count = artist.getString("albums_count");
                    }
                    if (!artist.isNull("name")) {
                        mSearchAlbumsItem.artist_name = artist.getString("name");
                    }
                }
            }
            if (!jsonObject.isNull("qobuz_id")) {
                mSearchAlbumsItem.qobuz_id = jsonObject.getString("qobuz_id");
            }

            if (!jsonObject.isNull("purchasable")) {
                mSearchAlbumsItem.purchasable = jsonObject.getBoolean("purchasable");
            }
            if (!jsonObject.isNull("previewable")) {
                mSearchAlbumsItem.previewable = jsonObject.getBoolean("previewable");
            }
            if (!jsonObject.isNull("sampleable")) {
                mSearchAlbumsItem.sampleable = jsonObject.getBoolean("sampleable");
            }
            if (!jsonObject.isNull("downloadable")) {
                mSearchAlbumsItem.downloadable = jsonObject.getBoolean("downloadable");
            }
            if (!jsonObject.isNull("displayable")) {
                mSearchAlbumsItem.displayable = jsonObject.getBoolean("displayable");
            }
            if (!jsonObject.isNull("streamable")) {
                mSearchAlbumsItem.streamable = jsonObject.getBoolean("streamable");
            }
            if (!jsonObject.isNull("popularity")) {
                mSearchAlbumsItem.popularity = jsonObject.getString("popularity");
            }
            if (!jsonObject.isNull("purchasable_at")) {
                mSearchAlbumsItem.purchasable_at = jsonObject.getString("purchasable_at");
            }
            if (!jsonObject.isNull("streamable_at")) {
                mSearchAlbumsItem.streamable_at = jsonObject.getString("streamable_at");
            }
            if (!jsonObject.isNull("maximum_sampling_rate")) {
                mSearchAlbumsItem.maximum_sampling_rate = jsonObject.getString("maximum_sampling_rate");
            }
            if (!jsonObject.isNull("maximum_bit_depth")) {
                mSearchAlbumsItem.maximum_bit_depth = jsonObject.getString("maximum_bit_depth");
            }
            if (!jsonObject.isNull("hires")) {
                mSearchAlbumsItem.hires = jsonObject.getBoolean("hires");
            }
            // favorited_at is copied when the reply carries it; search and favorite replies share
            // this parser.
            if (!jsonObject.isNull("favorited_at")) {
                mSearchAlbumsItem.favorited_at = jsonObject.getString("favorited_at");
            }
            return mSearchAlbumsItem;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Artist归类，获取Artist页面的详细数据
     *
     * @param item
     * @param iNRequestCallBack
     */
    public static void getArtistDetailData(final QobuzNewReleasesItem item, final QobuzDetailCallBack iNRequestCallBack) {
        // Fills an artist page from two independent requests that report into one
        // QobuzDetailResult with two slots: slot 1 gets the discography from seeAristsAlbums and
        // slot 2 the similar artists. Each failure or empty answer sets its slot to null, so the
        // holder hears from both branches. The artist's large image, biography and album count are
        // written back into the passed item.
        final QobuzDetailResult qobuzDetailResult = new QobuzDetailResult(2);
        // Asks for up to 500 albums in a single page with "albums" as the extra parameter.
        seeAristsAlbums(item.artist_id, "albums", 0, 500, new IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                // An empty or null list is routed to onFailed so slot 1 is still reported, with
                // null.
                if (list == null || list.isEmpty()) {
                    onFailed(new Exception("error"), 500);
                    return;
                }
                // seeAristsAlbums delivers exactly one element, the artist item with its albums
                // attached.
                QobuzBaseItem temp = list.get(0);
                if (temp instanceof ArtistAlbumItem) {
                    ArtistAlbumItem albumItem = (ArtistAlbumItem) temp;
                    // This resets the count first, so a non-numeric albums_count leaves 0 instead
                    // of a stale value. image_large and biography_content are copied before the
                    // parse, so a parse failure does not skip them.
                    item.artist_albums_count = 0;
                    item.image_large = albumItem.image_large;
                    item.biography_content = albumItem.biography_content;
                    try {
                        item.artist_albums_count = Integer.parseInt(albumItem.albums_count);
                    } catch (Exception e) {

                    }
                    QobuzDetailAdapter.QobuzDetailData detailData = new QobuzDetailAdapter.QobuzDetailData();
                    // The section title comes from the skin resources and the list is flagged as a
                    // discography list.
                    detailData.setHeadLessTitle(SkinResourcesUtils.getString("qobuz_Discography"));
                    detailData.setDiscographyList(true);
                    detailData.setData(albumItem.mArtistAlbumTrackses);
                    qobuzDetailResult.setResultByType(1, detailData, iNRequestCallBack);
                } else {
                    onFailed(new Exception("error"), 500);
                }
            }

            @Override
            public void onFailed(Throwable throwable, int msgID) {
                // A failed or empty discography sets slot 1 to null.
                qobuzDetailResult.setResultByType(1, null, iNRequestCallBack);
            }
        });
        // Similar artists are requested in parallel with the discography; neither request waits
        // for the other.
        searchSimilarArtists(item.artist_id, 0, 500, new IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                if (list == null || list.isEmpty()) {
                    onFailed(new Exception("error"), 500);
                    return;
                }
                QobuzDetailAdapter.QobuzDetailData detailData = new QobuzDetailAdapter.QobuzDetailData();
                detailData.setHeadLessTitle(SkinResourcesUtils.getString("qobuz_Similar_artists"));
                detailData.setSimilarArtistList(true);
                // The list is passed as parsed, holding SimilarArtistItem entries.
                detailData.setData(list);
                qobuzDetailResult.setResultByType(2, detailData, iNRequestCallBack);
            }

            @Override
            public void onFailed(Throwable throwable, int msgID) {
                // A failed or empty similar-artist answer sets slot 2 to null.
                qobuzDetailResult.setResultByType(2, null, iNRequestCallBack);
            }
        });

    }

    /**
     * Loads one page of a playlist's tracks and wraps them in a single untitled QobuzDetailData.
     * An empty or null page becomes a failure with code 500, and other failures pass their code
     * through unchanged.
     */
    public static void getPlaylistDetailData(final QobuzPlaylistItem playlistItem, int offset, int limit, final QobuzDetailCallBack mIRequestCallBack) {
        // "tracks" is passed as the extra parameter of the playlist detail URL.
        getPlaylistDetail("tracks", playlistItem.id, offset, limit, new IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                if (list == null || list.isEmpty()) {
                    onFailed(new Exception("error"), 500);
                    return;
                }
                QobuzDetailAdapter.QobuzDetailData detailData = new QobuzDetailAdapter.QobuzDetailData();
                detailData.setData(list);
                // Collections.singletonList gives an immutable one-section list.
                mIRequestCallBack.onSuccess(Collections.singletonList(detailData));
            }

            @Override
            public void onFailed(Throwable throwable, int msgID) {
                mIRequestCallBack.onFailed(throwable, msgID);
            }
        });

    }

    public static void getAlbumDetailData(final QobuzNewReleasesItem item, final QobuzDetailCallBack mIRequestCallBack) {
        // A genre id of 0 or below counts as unknown.
        boolean isExistGenreID = false;
        if (item.genre_id > 0) {
            isExistGenreID = true;
        }
        final QobuzDetailResult qobuzDetailResult = new QobuzDetailResult(2);
        // Copied to a final local so the callbacks see the decision made before the request, not
        // the genre the detail later writes into item.
        final boolean finalIsExistGenreID = isExistGenreID;
        requestNReleaseDetail(item.id, new IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                if (list == null || list.isEmpty()) {
                    onFailed(new Exception("error"), 500);
                    return;
                }
                QobuzBaseItem qobuzBaseItem = list.get(0);
                if (qobuzBaseItem instanceof NewReleaseDetailItem) {
                    NewReleaseDetailItem detailItem = (NewReleaseDetailItem) qobuzBaseItem;
                    NewReleaseDetailAlbumInfoItem detailAlbumInfoItem = detailItem.mAlbumInfoItem;
                    if (detailAlbumInfoItem != null) {
                        // The detail overwrites these fields of the caller's item, so the item
                        // reflects the fresh reply.
                        item.media_count = detailAlbumInfoItem.media_count;
                        item.tracks_count = detailAlbumInfoItem.tracks_count;
                        item.duration = detailAlbumInfoItem.duration;

                        item.genre_name = detailAlbumInfoItem.genre_name;
                        // The detail's genre id is text; it replaces the int only when
                        // LPMSUtil.isNumber accepts it, so a genre "7" sets 7 and the check below
                        // can start the similar-albums request.
                        if (LPMSUtil.isNumber(detailAlbumInfoItem.genre_id)) {
                            item.genre_id = Integer.parseInt(detailAlbumInfoItem.genre_id);
                        }
                        item.maximum_bit_depth = detailAlbumInfoItem.maximum_bit_depth;
                        item.maximum_sampling_rate = detailAlbumInfoItem.maximum_sampling_rate;
                        item.label_name = detailAlbumInfoItem.label_name;
                        item.hires = detailAlbumInfoItem.hires;
                        item.image_large = detailAlbumInfoItem.image_large;
                        item.artist_name = detailAlbumInfoItem.artist_name;
                        item.artist_id = detailAlbumInfoItem.artist_id;

                        item.goodies_original_url = detailAlbumInfoItem.goodies_original_url;
                        item.copyright = detailAlbumInfoItem.copyright;
                        item.release_date_original = detailAlbumInfoItem.release_date_original;
                    }
                    QobuzDetailAdapter.QobuzDetailData detailData = new QobuzDetailAdapter.QobuzDetailData();
                    // Slot 1 receives the album's tracks as parsed by parseTracksItems.
                    detailData.setData(detailItem.mTracksList);
                    qobuzDetailResult.setResultByType(1, detailData, mIRequestCallBack);
                    // 原来没有genre_id时，等详情返回genre_id后再请求相似专辑
                    if (!finalIsExistGenreID) {
                        // Each delivery of the detail, cached and fresh, runs this block again,
                        // and a detail that still has no usable genre closes slot 2 with null.
                        if (item.genre_id > 0) {
                            requestSimilarAlbums(item, 0, 500, new IRequestCallBack() {
                                @Override
                                public void onSuccess(List<QobuzBaseItem> list) {
                                    if (list == null || list.isEmpty()) {
                                        onFailed(new Exception("error"), 500);
                                        return;
                                    }
                                    QobuzDetailAdapter.QobuzDetailData detailData = new QobuzDetailAdapter.QobuzDetailData();
                                    detailData.setHeadLessTitle(SkinResourcesUtils.getString("qobuz_Similar_Albums"));
                                    detailData.setSimilarAlbumList(true);
                                    detailData.setData(list);
                                    qobuzDetailResult.setResultByType(2, detailData, mIRequestCallBack);
                                }

                                @Override
                                public void onFailed(Throwable throwable, int msgID) {
                                    qobuzDetailResult.setResultByType(2, null, mIRequestCallBack);
                                }
                            });
                        } else {
                            qobuzDetailResult.setResultByType(2, null, mIRequestCallBack);
                        }
                    }
                } else {
                    onFailed(new Exception("error"), 500);
                }
            }

            @Override
            public void onFailed(Throwable throwable, int msgID) {
                // When the detail fails, slot 1 gets null, and slot 2 too only when this branch
                // owns it; with a known genre the parallel request reports slot 2 itself.
                qobuzDetailResult.setResultByType(1, null, mIRequestCallBack);
                if (!finalIsExistGenreID) {
                    qobuzDetailResult.setResultByType(2, null, mIRequestCallBack);
                }
            }
        });
        // With a genre known up front, similar albums run in parallel with the detail.
        if (isExistGenreID) {
            requestSimilarAlbums(item, 0, 500, new IRequestCallBack() {
                @Override
                public void onSuccess(List<QobuzBaseItem> list) {
                    if (list == null || list.isEmpty()) {
                        onFailed(new Exception("error"), 500);
                        return;
                    }
                    QobuzDetailAdapter.QobuzDetailData detailData = new QobuzDetailAdapter.QobuzDetailData();
                    detailData.setHeadLessTitle(SkinResourcesUtils.getString("qobuz_Similar_Albums"));
                    detailData.setSimilarAlbumList(true);
                    detailData.setData(list);
                    qobuzDetailResult.setResultByType(2, detailData, mIRequestCallBack);
                }

                @Override
                public void onFailed(Throwable throwable, int msgID) {
                    qobuzDetailResult.setResultByType(2, null, mIRequestCallBack);
                }
            });
        }

    }

    /**
     * albums详情请求
     * @param album
     * @param iRequestCallBack
     */
    public static void requestNReleaseDetail(String album, final IRequestCallBack iRequestCallBack) {
        // Loads an album with its tracks via getAlbumTracksUrl and parses it with parseData7, so
        // the list holds one NewReleaseDetailItem. A stored body is handed over first, and
        // transport failures report -1014.
        final String url = DataUtils.getAlbumTracksUrl(album);
        LogsUtil.i("MUZO-UI", "release detail url = " + url);
        // 先返回缓存数据，再请求网络更新
        QobuzRequestBody body = LocalDBQobuzBody.getInstance().queryData(url);
        if (body != null && body.searchUrl != null && body.searchUrl.length() > 0) {
            String newreString = new String(body.content);
            try {
                JSONObject jsonObject = new JSONObject(newreString);
                List<QobuzBaseItem> newritems = parseData7(jsonObject);
                iRequestCallBack.onSuccess(newritems);
            } catch (JSONException e) {
                e.printStackTrace();
                iRequestCallBack.onFailed(new Exception("json error"), 500);
            }
        }
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem item = (OkHttpResponseItem) data;
                if (item == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                String str = null;
                try {
                    str = item.body;
                    QobuzRequestBody body = new QobuzRequestBody();
                    body.searchUrl = url;
                    body.content = str.getBytes();
                    // Stored under the album URL before parsing.
                    LocalDBQobuzBody.getInstance().insertData(body);
                    JSONObject jsonObject = new JSONObject(str);
                    List<QobuzBaseItem> newritems = parseData7(jsonObject);
                    iRequestCallBack.onSuccess(newritems);
                } catch (JSONException e) {
                    e.printStackTrace();
                    iRequestCallBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (iRequestCallBack != null) {
                    iRequestCallBack.onFailed(e, -1014);
                }
            }
        });
    }

    /**
     * 从json文件中获取albums的信息
     * @param jsonObject
     * @return
     */
    private static List<QobuzBaseItem> parseData7(JSONObject jsonObject) {
        // Wraps the album detail in a list of at most one item; getNewReleaseDetailAlbumInfo
        // returns null only for a null object.
        List<QobuzBaseItem> list = new ArrayList<>();
        QobuzBaseItem item = getNewReleaseDetailAlbumInfo(jsonObject);
        if (item != null) {
            list.add(item);
        }
        return list;
    }

    // 获取专辑信息的track list
    private static QobuzBaseItem getNewReleaseDetailAlbumInfo(JSONObject jsonObject) {
        // Fills the album info of a NewReleaseDetailItem and then its track list. Only the first
        // entry of "goodies" is kept. Tracks are parsed last because parseTracksItems stamps each
        // track with the album's artist_id and id, which must already be read. On a JSON error the
        // item is returned with whatever was filled, possibly without tracks.
        if (jsonObject == null) {
            return null;
        }

        NewReleaseDetailItem track = new NewReleaseDetailItem();

        try {
            // The genre id stays text here; getAlbumDetailData converts it when it is numeric.
            if (!jsonObject.isNull("genre")) {
                JSONObject genreObj = jsonObject.getJSONObject("genre");
                if (!genreObj.isNull("id")) {
                    track.mAlbumInfoItem.genre_id = genreObj.getString("id");
                }

                if (!genreObj.isNull("color")) {
                    track.mAlbumInfoItem.genre_color = genreObj.getString("color");
                }

                if (!genreObj.isNull("name")) {
                    track.mAlbumInfoItem.genre_name = genreObj.getString("name");
                }

                if (!genreObj.isNull("slug")) {
                    track.mAlbumInfoItem.genre_slug = genreObj.getString("slug");
                }
            }

            if (!jsonObject.isNull("goodies")) {
                JSONArray array = jsonObject.getJSONArray("goodies");
                if (array == null || array.length() <= 0) {

                } else {
                    // Only goodies[0] is read; any later goodies are not copied.
                    JSONObject goodieObj = array.getJSONObject(0);
                    if (!goodieObj.isNull("id")) {
                        track.mAlbumInfoItem.goodies_id = goodieObj.getString("id");
                    }
                    if (!goodieObj.isNull("original_url")) {
                        track.mAlbumInfoItem.goodies_original_url = goodieObj.getString("original_url");
                    }
                    if (!goodieObj.isNull("description")) {
                        track.mAlbumInfoItem.goodies_description = goodieObj.getString("description");
                    }
                    if (!goodieObj.isNull("name")) {
                        track.mAlbumInfoItem.goodies_name = goodieObj.getString("name");
                    }
                    if (!goodieObj.isNull("file_format_id")) {
                        track.mAlbumInfoItem.goodies_file_format_id = goodieObj.getString("file_format_id");
                    }
                    if (!goodieObj.isNull("url")) {
                        track.mAlbumInfoItem.goodies_url = goodieObj.getString("url");
                    }
                }
            }

            if (!jsonObject.isNull("tracks_count")) {
                track.mAlbumInfoItem.tracks_count = jsonObject.getInt("tracks_count");
            }

            if (!jsonObject.isNull("id")) {
                track.mAlbumInfoItem.id = jsonObject.getString("id");
            }

            if (!jsonObject.isNull("title")) {
                track.mAlbumInfoItem.title = jsonObject.getString("title");
            }

            if (!jsonObject.isNull("description")) {
                track.mAlbumInfoItem.description = jsonObject.getString("description");
            }

            if (!jsonObject.isNull("created_at")) {
                track.mAlbumInfoItem.created_at = jsonObject.getString("created_at");
            }

            if (!jsonObject.isNull("artist")) {
                JSONObject artistObj = jsonObject.getJSONObject("artist");
                if (!artistObj.isNull("id")) {
                    track.mAlbumInfoItem.artist_id = artistObj.getString("id");
                }
                if (!artistObj.isNull("albums_count")) {
                    track.mAlbumInfoItem.artist_albums_count = artistObj.getString("albums_count");
                }
                if (!artistObj.isNull("name")) {
                    track.mAlbumInfoItem.artist_name = artistObj.getString("name");
                }
                if (!artistObj.isNull("slug")) {
                    track.mAlbumInfoItem.artist_slug = artistObj.getString("slug");
                }
            }

            if (!jsonObject.isNull("image")) {
                JSONObject imageObj = jsonObject.getJSONObject("image");
                if (!imageObj.isNull("thumbnail")) {
                    track.mAlbumInfoItem.image_thumbnail = imageObj.getString("thumbnail");
                }
                if (!imageObj.isNull("small")) {
                    track.mAlbumInfoItem.image_small = imageObj.getString("small");
                }
                if (!imageObj.isNull("large")) {
                    track.mAlbumInfoItem.image_large = imageObj.getString("large");
                }
            }

            if (!jsonObject.isNull("label")) {
                JSONObject labelObj = jsonObject.getJSONObject("label");
                if (!labelObj.isNull("name")) {
                    track.mAlbumInfoItem.label_name = labelObj.getString("name");
                }
                if (!labelObj.isNull("slug")) {
                    track.mAlbumInfoItem.label_slug = labelObj.getString("slug");
                }
            }

            if (!jsonObject.isNull("media_count")) {
                track.mAlbumInfoItem.media_count = jsonObject.getInt("media_count");
            }

            if (!jsonObject.isNull("copyright")) {
                track.mAlbumInfoItem.copyright = jsonObject.getString("copyright");
            }

            if (!jsonObject.isNull("release_date_original")) {
                track.mAlbumInfoItem.release_date_original =
                        jsonObject.getString("release_date_original");
            }

            if (!jsonObject.isNull("product_url")) {
                track.mAlbumInfoItem.product_url = jsonObject.getString("product_url");
            }

            if (!jsonObject.isNull("url")) {
                track.mAlbumInfoItem.url = jsonObject.getString("url");
            }

            if (!jsonObject.isNull("duration")) {
                ((NewReleaseDetailAlbumInfoItem) track.mAlbumInfoItem).duration =
                        jsonObject.getLong("duration");
            }

            if (!jsonObject.isNull("released_at")) {
                track.mAlbumInfoItem.release_at = jsonObject.getString("released_at");
            }

            if (!jsonObject.isNull("slug")) {
                track.mAlbumInfoItem.slug = jsonObject.getString("slug");
            }

            if (!jsonObject.isNull("relative_url")) {
                track.mAlbumInfoItem.relative_url = jsonObject.getString("relative_url");
            }

            if (!jsonObject.isNull("qobuz_id")) {
                track.mAlbumInfoItem.qobuz_id = jsonObject.getString("qobuz_id");
            }

            if (!jsonObject.isNull("product_sales_factors_yearly")) {
                track.mAlbumInfoItem.product_sales_factors_yearly =
                        jsonObject.getString("product_sales_factors_yearly");
            }

            if (!jsonObject.isNull("purchasable")) {
                track.mAlbumInfoItem.purchasable = jsonObject.getBoolean("purchasable");
            }

            if (!jsonObject.isNull("streamable")) {
                track.mAlbumInfoItem.streamable = jsonObject.getBoolean("streamable");
            }

            if (!jsonObject.isNull("previewable")) {
                track.mAlbumInfoItem.previewable = jsonObject.getBoolean("previewable");
            }

            if (!jsonObject.isNull("sampleable")) {
                track.mAlbumInfoItem.sampleable = jsonObject.getBoolean("sampleable");
            }

            if (!jsonObject.isNull("downloadable")) {
                track.mAlbumInfoItem.downloadable = jsonObject.getBoolean("downloadable");
            }

            if (!jsonObject.isNull("displayable")) {
                track.mAlbumInfoItem.displayable = jsonObject.getBoolean("displayable");
            }

            if (!jsonObject.isNull("streamable_at")) {
                track.mAlbumInfoItem.streamable_at = jsonObject.getString("streamable_at");
            }

            if (!jsonObject.isNull("maximum_sampling_rate")) {
                track.mAlbumInfoItem.maximum_sampling_rate =
                        jsonObject.getString("maximum_sampling_rate");
            }

            if (!jsonObject.isNull("maximum_bit_depth")) {
                track.mAlbumInfoItem.maximum_bit_depth = jsonObject.getString("maximum_bit_depth");
            }

            if (!jsonObject.isNull("hires")) {
                track.mAlbumInfoItem.hires = jsonObject.getBoolean("hires");
            }

            if (!jsonObject.isNull("tracks")) {
                JSONObject tracksObj = jsonObject.getJSONObject("tracks");
                if (tracksObj == null) {
                    return track;
                }
                // Offset, limit and total of the track page are kept as strings.
                if (!tracksObj.isNull("offset")) {
                    track.mAlbumInfoItem.tracks_offset = tracksObj.getString("offset");
                }
                if (!tracksObj.isNull("limit")) {
                    track.mAlbumInfoItem.tracks_limit = tracksObj.getString("limit");
                }
                if (!tracksObj.isNull("total")) {
                    track.mAlbumInfoItem.tracks_total = tracksObj.getString("total");
                }

                // Both ids were read above, so every track gets the album's artist and album id.
                track.mTracksList = parseTracksItems(tracksObj, track.mAlbumInfoItem.artist_id,
                        track.mAlbumInfoItem.id);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            return track;
        }
        return track;
    }

    /**
     * Turns the "items" array of an album's tracks into NewReleaseDetailTracks, each tagged with
     * the given artist and album ids. Returns an empty list when "items" is missing, and null on a
     * JSON error, which drops the tracks already parsed.
     */
    private static List<QobuzBaseItem> parseTracksItems(JSONObject jsonObject, String ArtistId,
                                                        String AlbumId) {
        if (jsonObject == null) {
            return null;
        }

        List<QobuzBaseItem> TracksList = new ArrayList<QobuzBaseItem>();
        try {
            if (!jsonObject.isNull("items")) {
                JSONArray array = jsonObject.getJSONArray("items");
                if (array == null) {
                    return null;
                }

                // Holds the last non-empty work/composer label so that a run of tracks from the
                // same work shows it only on the first track.
                String work_composer = "";

                int nSize = array.length();
                for (int i = 0; i < nSize; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    if (obj != null) {
                        NewReleaseDetailTracks Tracks = new NewReleaseDetailTracks();

                        // This parser reads no album block from the track, so these ids come from
                        // the caller.
                        Tracks.ArtistId = ArtistId;
                        Tracks.AlbumId = AlbumId;

                        if (!obj.isNull("id")) {
                            Tracks.id = obj.getString("id");
                        }

                        if (!obj.isNull("composer")) {
                            JSONObject composerObj = obj.getJSONObject("composer");
                            if (!composerObj.isNull("id")) {
                                Tracks.composer_id = composerObj.getString("id");
                            }
                            if (!composerObj.isNull("name")) {
                                Tracks.composer_name = composerObj.getString("name");
                            }
                        }

                        if (!obj.isNull("performers")) {
                            Tracks.performers = obj.getString("performers");
                        }

                        if (!obj.isNull("duration")) {
                            String strDuration = obj.getString("duration");
                            // Duration is parsed to a long only when StringUtils.isNumDigits
                            // accepts the text; otherwise it keeps its default.
                            if (StringUtils.isNumDigits(strDuration)) {
                                Tracks.duration = Long.parseLong(strDuration);
                            }
                        }

                        if (!obj.isNull("title")) {
                            Tracks.title = obj.getString("title");
                        }

                        if (!obj.isNull("work")) {
                            Tracks.work = obj.getString("work");
                        }

                        // Builds "work - composer". When either part is empty the label starts or
                        // ends with " - ", and replace then strips every " - " in it: work "" and
                        // composer "Bach" give "Bach". replace removes each occurrence, not only
                        // the one at the edge.
                        Tracks.work_composer = Tracks.work + " - " + Tracks.composer_name;

                        if (Tracks.work_composer.startsWith(" - ") || Tracks.work_composer
                                .endsWith(" - ")) {
                            Tracks.work_composer = Tracks.work_composer.replace(" - ", "");
                        }

                        // Consecutive tracks with the same label keep it only on the first: labels
                        // A, A, B, B become A, "", B, "". The comparison uses the last label kept,
                        // so a third A in a row is blanked as well.
                        if (work_composer.equals(Tracks.work_composer)) {
                            Tracks.work_composer = "";
                        } else {
                            work_composer = Tracks.work_composer;
                        }

                        if (!obj.isNull("performer")) {
                            JSONObject performerObj = obj.getJSONObject("performer");
                            if (!performerObj.isNull("id")) {
                                Tracks.performer_id = performerObj.getString("id");
                            }
                            if (!performerObj.isNull("name")) {
                                Tracks.performer_name = performerObj.getString("name");
                            }
                        }

                        if (!obj.isNull("copyright")) {
                            Tracks.copyright = obj.getString("copyright");
                        }

                        if (!obj.isNull("media_number")) {
                            Tracks.media_number = obj.getString("media_number");
                        }

                        if (!obj.isNull("track_number")) {
                            Tracks.track_number = obj.getString("track_number");
                        }

                        if (!obj.isNull("version")) {
                            Tracks.version = obj.getString("version");
                        }

                        if (!obj.isNull("purchasable")) {
                            Tracks.purchasable = obj.getBoolean("purchasable");
                        }

                        if (!obj.isNull("streamable")) {
                            Tracks.streamable = obj.getBoolean("streamable");
                        }

                        if (!obj.isNull("previewable")) {
                            Tracks.previewable = obj.getBoolean("previewable");
                        }

                        if (!obj.isNull("sampleable")) {
                            Tracks.sampleable = obj.getBoolean("sampleable");
                        }

                        if (!obj.isNull("downloadable")) {
                            Tracks.downloadable = obj.getBoolean("downloadable");
                        }

                        if (!obj.isNull("displayable")) {
                            Tracks.displayable = obj.getBoolean("displayable");
                        }

                        if (!obj.isNull("streamable_at")) {
                            Tracks.streamable_at = obj.getString("streamable_at");
                        }

                        if (!obj.isNull("maximum_sampling_rate")) {
                            Tracks.maximum_sampling_rate = obj.getString("maximum_sampling_rate");
                        }

                        if (!obj.isNull("maximum_bit_depth")) {
                            Tracks.maximum_bit_depth = obj.getString("maximum_bit_depth");
                        }

                        if (!obj.isNull("hires")) {
                            Tracks.hires = obj.getBoolean("hires");
                        }

                        TracksList.add(Tracks);
                    }
                }
            }
            return TracksList;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches albums of the item's genre and removes the item's own album by passing its id to
     * praseData1. The URL is built from limit, offset and the genre rather than the album id, and
     * each call filters its own album after parsing. Cache-then-network like the list calls;
     * transport failures report -1015.
     */
    public static void requestSimilarAlbums(final QobuzNewReleasesItem item, int offset, int limit,
                                            final IRequestCallBack callBack) {
        final String url = DataUtils.getSimilarAlbumsUrl(limit, offset, item.genre_id);
        QobuzRequestBody dbRequestItem = LocalDBQobuzBody.getInstance().queryData(url);
        if (dbRequestItem != null && dbRequestItem.searchUrl != null && dbRequestItem.searchUrl.length() > 0) {
            // 从数据库查找历史缓存相同的请求, 加载内存中
            String body = new String(dbRequestItem.content);
            try {
                JSONObject jsonObject = new JSONObject(body);
                List<QobuzBaseItem> list = praseData1(jsonObject, item.id);
                callBack.onSuccess(list);
            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onFailed(new Exception("json error"), 500);
            }
        }

        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                OkHttpResponseItem item1 = (OkHttpResponseItem) response;
                if (item1 == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                String strBody = "";
                try {
                    strBody = item1.body;

                    QobuzRequestBody dbItem = new QobuzRequestBody();
                    dbItem.searchUrl = url;
                    dbItem.content = strBody.getBytes();
                    // Stored before parsing; the id filter is applied only when parsing, never to
                    // what is stored.
                    LocalDBQobuzBody.getInstance().insertData(dbItem);

                    JSONObject jsonObject = new JSONObject(strBody);
                    List<QobuzBaseItem> list = praseData1(jsonObject, item.id);
                    callBack.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1015);
                }
            }
        });
    }


    /**
     * Fetches artists related to artistID, parsed by parseSimilarArtist, with the usual
     * cache-then-network order and -1016 on transport failure. onSuccess may receive null when the
     * body lacks "artists" or its "items".
     */
    public static void searchSimilarArtists(final String artistID, int offset, int limit,
                                            final IRequestCallBack callBack) {
        final String url = DataUtils.getSimilarArtistsUrl(limit, offset, artistID);
        QobuzRequestBody dbRequestItem = LocalDBQobuzBody.getInstance().queryData(url);
        if (dbRequestItem != null && dbRequestItem.searchUrl != null && dbRequestItem.searchUrl.length() > 0) {
            // 从数据库查找历史缓存相同的请求, 加载内存中
            String body = new String(dbRequestItem.content);
            try {
                JSONObject jsonObject = new JSONObject(body);
                List<QobuzBaseItem> list = parseSimilarArtist(jsonObject);
                callBack.onSuccess(list);
            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onFailed(new Exception("json error"), 500);
            }
        }

        LogsUtil.i("MUZO-UI", "searchSimilarArtists url = " + url);

        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                OkHttpResponseItem item = (OkHttpResponseItem) response;
                if (item == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                String strBody = "";
                try {
                    strBody = item.body;

                    QobuzRequestBody dbItem = new QobuzRequestBody();
                    dbItem.searchUrl = url;
                    dbItem.content = strBody.getBytes();
                    // Stored under the URL before parsing.
                    LocalDBQobuzBody.getInstance().insertData(dbItem);

                    JSONObject jsonObject = new JSONObject(strBody);
                    List<QobuzBaseItem> list = parseSimilarArtist(jsonObject);
                    callBack.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1016);
                }
            }
        });
    }

    /**
     * Returns null for a missing "artists" object or "items" array and a list, possibly empty,
     * otherwise; a JSON error keeps the artists parsed so far.
     */
    private static List<QobuzBaseItem> parseSimilarArtist(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        List<QobuzBaseItem> itemList = new ArrayList<QobuzBaseItem>();

        try {
            if (jsonObject.isNull("artists")) {
                return null;
            }

            JSONObject objArtists = jsonObject.getJSONObject("artists");

            if (objArtists.isNull("items")) {
                return null;
            }

            JSONArray array = objArtists.getJSONArray("items");
            if (array == null) {
                return null;
            }

            int nSize = array.length();
            for (int i = 0; i < nSize; i++) {
                JSONObject obj = array.getJSONObject(i);
                QobuzBaseItem item = getSimilarArtistTrack(obj);
                if (item != null) {
                    itemList.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return itemList;
    }

    /**
     * Copies id, name, slug, counts, picture, hires and five image sizes into a SimilarArtistItem.
     * JSON errors are swallowed without logging and the partial item is returned, so only a null
     * input gives null.
     */
    private static QobuzBaseItem getSimilarArtistTrack(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        SimilarArtistItem item = new SimilarArtistItem();
        try {
            if (!jsonObject.isNull("id")) {
                item.id = jsonObject.getString("id");
            }

            if (!jsonObject.isNull("name")) {
                item.name = jsonObject.getString("name");
            }

            if (!jsonObject.isNull("slug")) {
                item.slug = jsonObject.getString("slug");
            }

            if (!jsonObject.isNull("albums_count")) {
                item.albums_count = jsonObject.getString("albums_count");
            }

            if (!jsonObject.isNull("picture")) {
                item.picture = jsonObject.getString("picture");
            }

            if (!jsonObject.isNull("media_count")) {
                item.media_count = jsonObject.getString("media_count");
            }

            if (!jsonObject.isNull("hires")) {
                item.hires = jsonObject.getBoolean("hires");
            }

            if (!jsonObject.isNull("image")) {
                JSONObject objImage = jsonObject.getJSONObject("image");
                if (!objImage.isNull("small")) {
                    item.image_small = objImage.getString("small");
                }

                if (!objImage.isNull("medium")) {
                    item.image_medium = objImage.getString("medium");
                }

                if (!objImage.isNull("large")) {
                    item.image_large = objImage.getString("large");
                }

                if (!objImage.isNull("extralarge")) {
                    item.image_extralarge = objImage.getString("extralarge");
                }

                if (!objImage.isNull("mega")) {
                    item.image_mega = objImage.getString("mega");
                }
            }

        } catch (JSONException e) {

        }
        return item;

    }

    /**
     * Receives the combined favorites result assembled by QobuzFavoriteResult from the three
     * category requests.
     */
    public interface LPQobuzFavoriteDataCallback {
        void onSuccess(QobuzFavoriteResult result);

        void onFail(Exception e);
    }

    /**
     * Answer of checkFavoriteStatus: the boolean "status" of the reply, or onFail when it is
     * missing or the call fails.
     */
    public interface LPQobuzCheckFavoriteStatusCallback {
        void onSuccess(boolean isFavorite);

        void onFail(Exception e);
    }


    /**
     * Requests the first 500 favorite albums, tracks and artists in parallel and feeds each into
     * QobuzFavoriteResult under its type key: 2 albums, 5 tracks, 3 artists. Each category becomes
     * an LPPlayMusicList whose header records the category, the account and the favorites URL,
     * with items converted by covert2PlayItem. An empty or failed category is reported as null
     * under its key.
     */
    public static void getFavoriteData(final LPQobuzFavoriteDataCallback callback) {
        Map<Integer, String> map = new HashMap<>();
        map.put(2, "albums");
        map.put(5, "tracks");
        map.put(3, "artists");

        final QobuzFavoriteResult result = new QobuzFavoriteResult();
        // HashMap order is unspecified and replies can arrive in any order, so results are keyed
        // by type, not by position.
        for (final Map.Entry<Integer, String> entry : map.entrySet()) {
            getUserFavorites(entry.getValue(), 0, 500, new IRequestCallBack() {
                @Override
                public void onSuccess(List<QobuzBaseItem> list) {
                    // An empty category is routed through onFailed so its key is still set, with
                    // null.
                    if (list == null || list.isEmpty()) {
                        onFailed(new Exception("null list"), 500);
                        return;
                    }
                    LPPlayMusicList musicList = new LPPlayMusicList();
                    // getAccount reads the saved user info at delivery time.
                    musicList.setAccount(getAccount());

                    QobuzPlayHeader header = new QobuzPlayHeader();
                    // Tracks get a composed, localized title used as head id, head title and as
                    // name and id of a father play item with step type 2; the other categories use
                    // their plain category name.
                    if (entry.getKey() == 5) {
                        QobuzPlayItem fatherPlayItem = new QobuzPlayItem();
                        String titleTracks = SkinResourcesUtils.getString("qobuz_Qobuz") + " " + SkinResourcesUtils.getString("qobuz_Favorites").toLowerCase() + " " + SkinResourcesUtils.getString("qobuz_Tracks").toLowerCase();
                        fatherPlayItem.setTrackName(titleTracks);
                        fatherPlayItem.setTrackId(titleTracks);
                        fatherPlayItem.setStepType(2);
                        header.setFatherPlayItem(fatherPlayItem);

                        header.setHeadId(titleTracks);
                        header.setHeadTitle(titleTracks);
                    } else {
                        header.setHeadId(entry.getValue());
                        header.setHeadTitle(entry.getValue());
                    }
                    // Every category shares the "Qobuz" source and "SONGLIST-LOCAL" type; only id,
                    // title, URL and head type differ.
                    header.setMediaSource("Qobuz");
                    header.setMediaType("SONGLIST-LOCAL");
                    // The URL is rebuilt with the same category, offset 0 and limit 500 used for
                    // the request.
                    header.setSearchUrl(DataUtils.getUserFavoritesUrl(entry.getValue(), 0, 500));
                    header.setHeadType(entry.getKey());
                    musicList.setHeader(header);

                    List serviceList = new ArrayList<>();
                    // Null items are skipped so covert2PlayItem is never called on them.
                    for (QobuzBaseItem item : list) {
                        if (item == null) {
                            continue;
                        }
                        serviceList.add(item.covert2PlayItem());
                    }
                    musicList.setList(serviceList);
                    result.setResultByType(entry.getKey(), musicList, callback);
                }

                @Override
                public void onFailed(Throwable e, int errcode) {
                    result.setResultByType(entry.getKey(), null, callback);
                }
            });

        }
    }

    // 所有category的favorite数据.
    public static List<QobuzBaseItem> getAllLocalFavorites(String category, int limit) {
        // Reads every stored favorite page for the current user and category from the preferences
        // file, starting at offset 0, without any network call.
        List<QobuzBaseItem> allList = new ArrayList<>();
        String userId = getAccount().getUserId();
        return getLocalFavorite(allList, userId, category, 0, limit);
    }

    /**
     * Walks the pages saved by getUserFavorites one key at a time. With user "42", category
     * "albums" and limit 500 it reads "42_albums_offset0_500", then "42_albums_offset500_500", and
     * so on, stopping at the first missing, unparseable or empty page. Pages are parsed with the
     * same helpers as the network reply, and allList accumulates the items.
     */
    private static List<QobuzBaseItem> getLocalFavorite(List<QobuzBaseItem> allList, String userId, String category,
                                                         int offset, int limit) {
        SharedPreferences sp = ZentaliaApplication.me.getSharedPreferences("qobuz_favorite_data", Context.MODE_PRIVATE);
        // This key format has to match the one getUserFavorites writes, or the walk finds nothing.
        String key = userId + "_" + category + "_offset" + offset + "_" + limit;
        String body = SharedPreferencesUtils.getParam(sp, key);
        if (TextUtils.isEmpty(body)) {
            return allList;
        }

        List<QobuzBaseItem> list = null;
        try {
            JSONObject json = new JSONObject(body);
            // The first present group decides the parser, as in getUserFavorites.
            if (!json.isNull("albums")) {
                list = getFavoritesAlbums(json.getJSONObject("albums"),
                        DataUtils.getUserFavoritesUrl(category, offset, limit));
            } else if (!json.isNull("artists")) {
                list = getFavoritesArtists(json.getJSONObject("artists"),
                        DataUtils.getUserFavoritesUrl(category, offset, limit));
            } else if (!json.isNull("tracks")) {
                list = getFavoritesTracks(json.getJSONObject("tracks"),
                        DataUtils.getUserFavoritesUrl(category, offset, limit));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (list == null || list.isEmpty()) {
            return allList;
        }

        allList.addAll(list);
        // One recursion per stored page, plus the final lookup that ends the walk.
        return getLocalFavorite(allList, userId, category, offset + limit, limit);
    }

    /**
     * Fetches every favorite page of a category from the network by chaining getUserFavorites
     * calls, each offset advanced by limit, and reports the combined list once.
     */
    public static void getAllFavorites(String category, int limit, final IRequestCallBack callBack) {
        List<QobuzBaseItem> allList = new ArrayList<>();
        getFavorites(allList, category, 0, limit, callBack);
    }

    /**
     * One step of the page walk: on a non-empty page it appends the items and requests the next
     * offset.
     */
    private static void getFavorites(final List<QobuzBaseItem> src, final String category, final int offset, final int limit, final IRequestCallBack callBack) {
        getUserFavorites(category, offset, limit, new IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                // An empty page is routed through onFailed on purpose, because that is how the
                // page walk ends. An empty first page is a result, no favorites at all, and is
                // reported as success with the empty list.
                if (list == null || list.isEmpty()) {
                    if (list != null && src.isEmpty()) {
                        callBack.onSuccess(src);
                        return;
                    }
                    // A null page, from a body with no known group, also ends the walk here, so on
                    // the first page it is a failure with code 500.
                    onFailed(new Exception("error result"), 500);
                    return;
                }
                src.addAll(list);
                // Each step starts the next request from the callback of the last, so pages arrive
                // in order, and the walk runs until a page comes back empty or fails.
                getFavorites(src, category, offset + limit, limit, callBack);
            }

            @Override
            public void onFailed(Throwable e, int errcode) {
                // A failure with nothing collected is reported as a failure; after at least one
                // page it ends the walk as success, so an error on page 3 returns the first two
                // pages.
                if ((src.isEmpty())) {
                    callBack.onFailed(e, errcode);
                    return;
                }

                callBack.onSuccess(src);
            }
        });
    }

    /**
     * Fetches one favorite page and saves the raw body in the preferences file under
     * userId_category_offsetN_limit before parsing, so getLocalFavorite can read it back offline.
     * The first present group among "albums", "artists" and "tracks" picks the parser, and a body
     * with none of them yields onSuccess(null). Items carry their position in the page and this
     * URL. Transport failures report -1017.
     */
    public static void getUserFavorites(final String category, final int offset, final int limit, final IRequestCallBack callBack) {
        final String url = DataUtils.getUserFavoritesUrl(category, offset, limit);
        LogsUtil.i("MUZO-UI", "getUserFavorites url = " + url);

        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem body = (OkHttpResponseItem) obj;
                if (body == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                try {
                    String result = body.body;
                    SharedPreferences sp = ZentaliaApplication.me.getSharedPreferences("qobuz_favorite_data", Context.MODE_PRIVATE);
                    // The key uses the user id of the account read at delivery time.
                    String key = getAccount().getUserId() + "_" + category + "_offset" + offset + "_" + limit;
                    // The body is saved before parsing, even if it turns out not to be valid JSON;
                    // getLocalFavorite then stops at that page.
                    SharedPreferencesUtils.setParam(sp, key, result);

                    JSONObject json = new JSONObject(result);
                    List<QobuzBaseItem> list = null;
                    // Only the first present group is parsed; a body with both albums and tracks
                    // yields albums only.
                    if (!json.isNull("albums")) {
                        list = getFavoritesAlbums(json.getJSONObject("albums"), url);
                    } else if (!json.isNull("artists")) {
                        list = getFavoritesArtists(json.getJSONObject("artists"), url);
                    } else if (!json.isNull("tracks")) {
                        list = getFavoritesTracks(json.getJSONObject("tracks"), url);
                    }
                    callBack.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1017);
                }
            }
        });
    }

    /**
     * Single-page variant fixed at 500 items that caches the body in LocalDBQobuzBody under the
     * URL instead of the preferences file; it never reads that cache back itself. It shares the
     * transport failure code -1017 with getUserFavorites.
     */
    public static void getUserFavorites1(String category, final IRequestCallBack callBack) {
        int COUNT = 500;
        final String url = DataUtils.getUserFavoritesUrl(category, 0, COUNT);
        LogsUtil.i("MUZO-UI", "getUserFavorites url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem body = (OkHttpResponseItem) obj;
                if (body == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                try {
                    String result = body.body;
                    QobuzRequestBody data = new QobuzRequestBody();
                    data.searchUrl = url;
                    data.content = result.getBytes();
                    LocalDBQobuzBody.getInstance().insertData(data);

                    JSONObject json = new JSONObject(result);
                    List<QobuzBaseItem> list = null;
                    if (!json.isNull("albums")) {
                        list = getFavoritesAlbums(json.getJSONObject("albums"), url);
                    } else if (!json.isNull("artists")) {
                        list = getFavoritesArtists(json.getJSONObject("artists"), url);
                    } else if (!json.isNull("tracks")) {
                        list = getFavoritesTracks(json.getJSONObject("tracks"), url);
                    }
                    callBack.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }

            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1017);
                }
            }
        });
    }

    /**
     * Asks whether one item is a favorite and passes on the reply's boolean "status". A reply
     * without "status" or with invalid JSON goes to onFail with an "error" exception, and
     * transport failures go there too.
     */
    public static void checkFavoriteStatus(String category, String itemId, final LPQobuzCheckFavoriteStatusCallback callBack) {
        final String url = DataUtils.getFavoriteStatusUrl(category, itemId);
        LogsUtil.i("MUZO-UI", "checkFavoriteStatus url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem body = (OkHttpResponseItem) obj;
                try {
                    String result = body.body;
                    JSONObject json = new JSONObject(result);
                    // Returning here is the only success path; every other outcome falls through
                    // to the failure below.
                    if (!json.isNull("status")) {
                        if (callBack != null) {
                            callBack.onSuccess(json.getBoolean("status"));
                        }
                        return;
                    }
                } catch (JSONException e) {
                }

                onFailure(new Exception("error"));
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFail(e);
                }
            }
        });
    }

    /**
     * Returns null when the group or its "items" is missing, otherwise the albums from
     * parseFavoritesAlbums.
     */
    private static List<QobuzBaseItem> getFavoritesAlbums(JSONObject object, String searchUrl) {
        if (object == null) {
            return null;
        }

        List<QobuzBaseItem> list = null;
        try {
            if (!object.isNull("items")) {
                JSONArray items = object.getJSONArray("items");
                list = parseFavoritesAlbums(items, searchUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null when the group or its "items" is missing, otherwise the artists from
     * parseFavoritesArtist.
     */
    private static List<QobuzBaseItem> getFavoritesArtists(JSONObject object, String searchUrl) {
        if (object == null) {
            return null;
        }

        List<QobuzBaseItem> list = null;
        try {
            if (!object.isNull("items")) {
                JSONArray items = object.getJSONArray("items");
                list = parseFavoritesArtist(items, searchUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null when the group or its "items" is missing, otherwise the tracks from
     * parseFavoritesTracks.
     */
    private static List<QobuzBaseItem> getFavoritesTracks(JSONObject object, String searchUrl) {
        if (object == null) {
            return null;
        }

        List<QobuzBaseItem> list = null;
        try {
            if (!object.isNull("items")) {
                JSONArray items = object.getJSONArray("items");
                list = parseFavoritesTracks(items, searchUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses each entry with getTracksItem and stamps realPosition with its index in this page and
     * searchUrl with the page URL. Indices restart at 0 on every page, and an entry that fails to
     * parse leaves a gap in the numbering, such as positions 0 and 2.
     */
    private static List<QobuzBaseItem> parseFavoritesTracks(JSONArray items, String searchUrl) {
        if (items == null) {
            return null;
        }

        int length = items.length();
        List<QobuzBaseItem> list = new ArrayList<QobuzBaseItem>();
        try {
            for (int i = 0; i < length; i++) {
                JSONObject object = items.getJSONObject(i);
                QobuzBaseItem item = getTracksItem(object);
                if (item != null) {
                    item.realPosition = i;
                    item.searchUrl = searchUrl;
                    list.add(item);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same stamping as parseFavoritesTracks, using getSearchArtistItem for each artist.
     */
    private static List<QobuzBaseItem> parseFavoritesArtist(JSONArray items, String searchUrl) {
        if (items == null) {
            return null;
        }

        int length = items.length();
        List<QobuzBaseItem> list = new ArrayList<QobuzBaseItem>();
        try {
            for (int i = 0; i < length; i++) {
                JSONObject object = items.getJSONObject(i);
                QobuzBaseItem item = getSearchArtistItem(object);
                if (item != null) {
                    item.realPosition = i;
                    item.searchUrl = searchUrl;
                    list.add(item);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same stamping as parseFavoritesTracks, using getAlbumsItem for each album.
     */
    private static List<QobuzBaseItem> parseFavoritesAlbums(JSONArray items, String searchUrl) {
        if (items == null) {
            return null;
        }

        int length = items.length();
        List<QobuzBaseItem> list = new ArrayList<QobuzBaseItem>();
        try {
            for (int i = 0; i < length; i++) {
                JSONObject object = items.getJSONObject(i);
                QobuzBaseItem item = getAlbumsItem(object);
                if (item != null) {
                    item.realPosition = i;
                    item.searchUrl = searchUrl;
                    list.add(item);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Removes one favorite through a GET request and calls onSuccess(null) for any response,
     * without reading the body; transport failures report -1018.
     */
    public static void deleteFavorites(String category, String itemId, final IRequestCallBack callBack) {
        final String url = DataUtils.getDeleteFavoritesUrl(category, itemId);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (callBack == null) {
                    return;
                }
                callBack.onSuccess(null);
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1018);
                }
            }
        });
    }

    /**
     * Adds a favorite the same way as deleteFavorites, reporting -1019 on transport failure.
     */
    public static void createFavorites(String category, String itemId, final IRequestCallBack callBack) {
        final String url = DataUtils.getCreateFavoriteUrl(category, itemId);
        LogsUtil.i("MUZO-UI", "createFavorites url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (callBack == null) {
                    return;
                }
                callBack.onSuccess(null);
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1019);
                }
            }
        });
    }

    // 初始化获取playlist数据.
    public static void initUserPlaylists(final boolean bOwnerName, final IRequestCallBack callBack) {
        // Fetches the user's playlists straight from the network and stores the body under the
        // URL, so a later getUserPlaylists can answer from the cache first. bOwnerName keeps only
        // playlists owned by the saved user, as parseUserPlaylist decides. A body without
        // playlists or items gives onSuccess(null), and transport failures report -1020.
        final String url = DataUtils.getUserPlaylistsUrl();
        LogsUtil.i("MUZO-UI", "getUserPlaylists url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem body = (OkHttpResponseItem) obj;
                if (body == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                try {
                    String result = body.body;
                    QobuzRequestBody data = new QobuzRequestBody();
                    data.searchUrl = url;
                    data.content = result.getBytes();
                    // Written under the same URL key that getUserPlaylists reads.
                    LocalDBQobuzBody.getInstance().insertData(data);

                    JSONObject json = new JSONObject(result);
                    if (!json.isNull("playlists")) {
                        JSONObject playlistsJson = json.getJSONObject("playlists");
                        if (!playlistsJson.isNull("items")) {
                            JSONArray items = playlistsJson.getJSONArray("items");
                            List<QobuzBaseItem> list = parseUserPlaylist(items, bOwnerName);
                            if (callBack != null) {
                                callBack.onSuccess(list);
                            }
                            return;
                        }
                    }

                    if (callBack != null) {
                        callBack.onSuccess(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFailed(new Exception(e.getMessage()), 500);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1020);
                }
            }
        });
    }

    // 获取playlist数据(歌单),先读本地缓存,再请求网络.
    public static void getUserPlaylists(final boolean bOwnerName, final IRequestCallBack callBack) {
        // Both deliveries parse "playlists" and its "items" with parseUserPlaylist and give
        // onSuccess(null) when either key is missing; transport failures report -1020, as in
        // initUserPlaylists.
        final String url = DataUtils.getUserPlaylistsUrl();
        QobuzRequestBody qobuzReqBody = LocalDBQobuzBody.getInstance().queryData(url);
        if (qobuzReqBody != null && qobuzReqBody.searchUrl != null && qobuzReqBody.searchUrl.length() > 0) {
            String strJson = new String(qobuzReqBody.content);
            try {
                JSONObject json = new JSONObject(strJson);
                if (!json.isNull("playlists")) {
                    JSONObject playlistsJson = json.getJSONObject("playlists");
                    if (!playlistsJson.isNull("items")) {
                        JSONArray items = playlistsJson.getJSONArray("items");
                        List<QobuzBaseItem> list = parseUserPlaylist(items, bOwnerName);
                        callBack.onSuccess(list);
                    } else {
                        callBack.onSuccess(null);
                    }
                } else {
                    callBack.onSuccess(null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onFailed(new Exception("json error"), 500);
            }
        }

        LogsUtil.i("MUZO-UI", "getUserPlaylists url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem body = (OkHttpResponseItem) obj;
                if (body == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                try {
                    String result = body.body;
                    QobuzRequestBody data = new QobuzRequestBody();
                    data.searchUrl = url;
                    data.content = result.getBytes();
                    // Stored before parsing, refreshing the row read at the top of this method.
                    LocalDBQobuzBody.getInstance().insertData(data);

                    JSONObject json = new JSONObject(result);
                    if (!json.isNull("playlists")) {
                        JSONObject playlistsJson = json.getJSONObject("playlists");
                        if (!playlistsJson.isNull("items")) {
                            JSONArray items = playlistsJson.getJSONArray("items");
                            List<QobuzBaseItem> list = parseUserPlaylist(items, bOwnerName);
                            callBack.onSuccess(list);
                        } else {
                            callBack.onSuccess(null);
                        }
                    } else {
                        callBack.onSuccess(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1020);
                }
            }

        });

    }

    // 解析播放列表(歌单).
    private static List<QobuzBaseItem> parseUserPlaylist(JSONArray items, boolean bOwnerName) {
        // Maps each entry through getQobuzPlaylistsItem. With bOwnerName false every playlist is
        // kept; with true a playlist is kept when the saved username or login contains its
        // owner_name, or the saved id contains its owner_id. These are substring checks, so
        // owner_name "ann" matches username "joanna". An empty array returns an empty list without
        // reading the user info.
        if (items == null) {
            return null;
        }

        int length = items.length();
        List<QobuzBaseItem> list = new ArrayList<QobuzBaseItem>();

        if (length == 0) {
            return list;
        }

        // The saved user info is read once, before the loop.
        QobuzGetUserInfoItem userInfoItem = QobuzSharedPreference.getInstance().getUserInfo();
        try {
            for (int i = 0; i < length; i++) {
                JSONObject object = items.getJSONObject(i);
                QobuzBaseItem item = getQobuzPlaylistsItem(object);
                // getQobuzPlaylistsItem returns a QobuzPlaylistItem or null, so the type check
                // only filters nulls.
                if (item != null && item instanceof QobuzPlaylistItem) {
                    if (bOwnerName) {
                        if (userInfoItem.username.contains(((QobuzPlaylistItem) item).owner_name) ||
                                userInfoItem.login.contains(((QobuzPlaylistItem) item).owner_name) ||
                                userInfoItem.id.contains(((QobuzPlaylistItem) item).owner_id))
                            list.add(item);
                    } else
                        list.add(item);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Creates a playlist through a GET URL carrying name, description and the public and
     * collaborative flags as ints; any response counts as success with null, and transport
     * failures report -1021.
     */
    public static void createPlaylist(String name, String descrip, int isPublic, int isCollaborative, final IRequestCallBack callBack) {
        final String cpUrl = DataUtils.getCreatePlaylistUrl(name, descrip, isPublic, isCollaborative);
        LogsUtil.i("MUZO-UI", "createPlaylist url = " + cpUrl);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), cpUrl, new IOkHttpRequestCallback() {
            public void onSuccess(Object response) {
                if (callBack == null) {
                    return;
                }
                callBack.onSuccess(null);
            }

            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1021);
                }
            }
        });
    }

    /**
     * Like createPlaylist, also passing album_ids; it shares -1021 with createPlaylist, so the
     * code alone doesn't tell the two failures apart.
     */
    public static void createPlaylist2Albums(String name, String descrip, int isPublic, int isCollaborative, String album_ids, final IRequestCallBack callBack) {
        final String cpUrl = DataUtils.getCreatePlaylistAlbumsUrl(name, descrip, isPublic, isCollaborative, album_ids);
        LogsUtil.i("MUZO-UI", "createPlaylist url = " + cpUrl);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), cpUrl, new IOkHttpRequestCallback() {
            public void onSuccess(Object response) {
                if (callBack == null) {
                    return;
                }
                callBack.onSuccess(null);
            }

            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1021);
                }
            }
        });
    }

    /**
     * Like createPlaylist, also passing track_ids; transport failures report -1022.
     */
    public static void createPlaylist2Trackss(String name, String descrip, int isPublic, int isCollaborative, String track_ids, final IRequestCallBack callBack) {
        final String cpUrl = DataUtils.getCreatePlaylistTracksUrl(name, descrip, isPublic, isCollaborative, track_ids);
        LogsUtil.i("MUZO-UI", "createPlaylist url = " + cpUrl);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), cpUrl, new IOkHttpRequestCallback() {
            public void onSuccess(Object response) {
                if (callBack == null) {
                    return;
                }
                callBack.onSuccess(null);
            }

            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1022);
                }
            }
        });
    }

    /**
     * Adds tracks to a playlist through the URL from getAddTracksUrl with interfaceName; any
     * response is success with null, and transport failures report -1023.
     */
    public static void addTrackstoPlaylist(String playlist_id, String interfaceName, final IRequestCallBack callBack) {
        final String aUrl = DataUtils.getAddTracksUrl(playlist_id, interfaceName);
        LogsUtil.i("MUZO-UI", "add tracks url = " + aUrl);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), aUrl, new IOkHttpRequestCallback() {
            public void onSuccess(Object response) {
                if (callBack == null) {
                    return;
                }
                callBack.onSuccess(null);
            }

            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1023);
                }
            }
        });
    }

    /**
     * Removal counterpart of addTrackstoPlaylist; it reports the same -1023 on transport failure.
     */
    public static void deleteTracksFromPlaylist(String playlist_id, String interfaceName, final IRequestCallBack callBack) {
        final String aUrl = DataUtils.getDeleteTracksUrl(playlist_id, interfaceName);
        LogsUtil.i("MUZO-UI", "delete tracks url = " + aUrl);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), aUrl, new IOkHttpRequestCallback() {
            public void onSuccess(Object response) {
                if (callBack == null) {
                    return;
                }
                callBack.onSuccess(null);
            }

            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1023);
                }
            }
        });
    }

    /**
     * Loads an artist with a page of its albums. The result list always holds one ArtistAlbumItem
     * from parseArtistAlbums, whose mArtistAlbumTrackses gets the parsed "albums"/"items" entries
     * when both keys are present. Unlike most list calls, a cached body that fails to parse
     * reports the parser's own message rather than "json error"; transport failures report -1024.
     */
    public static void seeAristsAlbums(String artistId, String extra, int offset, int limit, final IRequestCallBack callBack) {
        final String sUrl = DataUtils.getSeeartistUrl(offset, limit, artistId, extra);
        // Deliver the cached response first, then refresh it from the network
        QobuzRequestBody cachedBody = LocalDBQobuzBody.getInstance().queryData(sUrl);
        if (cachedBody != null && cachedBody.searchUrl != null && cachedBody.searchUrl.length() > 0) {
            String content = new String(cachedBody.content);
            try {
                List<QobuzBaseItem> mList = new ArrayList<>();
                JSONObject mJsonObject = new JSONObject(content);
                QobuzBaseItem baseItem = parseArtistAlbums(mJsonObject);
                // The album list is attached only when both "albums" and its "items" are present;
                // otherwise mArtistAlbumTrackses stays as the item sets it.
                if (!mJsonObject.isNull("albums") && baseItem != null) {
                    JSONObject albumsObject = mJsonObject.getJSONObject("albums");
                    if (!albumsObject.isNull("items")) {
                        ((ArtistAlbumItem) baseItem).mArtistAlbumTrackses = parseArtistsTracks(albumsObject.getJSONArray("items"));
                    }
                }
                mList.add(baseItem);
                callBack.onSuccess(mList);
            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onFailed(new Exception(e.getMessage()), 500);
            }
        }
        LogsUtil.i("MUZO-UI", "seeAristsAlbums url = " + sUrl);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), sUrl, new IOkHttpRequestCallback() {
            public void onSuccess(Object response) {
                if (response == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem responseItem = (OkHttpResponseItem) response;
                if (responseItem == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                try {
                    String content = responseItem.body;
                    QobuzRequestBody requestBody = new QobuzRequestBody();
                    requestBody.searchUrl = sUrl;
                    requestBody.content = content.getBytes();
                    // Stored under sUrl before parsing.
                    LocalDBQobuzBody.getInstance().insertData(requestBody);
                    List<QobuzBaseItem> mList = new ArrayList<>();
                    JSONObject mJsonObject = new JSONObject(content);
                    QobuzBaseItem baseItem = QobuzRequestAction.parseArtistAlbums(mJsonObject);
                    if (!mJsonObject.isNull("albums") && baseItem != null) {
                        JSONObject albumsObject = mJsonObject.getJSONObject("albums");
                        if (!albumsObject.isNull("items")) {
                            ((ArtistAlbumItem) baseItem).mArtistAlbumTrackses = QobuzRequestAction.parseArtistsTracks(albumsObject.getJSONArray("items"));
                        }
                    }
                    mList.add(baseItem);
                    callBack.onSuccess(mList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1024);
                }
            }
        });
    }

    /**
     * Copies the artist's picture, id, album counts, name, five image sizes, slug, biography
     * summary and content, and media count. The album list is attached by the caller. A JSON error
     * returns the item filled up to that point; only a null input gives null.
     */
    private static QobuzBaseItem parseArtistAlbums(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ArtistAlbumItem mArtistAlbumItem = new ArtistAlbumItem();
        try {
            if (!jsonObject.isNull("picture")) {
                String picture = jsonObject.getString("picture");
                ((ArtistAlbumItem) mArtistAlbumItem).picture = picture;
            }
            if (!jsonObject.isNull("id")) {
                String id = jsonObject.getString("id");
                ((ArtistAlbumItem) mArtistAlbumItem).id = id;
            }
            if (!jsonObject.isNull("albums_as_primary_composer_count")) {
                String albums_as_primary_composer_count = jsonObject.getString("albums_as_primary_composer_count");
                ((ArtistAlbumItem) mArtistAlbumItem).albums_as_primary_composer_count = albums_as_primary_composer_count;
            }
            if (!jsonObject.isNull("albums_count")) {
                String albums_count = jsonObject.getString("albums_count");
                ((ArtistAlbumItem) mArtistAlbumItem).albums_count = albums_count;
            }
            if (!jsonObject.isNull("albums_as_primary_artist_count")) {
                String albums_as_primary_artist_count = jsonObject.getString("albums_as_primary_artist_count");
                ((ArtistAlbumItem) mArtistAlbumItem).albums_as_primary_artist_count = albums_as_primary_artist_count;
            }
            if (!jsonObject.isNull("name")) {
                String name = jsonObject.getString("name");
                ((ArtistAlbumItem) mArtistAlbumItem).name = name;
            }
            if (!jsonObject.isNull("image")) {
                JSONObject mJsonObject = jsonObject.getJSONObject("image");
                if (!mJsonObject.isNull("small")) {
                    String image_small = mJsonObject.getString("small");
                    ((ArtistAlbumItem) mArtistAlbumItem).image_small = image_small;
                }
                if (!mJsonObject.isNull("medium")) {
                    String image_medium = mJsonObject.getString("medium");
                    ((ArtistAlbumItem) mArtistAlbumItem).image_medium = image_medium;
                }
                if (!mJsonObject.isNull("large")) {
                    String image_large = mJsonObject.getString("large");
                    ((ArtistAlbumItem) mArtistAlbumItem).image_large = image_large;
                }
                if (!mJsonObject.isNull("extralarge")) {
                    String image_extralarge = mJsonObject.getString("extralarge");
                    ((ArtistAlbumItem) mArtistAlbumItem).image_extralarge = image_extralarge;
                }
                if (!mJsonObject.isNull("mega")) {
                    String image_mega = mJsonObject.getString("mega");
                    ((ArtistAlbumItem) mArtistAlbumItem).image_mega = image_mega;
                }
            }
            if (!jsonObject.isNull("slug")) {
                String slug = jsonObject.getString("slug");
                ((ArtistAlbumItem) mArtistAlbumItem).slug = slug;
            }
            if (!jsonObject.isNull("biography")) {
                JSONObject mJsonObject = jsonObject.getJSONObject("biography");
                if (!mJsonObject.isNull("summary")) {
                    String biography_summary = mJsonObject.getString("summary");
                    ((ArtistAlbumItem) mArtistAlbumItem).biography_summary = biography_summary;
                }
                if (!mJsonObject.isNull("content")) {
                    String biography_content = mJsonObject.getString("content");
                    ((ArtistAlbumItem) mArtistAlbumItem).biography_content = biography_content;
                }
            }
            if (!jsonObject.isNull("media_count")) {
                // media_count is read as an int, the one numeric field here; everything else stays
                // text.
                int media_count = jsonObject.getInt("media_count");
                ((ArtistAlbumItem) mArtistAlbumItem).media_count = media_count;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mArtistAlbumItem;
    }

    /**
     * Maps each album entry through getArtistTrackItem, skipping nulls. A JSON error returns null
     * instead of the partial list, because mList is assigned only after the loop finishes.
     */
    private static List<QobuzBaseItem> parseArtistsTracks(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        int size = jsonArray.length();
        List<QobuzBaseItem> mList = null;
        try {
            List<QobuzBaseItem> mList2 = new ArrayList();
            for (int count = 0; count < size; count++) {
                QobuzBaseItem baseItem = getArtistTrackItem(jsonArray.getJSONObject(count));
                if (baseItem != null) {
                    mList2.add(baseItem);
                }
            }
            mList = mList2;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mList;
    }

    /**
     * Builds an ArtistAlbumTracks for one album of the artist, keeping ids, counts and duration as
     * strings. A missing maximum_bit_depth returns the item as it stands, and a JSON error returns
     * null, dropping that album.
     */
    private static QobuzBaseItem getArtistTrackItem(JSONObject jsonObject) {
        ArtistAlbumTracks albumTracks = new ArtistAlbumTracks();
        if (jsonObject == null) {
            return albumTracks;
        }
        try {
            if (!jsonObject.isNull("image")) {
                JSONObject mJsonObject = jsonObject.getJSONObject("image");
                if (!mJsonObject.isNull("thumbnail")) {
                    String image_thumbnail = mJsonObject.getString("thumbnail");
                    ((ArtistAlbumTracks) albumTracks).image_thumbnail = image_thumbnail;
                }
                if (!mJsonObject.isNull("small")) {
                    String image_small = mJsonObject.getString("small");
                    ((ArtistAlbumTracks) albumTracks).image_small = image_small;
                }
                if (!mJsonObject.isNull("large")) {
                    String image_large = mJsonObject.getString("large");
                    ((ArtistAlbumTracks) albumTracks).image_large = image_large;
                }
            }
            if (!jsonObject.isNull("tracks_count")) {
                String tracks_count = jsonObject.getString("tracks_count");
                ((ArtistAlbumTracks) albumTracks).tracks_count = tracks_count;
            }
            if (!jsonObject.isNull("artist")) {
                JSONObject mJsonObject = jsonObject.getJSONObject("artist");
                if (!mJsonObject.isNull("name")) {
                    String artist_name = mJsonObject.getString("name");
                    ((ArtistAlbumTracks) albumTracks).artist_name = artist_name;
                }
                if (!mJsonObject.isNull("id")) {
                    String artist_id = mJsonObject.getString("id");
                    ((ArtistAlbumTracks) albumTracks).artist_id = artist_id;
                }
                if (!mJsonObject.isNull("albums_count")) {
                    String artist_albums_count = mJsonObject.getString("albums_count");
                    ((ArtistAlbumTracks) albumTracks).artist_albums_count = artist_albums_count;
                }
                if (!mJsonObject.isNull("slug")) {
                    String artist_slug = mJsonObject.getString("slug");
                    ((ArtistAlbumTracks) albumTracks).artist_slug = artist_slug;
                }
            }
            if (!jsonObject.isNull("media_count")) {
                String media_count = jsonObject.getString("media_count");
                ((ArtistAlbumTracks) albumTracks).media_count = media_count;
            }
            if (!jsonObject.isNull("released_at")) {
                String released_at = jsonObject.getString("released_at");
                ((ArtistAlbumTracks) albumTracks).released_at = released_at;
            }
            if (!jsonObject.isNull("release_date_original")) {
                String release_date_original = jsonObject.getString("release_date_original");
                ((ArtistAlbumTracks) albumTracks).release_date_original = release_date_original;
            }
            if (!jsonObject.isNull("label")) {
                JSONObject mJsonObject = jsonObject.getJSONObject("label");
                if (!mJsonObject.isNull("name")) {
                    String label_name = mJsonObject.getString("name");
                    ((ArtistAlbumTracks) albumTracks).label_name = label_name;
                }
                if (!mJsonObject.isNull("id")) {
                    String label_id = mJsonObject.getString("id");
                    ((ArtistAlbumTracks) albumTracks).label_id = label_id;
                }
                if (!mJsonObject.isNull("albums_count")) {
                    String label_albums_count = mJsonObject.getString("albums_count");
                    ((ArtistAlbumTracks) albumTracks).label_albums_count = label_albums_count;
                }
                if (!mJsonObject.isNull("supplier_id")) {
                    String label_supplier_id = mJsonObject.getString("supplier_id");
                    ((ArtistAlbumTracks) albumTracks).label_supplier_id = label_supplier_id;
                }
                if (!mJsonObject.isNull("slug")) {
                    String label_slug = mJsonObject.getString("slug");
                    ((ArtistAlbumTracks) albumTracks).label_slug = label_slug;
                }
            }
            if (!jsonObject.isNull("title")) {
                String title = jsonObject.getString("title");
                ((ArtistAlbumTracks) albumTracks).title = title;
            }
            if (!jsonObject.isNull("duration")) {
                String duration = jsonObject.getString("duration");
                ((ArtistAlbumTracks) albumTracks).duration = duration;
            }
            if (!jsonObject.isNull("popularity")) {
                String popularity = jsonObject.getString("popularity");
                ((ArtistAlbumTracks) albumTracks).popularity = popularity;
            }
            if (!jsonObject.isNull("tracks_count")) {
                String trackCount = jsonObject.getString("tracks_count");
                ((ArtistAlbumTracks) albumTracks).tracks_count = trackCount;
            }
            if (!jsonObject.isNull("genre")) {
                JSONObject mJsonObject = jsonObject.getJSONObject("genre");
                if (!mJsonObject.isNull("name")) {
                    String genre_name = mJsonObject.getString("name");
                    ((ArtistAlbumTracks) albumTracks).genre_name = genre_name;
                }
                if (!mJsonObject.isNull("id")) {
                    String genre_id = mJsonObject.getString("id");
                    ((ArtistAlbumTracks) albumTracks).genre_id = genre_id;
                }
                if (!mJsonObject.isNull("color")) {
                    String genre_color = mJsonObject.getString("color");
                    ((ArtistAlbumTracks) albumTracks).genre_color = genre_color;
                }
                if (!mJsonObject.isNull("slug")) {
                    String genre_slug = mJsonObject.getString("slug");
                    ((ArtistAlbumTracks) albumTracks).genre_slug = genre_slug;
                }
            }
            if (!jsonObject.isNull("id")) {
                String id = jsonObject.getString("id");
                ((ArtistAlbumTracks) albumTracks).id = id;
            }
            if (!jsonObject.isNull("qobuz_id")) {
                String qobuz_id = jsonObject.getString("qobuz_id");
                ((ArtistAlbumTracks) albumTracks).qobuz_id = qobuz_id;
            }
            if (!jsonObject.isNull("streamable_at")) {
                String streamable_at = jsonObject.getString("streamable_at");
                ((ArtistAlbumTracks) albumTracks).streamable_at = streamable_at;
            }
            if (!jsonObject.isNull("purchasable")) {
                boolean purchasable = jsonObject.getBoolean("purchasable");
                ((ArtistAlbumTracks) albumTracks).purchasable = purchasable;
            }
            if (!jsonObject.isNull("streamable")) {
                boolean streamable = jsonObject.getBoolean("streamable");
                ((ArtistAlbumTracks) albumTracks).streamable = streamable;
            }
            if (!jsonObject.isNull("previewable")) {
                boolean previewable = jsonObject.getBoolean("previewable");
                ((ArtistAlbumTracks) albumTracks).previewable = previewable;
            }
            if (!jsonObject.isNull("sampleable")) {
                boolean sampleable = jsonObject.getBoolean("sampleable");
                ((ArtistAlbumTracks) albumTracks).sampleable = sampleable;
            }
            if (!jsonObject.isNull("downloadable")) {
                boolean downloadable = jsonObject.getBoolean("downloadable");
                ((ArtistAlbumTracks) albumTracks).downloadable = downloadable;
            }
            if (!jsonObject.isNull("displayable")) {
                boolean displayable = jsonObject.getBoolean("displayable");
                ((ArtistAlbumTracks) albumTracks).displayable = displayable;
            }
            if (!jsonObject.isNull("purchasable_at")) {
                String purchasable_at = jsonObject.getString("purchasable_at");
                ((ArtistAlbumTracks) albumTracks).purchasable_at = purchasable_at;
            }
            if (!jsonObject.isNull("hires")) {
                boolean hires = jsonObject.getBoolean("hires");
                ((ArtistAlbumTracks) albumTracks).hires = hires;
            }
            if (!jsonObject.isNull("maximum_sampling_rate")) {
                String maximum_sampling_rate = jsonObject.getString("maximum_sampling_rate");
                ((ArtistAlbumTracks) albumTracks).maximum_sampling_rate = maximum_sampling_rate;
            }
            // The early return for a missing bit depth is the normal exit for such albums, with
            // every other field already copied.
            if (jsonObject.isNull("maximum_bit_depth")) {
                return albumTracks;
            }
            String maximum_bit_depth = jsonObject.getString("maximum_bit_depth");
            ((ArtistAlbumTracks) albumTracks).maximum_bit_depth = maximum_bit_depth;
            return albumTracks;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads a page of a playlist's tracks and parses "tracks"/"items" with
     * parsePlaylistDetailItem; onSuccess gets null when either key is missing. A stored body is
     * handed over first, then the network reply, and transport failures report -1025.
     */
    public static void getPlaylistDetail(String extra, String playlistId, int offset, int limit, final IRequestCallBack callBack) {
        final String url = DataUtils.getPlaylistDetailUrl(offset, limit, playlistId, extra);
        QobuzRequestBody body = LocalDBQobuzBody.getInstance().queryData(url);
        if(body != null) {
            if (body.searchUrl != null && body.searchUrl.length() > 0) {
                String strBody = new String(body.content);
                try {
                    JSONObject jsonObject = new JSONObject(strBody);
                    JSONObject trackObject;
                    List<QobuzBaseItem> baseItemList = null;
                    if(!jsonObject.isNull("tracks")) {
                        trackObject = jsonObject.getJSONObject("tracks");
                        if(!trackObject.isNull("items")) {
                            baseItemList = parsePlaylistDetailItem(trackObject.getJSONArray("items"));
                        }
                    }
                    // Reached with a null list when the cached body lacks tracks or items.
                    callBack.onSuccess(baseItemList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }
        }
        LogsUtil.i("MUZO-UI", "getPlaylistDetail url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                if(result == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                OkHttpResponseItem responseItem = (OkHttpResponseItem)result;
                if(responseItem == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                try {
                    String strBody = responseItem.body;
                    QobuzRequestBody body = new QobuzRequestBody();
                    body.searchUrl = url;
                    body.content = strBody.getBytes();
                    // Stored under the URL before parsing.
                    LocalDBQobuzBody.getInstance().insertData(body);
                    JSONObject jsonObject = new JSONObject(strBody);
                    JSONObject trackObject;
                    List<QobuzBaseItem> baseItemList = null;
                    if(!jsonObject.isNull("tracks")) {
                        trackObject = jsonObject.getJSONObject("tracks");
                        if(!trackObject.isNull("items")) {
                            baseItemList = parsePlaylistDetailItem(trackObject.getJSONArray("items"));
                        }
                    }
                    callBack.onSuccess(baseItemList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if(callBack != null) {
                    callBack.onFailed(e, -1025);
                }
            }
        });
    }

    /**
     * Parses entries until the first one that isn't a JSON object; the loop breaks there and
     * returns the tracks before it. getPlaylistDetailTrack returns an item for every real object,
     * so each valid entry before the break is kept.
     */
    private static List<QobuzBaseItem> parsePlaylistDetailItem(JSONArray jsonArray)  {
        if(jsonArray == null) {
            return null;
        }

        int length = jsonArray.length();
        List<QobuzBaseItem> baseItemList = new ArrayList<>();
        for(int i=0;i<length;++i) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                QobuzBaseItem item = getPlaylistDetailTrack(jsonObject);
                if(item != null) {
                    baseItemList.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // break ends the whole walk at the first bad entry instead of skipping it.
                break;
            }
        }
        return baseItemList;
    }

    private static QobuzBaseItem getPlaylistDetailTrack(JSONObject jsonObject) {
        if(jsonObject == null) {
            return null;
        }

        JSONObject jsonObject1;
        JSONObject jsonObject2;
        PlaylistDetailItem detailItem = new PlaylistDetailItem();

        try {
            if(!jsonObject.isNull("id")) {
                detailItem.id = jsonObject.getString("id");
            }

            if(!jsonObject.isNull("composer")) {
                jsonObject1 = jsonObject.getJSONObject("composer");
                if (!jsonObject1.isNull("id")) {
                    detailItem.composer_id = jsonObject1.getString("id");
                }

                if (!jsonObject1.isNull("name")) {
                    detailItem.composer_name = jsonObject1.getString("name");
                }
            }

            if(!jsonObject.isNull("title")) {
                detailItem.title = jsonObject.getString("title");
            }

            if(!jsonObject.isNull("duration")) {
                detailItem.duration = jsonObject.getLong("duration");
            }

            if(!jsonObject.isNull("performers")) {
                detailItem.performers = jsonObject.getString("performers");
            }

            if(!jsonObject.isNull("album")) {
                // The album id goes to albumId while the other album fields use the album_ prefix.
                jsonObject1 = jsonObject.getJSONObject("album");
                if (!jsonObject1.isNull("id")) {
                    detailItem.albumId = jsonObject1.getString("id");
                }

                if (!jsonObject1.isNull("genre")) {
                    jsonObject2 = jsonObject1.getJSONObject("genre");
                    if (!jsonObject2.isNull("id")) {
                        detailItem.album_genre_id = jsonObject2.getString("id");
                    }

                    if (!jsonObject2.isNull("slug")) {
                        detailItem.album_genre_slug = jsonObject2.getString("slug");
                    }

                    if (!jsonObject2.isNull("color")) {
                        detailItem.album_genre_color = jsonObject2.getString("color");
                    }

                    if (!jsonObject2.isNull("name")) {
                        detailItem.album_genre_name = jsonObject2.getString("name");
                    }
                }

                if (!jsonObject1.isNull("tracks_count")) {
                    detailItem.album_tracks_count = jsonObject1.getString("tracks_count");
                }

                if (!jsonObject1.isNull("title")) {
                    detailItem.album_title = jsonObject1.getString("title");
                }

                if (!jsonObject1.isNull("duration")) {
                    detailItem.album_duration = jsonObject1.getString("duration");
                }

                if (!jsonObject1.isNull("released_at")) {
                    detailItem.album_released_at = jsonObject1.getString("released_at");
                }

                if (!jsonObject1.isNull("image")) {
                    jsonObject2 = jsonObject1.getJSONObject("image");
                    if (!jsonObject2.isNull("small")) {
                        detailItem.album_image_small = jsonObject2.getString("small");
                    }

                    if (!jsonObject2.isNull("large")) {
                        detailItem.album_image_large = jsonObject2.getString("large");
                    }

                    if (!jsonObject2.isNull("thumbnail")) {
                        detailItem.album_image_thumbnail = jsonObject2.getString("thumbnail");
                    }
                }

                if (!jsonObject1.isNull("artist")) {
                    jsonObject2 = jsonObject1.getJSONObject("artist");
                    if (!jsonObject2.isNull("id")) {
                        detailItem.album_artist_id = jsonObject2.getString("id");
                    }

                    if (!jsonObject2.isNull("albums_count")) {
                        detailItem.album_artist_albums_count = jsonObject2.getString("albums_count");
                    }

                    if (!jsonObject2.isNull("name")) {
                        detailItem.album_artist_name = jsonObject2.getString("name");
                    }
                }

                if (!jsonObject1.isNull("label")) {
                    jsonObject2 = jsonObject1.getJSONObject("label");
                    if (!jsonObject2.isNull("id")) {
                        detailItem.album_label_id = jsonObject2.getString("id");
                    }

                    if (!jsonObject2.isNull("supplier_id")) {
                        detailItem.album_label_supplier_id = jsonObject2.getString("supplier_id");
                    }

                    if (!jsonObject2.isNull("albums_count")) {
                        detailItem.album_label_albums_count = jsonObject2.getString("albums_count");
                    }

                    if (!jsonObject2.isNull("name")) {
                        detailItem.album_label_name = jsonObject2.getString("name");
                    }
                }

                if (!jsonObject1.isNull("qobuz_id")) {
                    detailItem.album_qobuz_id = jsonObject1.getString("qobuz_id");
                }

                if (!jsonObject1.isNull("popularity")) {
                    detailItem.album_popularity = jsonObject1.getString("popularity");
                }

                if (!jsonObject1.isNull("purchasable")) {
                    detailItem.album_purchasable = jsonObject1.getBoolean("purchasable");
                }

                if (!jsonObject1.isNull("streamable")) {
                    detailItem.album_streamable = jsonObject1.getBoolean("streamable");
                }

                if (!jsonObject1.isNull("previewable")) {
                    detailItem.album_previewable = jsonObject1.getBoolean("previewable");
                }

                if (!jsonObject1.isNull("sampleable")) {
                    detailItem.album_sampleable = jsonObject1.getBoolean("sampleable");
                }

                if (!jsonObject1.isNull("downloadable")) {
                    detailItem.album_downloadable = jsonObject1.getBoolean("downloadable");
                }

                if (!jsonObject1.isNull("displayable")) {
                    detailItem.album_displayable = jsonObject1.getBoolean("displayable");
                }

                if (!jsonObject1.isNull("purchasable_at")) {
                    detailItem.album_purchasable_at = jsonObject1.getString("purchasable_at");
                }

                if (!jsonObject1.isNull("streamable_at")) {
                    detailItem.album_streamable_at = jsonObject1.getString("streamable_at");
                }

                if (!jsonObject1.isNull("maximum_sampling_rate")) {
                    detailItem.album_maximum_sampling_rate = jsonObject1.getString("maximum_sampling_rate");
                }

                if (!jsonObject1.isNull("maximum_bit_depth")) {
                    detailItem.album_maximum_bit_depth = jsonObject1.getString("maximum_bit_depth");
                }

                if (!jsonObject1.isNull("hires")) {
                    detailItem.album_hires = jsonObject1.getBoolean("hires");
                }
            }

            if(!jsonObject.isNull("performer")) {
                jsonObject1 = jsonObject.getJSONObject("performer");
                if (!jsonObject1.isNull("id")) {
                    detailItem.performer_id = jsonObject1.getString("id");
                }

                if (!jsonObject1.isNull("name")) {
                    detailItem.performer_name = jsonObject1.getString("name");
                }
            }

            if(!jsonObject.isNull("copyright")) {
                detailItem.media_copyright = jsonObject.getString("copyright");
            }

            if(!jsonObject.isNull("media_number")) {
                detailItem.media_number = jsonObject.getString("media_number");
            }

            if(!jsonObject.isNull("track_number")) {
                detailItem.track_number = jsonObject.getString("track_number");
            }

            if(!jsonObject.isNull("version")) {
                detailItem.version = jsonObject.getString("version");
            }

            if(!jsonObject.isNull("purchasable")) {
                detailItem.purchasable = jsonObject.getBoolean("purchasable");
            }

            if(!jsonObject.isNull("streamable")) {
                detailItem.streamable = jsonObject.getBoolean("streamable");
            }

            if(!jsonObject.isNull("previewable")) {
                detailItem.previewable = jsonObject.getBoolean("previewable");
            }

            if(!jsonObject.isNull("sampleable")) {
                detailItem.sampleable = jsonObject.getBoolean("sampleable");
            }

            if(!jsonObject.isNull("downloadable")) {
                detailItem.downloadable = jsonObject.getBoolean("downloadable");
            }

            if(!jsonObject.isNull("displayable")) {
                detailItem.displayable = jsonObject.getBoolean("displayable");
            }

            if(!jsonObject.isNull("purchasable_at")) {
                detailItem.purchasable_at = jsonObject.getString("purchasable_at");
            }

            if(!jsonObject.isNull("streamable_at")) {
                detailItem.streamable_at = jsonObject.getString("streamable_at");
            }

            if(!jsonObject.isNull("maximum_sampling_rate")) {
                detailItem.maximum_sampling_rate = jsonObject.getString("maximum_sampling_rate");
            }

            if(!jsonObject.isNull("maximum_bit_depth")) {
                detailItem.maximum_bit_depth = jsonObject.getString("maximum_bit_depth");
            }

            if(!jsonObject.isNull("hires")) {
                detailItem.hires = jsonObject.getBoolean("hires");
            }

            // Position, created_at and playlist_track_id describe the track's entry in the
            // playlist rather than the track itself.
            if(!jsonObject.isNull("position")) {
                detailItem.position = jsonObject.getString("position");
            }

            if(!jsonObject.isNull("created_at")) {
                detailItem.created_at = jsonObject.getString("created_at");
            }

            if(!jsonObject.isNull("playlist_track_id")) {
                detailItem.playlist_track_id = jsonObject.getString("playlist_track_id");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return detailItem;
    }

    /**
     * Subscribes to a playlist through a GET request; any response is success with null, and
     * transport failures report -1026.
     */
    public static void Subscribe(String playlistId, final IRequestCallBack callBack) {
        String url = DataUtils.getSubscribeUrl(playlistId);
        LogsUtil.i("MUZO-UI", "Subscribe url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                if(callBack == null) {
                    return;
                }
                callBack.onSuccess(null);
            }

            @Override
            public void onFailure(Exception e) {
                if(callBack != null) {
                    callBack.onFailed(e, -1026);
                }
            }
        });
    }

    /**
     * Unsubscribe counterpart of Subscribe, reporting -1027 on transport failure.
     */
    public static void Unsubscribe(String playlistId, final IRequestCallBack callBack) {
        String url = DataUtils.getUnSubscribeUrl(playlistId);
        LogsUtil.i("MUZO-UI", "Unsubscribe url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                if(callBack != null) {
                    callBack.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if(callBack != null) {
                    callBack.onFailed(e, -1027);
                }
            }
        });
    }

    /**
     * Loads the user's purchases into one QobuzPurchasesItem holding album and track lists. A
     * cached body that fails to parse is only logged, with no onFailed, before the network request
     * goes out; transport failures report -1028.
     */
    public static void searchPurchases(final IRequestCallBack callBack) {
        final String url = DataUtils.getPurchaseUrl();

        // 优先从本地获取数据
        QobuzRequestBody body = LocalDBQobuzBody.getInstance().queryData(url);
        if(body != null) {
            if (body.searchUrl != null && body.searchUrl.length() > 0) {
                String strBody = new String(body.content);
                try {
                    JSONObject jsonObject = new JSONObject(strBody);
                    List<QobuzBaseItem> baseItemList = new ArrayList<>();
                    QobuzBaseItem item = parsePurchasesItems(jsonObject);
                    if(item != null) {
                        baseItemList.add(item);
                    }

                    // A parsed cached body yields a one-element list, since parsePurchasesItems
                    // returns an item for any object.
                    callBack.onSuccess(baseItemList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        LogsUtil.i("MUZO-UI", "searchPurchases url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                if(result == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                OkHttpResponseItem responseItem = (OkHttpResponseItem)result;
                if(responseItem == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                try {
                    String strBody = responseItem.body;
                    QobuzRequestBody body = new QobuzRequestBody();
                    body.searchUrl = url;
                    body.content = strBody.getBytes();
                    // Stored under the URL before parsing.
                    LocalDBQobuzBody.getInstance().insertData(body);
                    JSONObject jsonObject = new JSONObject(strBody);
                    List<QobuzBaseItem> baseItemList = new ArrayList<>();
                    QobuzBaseItem item = parsePurchasesItems(jsonObject);
                    if(item != null) {
                        baseItemList.add(item);
                    }

                    callBack.onSuccess(baseItemList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if(callBack != null) {
                    callBack.onFailed(e, -1028);
                }
            }
        });
    }

    /**
     * Fills mPurchasesAlbumList and mPurchasesTrackList from the "albums" and "tracks" groups; a
     * missing group leaves its list as the item sets it. Returns null only for a null input or a
     * JSON error.
     */
    private static QobuzBaseItem parsePurchasesItems(JSONObject jsonObject) {
        if(jsonObject == null) {
            return null;
        }

        try {
            QobuzPurchasesItem purchasesItem = new QobuzPurchasesItem();
            JSONObject subObject;
            if(!jsonObject.isNull("albums")) {
                subObject = jsonObject.getJSONObject("albums");
                purchasesItem.mPurchasesAlbumList = getPurchasesAlbumItems(subObject);
            }

            if(!jsonObject.isNull("tracks")) {
                subObject = jsonObject.getJSONObject("tracks");
                purchasesItem.mPurchasesTrackList = getPurchasesTrackItems(subObject);
            }
            return purchasesItem;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null for a missing "items" or a JSON error; otherwise a list of the albums that
     * parsed.
     */
    private static List<QobuzBaseItem> getPurchasesAlbumItems(JSONObject jsonObject) {
        if(jsonObject == null) {
            return null;
        }

        if(!jsonObject.isNull("items")) {
            try {
                JSONArray itemsArray = jsonObject.getJSONArray("items");
                if(itemsArray == null) {
                    return null;
                }

                List<QobuzBaseItem> baseItemList = new ArrayList<>();
                int length = itemsArray.length();
                for(int i=0;i<length;++i) {
                    QobuzBaseItem item = getPurchasesAlbumItem(itemsArray.getJSONObject(i));
                    if(item != null) {
                        baseItemList.add(item);
                    }
                }
                return baseItemList;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return null;
    }

	/**
	 * Returns null for a missing "items" or a JSON error; otherwise a list of the tracks that
	 * parsed.
	 */
	private static List<QobuzBaseItem> getPurchasesTrackItems(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		if (jsonObject.isNull("items")) {
			return null;
		}
		try {
			JSONArray array = jsonObject.getJSONArray("items");
			if (array == null) {
				return null;
			}
			List<QobuzBaseItem> data = new ArrayList<QobuzBaseItem>();
			int len = array.length();
			for (int i = 0; i < len; i++) {
				JSONObject tmpObject = array.getJSONObject(i);
				QobuzBaseItem tmpItem = getPurchasesTrackItem(tmpObject);
				if (tmpItem != null) {
					data.add(tmpItem);
				}
			}
			return data;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	
	/**
	 * Copies a purchased album, including its articles and the purchase record: purchased_at,
	 * order ids and hires_purchased. Ids, counts and duration stay strings. A JSON error returns
	 * the item with the fields read so far.
	 */
	private static QobuzBaseItem getPurchasesAlbumItem(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}

		QobuzPurchasesAlbumItem item = null;
		try {
			item = new QobuzPurchasesAlbumItem();
		
			if (!jsonObject.isNull("tracks_count")) {
				item.tracks_count = jsonObject.getString("tracks_count");
			}
			// sub object genre
			if (!jsonObject.isNull("genre")) {

				JSONObject jsonObjectGenre = jsonObject.getJSONObject("genre");
				if (!jsonObjectGenre.isNull("id")) {
					item.genre_id = jsonObjectGenre.getString("id");
				}
				if (!jsonObjectGenre.isNull("color")) {
					item.genre_color = jsonObjectGenre.getString("color");
				}
				if (!jsonObjectGenre.isNull("name")) {
					item.genre_name = jsonObjectGenre.getString("name");
				}
				if (!jsonObjectGenre.isNull("slug")) {
					item.genre_slug = jsonObjectGenre.getString("slug");
				}
			}
			// sub articles list
			if (!jsonObject.isNull("articles")) {
				JSONArray articles_array = jsonObject.getJSONArray("articles");
				if (articles_array != null) {
					int len = articles_array.length();
					for (int i = 0; i < len; i++) {
						JSONObject tmpObject = articles_array.getJSONObject(i);
						// Articles that fail to parse come back null and are skipped.
						SearchArticlesItem tmpItem = getArticlesItem(tmpObject);
						if (tmpItem != null) {
							item.mArticlesList.add(tmpItem);
						}
					}
				}
			}
			// sub object image
			if (!jsonObject.isNull("image")) {
				JSONObject jsonObjectImages = jsonObject.getJSONObject("image");
				if (!jsonObjectImages.isNull("thumbnail")) {
					item.image_thumbnail = jsonObjectImages.getString("thumbnail");
				}
				if (!jsonObjectImages.isNull("small")) {
					item.image_small = jsonObjectImages.getString("small");
				}
				if (!jsonObjectImages.isNull("large")) {
					item.image_large = jsonObjectImages.getString("large");
				}
			}
			
			if (!jsonObject.isNull("media_count")) {
				item.media_count = jsonObject.getString("media_count");
			}

			// sub object label
			if (!jsonObject.isNull("label")) {
				JSONObject jsonObjectLabel = jsonObject.getJSONObject("label");
				if (!jsonObjectLabel.isNull("id")) {
					item.label_id = jsonObjectLabel.getString("id");
				}
				if (!jsonObjectLabel.isNull("supplier_id")) {
					item.label_supplier_id = jsonObjectLabel.getString("supplier_id");
				}
				if (!jsonObjectLabel.isNull("albums_count")) {
					item.label_albums_count = jsonObjectLabel.getString("albums_count");
				}
				if (!jsonObjectLabel.isNull("name")) {
					item.label_name = jsonObjectLabel.getString("name");
				}
				if (!jsonObjectLabel.isNull("slug")) {
					item.label_slug = jsonObjectLabel.getString("slug");
				}
			}
			if (!jsonObject.isNull("id")) {
				item.id = jsonObject.getString("id");
			}
			if (!jsonObject.isNull("duration")) {
				item.duration = jsonObject.getString("duration");
			}
			if (!jsonObject.isNull("released_at")) {
				item.released_at = jsonObject.getString("released_at");
			}
			if (!jsonObject.isNull("release_date_original")) {
				item.release_date_original = jsonObject.getString("release_date_original");
			}
			if (!jsonObject.isNull("title")) {
				item.title = jsonObject.getString("title");
			}
			// sub object artist
			if (!jsonObject.isNull("artist")) {
				// The artist block here also carries picture and image strings, copied as given.
				JSONObject jsonObjectArtist = jsonObject.getJSONObject("artist");
				if (!jsonObjectArtist.isNull("picture")) {
					item.artist_picture = jsonObjectArtist.getString("picture");
				}
				if (!jsonObjectArtist.isNull("id")) {
					item.artist_id = jsonObjectArtist.getString("id");
				}
				if (!jsonObjectArtist.isNull("albums_count")) {
					item.artist_albums_count = jsonObjectArtist.getString("albums_count");
				}
				if (!jsonObjectArtist.isNull("name")) {
					item.artist_name = jsonObjectArtist.getString("name");
				}
				if (!jsonObjectArtist.isNull("image")) {
					item.artist_image = jsonObjectArtist.getString("image");
				}
				if (!jsonObjectArtist.isNull("slug")) {
					item.artist_slug = jsonObjectArtist.getString("slug");
				}
			}
			if (!jsonObject.isNull("qobuz_id")) {
				item.qobuz_id = jsonObject.getString("qobuz_id");
			}
			if (!jsonObject.isNull("popularity")) {
				item.popularity = jsonObject.getString("popularity");
			}
			if (!jsonObject.isNull("purchasable")) {
				item.purchasable = jsonObject.getBoolean("purchasable");
			}
			if (!jsonObject.isNull("streamable")) {
				item.streamable = jsonObject.getBoolean("streamable");
			}
			if (!jsonObject.isNull("previewable")) {
				item.previewable = jsonObject.getBoolean("previewable");
			}
			if (!jsonObject.isNull("sampleable")) {
				item.sampleable = jsonObject.getBoolean("sampleable");
			}
			if (!jsonObject.isNull("downloadable")) {
				item.downloadable = jsonObject.getBoolean("downloadable");
			}
			if (!jsonObject.isNull("displayable")) {
				item.displayable = jsonObject.getBoolean("displayable");
			}
			if (!jsonObject.isNull("purchasable_at")) {
				item.purchasable_at = jsonObject.getString("purchasable_at");
			}
			if (!jsonObject.isNull("streamable_at")) {
				item.streamable_at = jsonObject.getString("streamable_at");
			}
			if (!jsonObject.isNull("maximum_sampling_rate")) {
				item.maximum_sampling_rate = jsonObject.getString("maximum_sampling_rate");
			}
			if (!jsonObject.isNull("maximum_bit_depth")) {
				item.maximum_bit_depth = jsonObject.getString("maximum_bit_depth");
			}
			if (!jsonObject.isNull("hires")) {
				item.hires = jsonObject.getBoolean("hires");
			}
			// The purchase record fields come last, so an earlier type error leaves them unset.
			if (!jsonObject.isNull("purchased_at")) {
				item.purchased_at = jsonObject.getString("purchased_at");
			}
			if (!jsonObject.isNull("order_id")) {
				item.order_id = jsonObject.getString("order_id");
			}
			if (!jsonObject.isNull("order_line_id")) {
				item.order_line_id = jsonObject.getString("order_line_id");
			}
			if (!jsonObject.isNull("hires_purchased")) {
				item.hires_purchased = jsonObject.getBoolean("hires_purchased");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return item;
	}	

    /**
     * 购买单曲
     */
    private static QobuzBaseItem getPurchasesTrackItem(JSONObject json) {
        // Copies a purchased track with its album, performer and purchase record. The album's
        // release_date_original is stored in the top-level release_date_original field, not an
        // album_ one. A JSON error returns the partial item; a null input gives null.
        QobuzPurchasesTrackItem data = null;
        if (json == null) {
            return data;
        }
        
        try {
            data = new QobuzPurchasesTrackItem();
            
            if (!json.isNull("id"))
                data.id = json.getString("id");
            if (!json.isNull("composer")) {
                JSONObject result = json.getJSONObject("composer");
                
                if (!result.isNull("id"))
                    data.composer_id = result.getString("id");
                if (!result.isNull("name"))
                    data.composer_name = result.getString("name");
                
            }
            if (!json.isNull("performers"))
                data.performers = json.getString("performers");
            if (!json.isNull("duration"))
                data.duration = json.getString("duration");
            if (!json.isNull("title"))
                data.title = json.getString("title");
            if (!json.isNull("album")) {
                JSONObject result = json.getJSONObject("album");
                
                if (!result.isNull("id"))
                    data.album_id = result.getString("id");
                if (!result.isNull("genre")) {
                    JSONObject sub_result = result.getJSONObject("genre");
                    
                    if (!sub_result.isNull("id"))
                        data.album_genre_id = sub_result.getString("id");
                    if (!sub_result.isNull("color"))
                        data.album_genre_color = sub_result.getString("color");
                    if (!sub_result.isNull("name"))
                        data.album_genre_name = sub_result.getString("name");
                    if (!sub_result.isNull("slug"))
                        data.album_genre_slug = sub_result.getString("slug");
                    
                }
                if (!result.isNull("tracks_count"))
                    data.album_tracks_count = result.getString("tracks_count");
                if (!result.isNull("duration"))
                    data.album_duration = result.getString("duration");
                if (!result.isNull("released_at"))
                    data.album_released_at = result.getString("released_at");
                if (!result.isNull("release_date_original"))
                    data.release_date_original = result.getString("release_date_original");
                if (!result.isNull("title"))
                    data.album_title = result.getString("title");
                if (!result.isNull("image")) {
                    JSONObject sub_result = result.getJSONObject("image");
                    
                    if (!sub_result.isNull("thumbnail"))
                        data.album_image_thumbnail = sub_result.getString("thumbnail");
                    if (!sub_result.isNull("small"))
                        data.album_image_small = sub_result.getString("small");
                    if (!sub_result.isNull("large"))
                        data.album_image_large = sub_result.getString("large");
                    
                }
                if (!result.isNull("media_count"))
                    data.album_media_count = result.getString("media_count");
                if (!result.isNull("label")) {
                    JSONObject sub_result = result.getJSONObject("label");
                    
                    if (!sub_result.isNull("id"))
                        data.album_label_id = sub_result.getString("id");
                    if (!sub_result.isNull("supplier_id"))
                        data.album_label_supplier_id = sub_result.getString("supplier_id");
                    if (!sub_result.isNull("albums_count"))
                        data.album_label_albums_count = sub_result.getString("albums_count");
                    if (!sub_result.isNull("name"))
                        data.album_label_name = sub_result.getString("name");
                    if (!sub_result.isNull("slug"))
                        data.album_label_slug = sub_result.getString("slug");
                    
                }
                if (!result.isNull("artist")) {
                    JSONObject sub_result = result.getJSONObject("artist");
                    
                    if (!sub_result.isNull("picture"))
                        data.album_artist_picture = sub_result.getString("picture");
                    if (!sub_result.isNull("id"))
                        data.album_artist_id = sub_result.getString("id");
                    if (!sub_result.isNull("albums_count"))
                        data.album_artist_albums_count = sub_result.getString("albums_count");
                    if (!sub_result.isNull("name"))
                        data.album_artist_name = sub_result.getString("name");
                    if (!sub_result.isNull("image"))
                        data.album_artist_image = sub_result.getString("image");
                    if (!sub_result.isNull("slug"))
                        data.album_artist_slug = sub_result.getString("slug");
                    
                }
                if (!result.isNull("qobuz_id"))
                    data.album_qobuz_id = result.getString("qobuz_id");
                if (!result.isNull("popularity"))
                    data.album_popularity = result.getString("popularity");
                if (!result.isNull("purchasable"))
                    data.album_purchasable = result.getBoolean("purchasable");
                if (!result.isNull("streamable"))
                    data.album_streamable = result.getBoolean("streamable");
                if (!result.isNull("previewable"))
                    data.album_previewable = result.getBoolean("previewable");
                if (!result.isNull("sampleable"))
                    data.album_sampleable = result.getBoolean("sampleable");
                if (!result.isNull("downloadable"))
                    data.album_downloadable = result.getBoolean("downloadable");
                if (!result.isNull("displayable"))
                    data.album_displayable = result.getBoolean("displayable");
                if (!result.isNull("purchasable_at"))
                    data.album_purchasable_at = result.getString("purchasable_at");
                if (!result.isNull("streamable_at"))
                    data.album_streamable_at = result.getString("streamable_at");
                if (!result.isNull("maximum_sampling_rate"))
                    data.album_maximum_sampling_rate = result.getString("maximum_sampling_rate");
                if (!result.isNull("maximum_bit_depth"))
                    data.album_maximum_bit_depth = result.getString("maximum_bit_depth");
                if (!result.isNull("hires"))
                    data.album_hires = result.getBoolean("hires");
                
            }
            if (!json.isNull("performer")) {
                JSONObject result = json.getJSONObject("performer");
                
                if (!result.isNull("id"))
                    data.performer_id = result.getString("id");
                if (!result.isNull("name"))
                    data.performer_name = result.getString("name");
                
            }
            if (!json.isNull("copyright"))
                data.copyright = json.getString("copyright");
            if (!json.isNull("media_number"))
                data.media_number = json.getString("media_number");
            if (!json.isNull("track_number"))
                data.track_number = json.getString("track_number");
            if (!json.isNull("version"))
                data.version = json.getString("version");
            if (!json.isNull("purchasable"))
                data.purchasable = json.getBoolean("purchasable");
            if (!json.isNull("streamable"))
                data.streamable = json.getBoolean("streamable");
            if (!json.isNull("previewable"))
                data.previewable = json.getBoolean("previewable");
            if (!json.isNull("sampleable"))
                data.sampleable = json.getBoolean("sampleable");
            if (!json.isNull("downloadable"))
                data.downloadable = json.getBoolean("downloadable");
            if (!json.isNull("displayable"))
                data.displayable = json.getBoolean("displayable");
            if (!json.isNull("purchasable_at"))
                data.purchasable_at = json.getString("purchasable_at");
            if (!json.isNull("streamable_at"))
                data.streamable_at = json.getString("streamable_at");
            if (!json.isNull("maximum_sampling_rate"))
                data.maximum_sampling_rate = json.getString("maximum_sampling_rate");
            if (!json.isNull("maximum_bit_depth"))
                data.maximum_bit_depth = json.getString("maximum_bit_depth");
            if (!json.isNull("hires"))
                data.hires = json.getBoolean("hires");
            if (!json.isNull("purchased_at"))
                data.purchased_at = json.getString("purchased_at");
            if (!json.isNull("order_id"))
                data.order_id = json.getString("order_id");
            if (!json.isNull("order_line_id"))
                data.order_line_id = json.getString("order_line_id");
            // type is copied only for purchased tracks; the album parser has no such field.
            if (!json.isNull("type"))
                data.type = json.getString("type");
            if (!json.isNull("hires_purchased"))
                data.hires_purchased = json.getBoolean("hires_purchased");
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return data;
    }
    
    /**
     * 删除个人播放列表
     */
    public static void delPlaylist(String playlist_Id, final IRequestCallBack callBack) {
        // Deletes a playlist by id through a GET request; any response is success with null, and
        // transport failures report -1029.
        String url = DataUtils.getDeletePlaylistUrl(playlist_Id);
        
        LogsUtil.i("MUZO-UI", "delPlaylist url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            
            @Override
            public void onSuccess(Object response) {

                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }
            
            @Override
            public void onFailure(Exception e) {

                if (callBack != null) {
                    callBack.onFailed(e, -1029);
                }
            }
        });
    }
    
    /**
     * 更新个人播放列表名称
     */
    public static void updatePlaylistName(
            String playlist_Id,
            String name,
            boolean is_public,
            boolean is_collaborative,
            final IRequestCallBack callBack) {
        // Renames a playlist and sends the public and collaborative flags as 1 or 0, so is_public
        // true becomes 1; any response is success with null, and transport failures report -1030.
        String url = DataUtils.getUpdatePlaylistNameUrl(playlist_Id, name, is_public ? 1 : 0, is_collaborative ? 1 : 0);
        
        LogsUtil.i("MUZO-UI", "updatePlaylistName url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            
            @Override
            public void onSuccess(Object response) {
                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }
            
            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1030);
                }
            }
        });
    }
}
