package com.galsaza.action.qobuz;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.SharedPreferencesUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayHeader;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzFavoriteResult;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.QobuzRequestBody;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QobuzRequestAction {

    public interface LPQobuzFavoriteDataCallback {
        void onSuccess(QobuzFavoriteResult result);

        void onFail(Exception e);
    }

    public interface LPQobuzCheckFavoriteStatusCallback {
        void onSuccess(boolean isFavorite);

        void onFail(Exception e);
    }

    public interface IRequestCallBack {
        void onFailed(Throwable e, int errcode);

        void onSuccess(List<QobuzBaseItem> list);
    }

    /**
     * Fires three independent requests, one per category. Results can arrive in any order.
     * result.setResultByType collects them and passes the callback along, since the callback is
     * supplied with each result. Only the first 500 items of each category are fetched.
     */
    public static void getFavoriteData(final LPQobuzFavoriteDataCallback callback) {
        // The keys are the header types for each category, and key 5 (tracks) gets a different
        // header below. HashMap iteration order is not fixed, so requests may start in any order.
        Map<Integer, String> map = new HashMap<>();
        map.put(2, "albums");
        map.put(5, "tracks");
        map.put(3, "artists");

        final QobuzFavoriteResult result = new QobuzFavoriteResult();
        for (final Map.Entry<Integer, String> entry : map.entrySet()) {
            getUserFavorites(entry.getValue(), 0, 500, new IRequestCallBack() {
                @Override
                public void onSuccess(List<QobuzBaseItem> list) {
                    // An empty category is treated like a failed one and stored as a null music
                    // list.
                    if (list == null || list.isEmpty()) {
                        onFailed(new Exception("null list"), 500);
                        return;
                    }
                    LPPlayMusicList musicList = new LPPlayMusicList();
                    musicList.setAccount(getAccount());

                    QobuzPlayHeader header = new QobuzPlayHeader();
                    // Tracks get a localized title that serves as head id, head title and parent
                    // item id. Other categories use the raw category name.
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
                    header.setMediaSource("Qobuz");
                    header.setMediaType("SONGLIST-LOCAL");
                    // The search URL must use the same offset and limit as the request above, so
                    // that it names the same page.
                    header.setSearchUrl(DataUtils.getUserFavoritesUrl(entry.getValue(), 0, 500));
                    header.setHeadType(entry.getKey());
                    musicList.setHeader(header);

                    List serviceList = new ArrayList<>();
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
                    // A failure still reports to result with null, so that a missing category is
                    // also recorded.
                    result.setResultByType(entry.getKey(), null, callback);
                }
            });

        }
    }

    // 所有category的favorite数据.
    public static List<QobuzBaseItem> getAllLocalFavorites(String category, int limit) {
        List<QobuzBaseItem> allList = new ArrayList<>();
        String userId = getAccount().getUserId();
        return getLocalFavorite(allList, userId, category, 0, limit);
    }

    /**
     * Walks the cached pages for one category, starting at the given offset and moving forward by
     * `limit` each time. It stops at the first page that is missing or that parses to nothing. For
     * example, with limit 50 it reads offsets 0, 50 and 100, and stops at 150 if no page is stored
     * there. The recursion goes one level deeper for each cached page.
     */
    private static List<QobuzBaseItem> getLocalFavorite(List<QobuzBaseItem> allList, String userId, String category,
                                                         int offset, int limit) {
        SharedPreferences sp = ZentaliaApplication.me.getSharedPreferences("qobuz_favorite_data", Context.MODE_PRIVATE);
        // This key must stay identical to the one written in getUserFavorites. Otherwise cached
        // pages are never found.
        String key = userId + "_" + category + "_offset" + offset + "_" + limit;
        String body = SharedPreferencesUtils.getParam(sp, key);
        if (TextUtils.isEmpty(body)) {
            return allList;
        }

        // Only the first of albums, artists or tracks present in the body is parsed. If none is
        // present, list stays null and the walk ends.
        List<QobuzBaseItem> list = null;
        try {
            JSONObject json = new JSONObject(body);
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
        // Pages are appended in offset order, so allList keeps the server's ordering across pages.
        return getLocalFavorite(allList, userId, category, offset + limit, limit);
    }

    public static void getAllFavorites(String category, int limit, final IRequestCallBack callBack) {
        List<QobuzBaseItem> allList = new ArrayList<>();
        getFavorites(allList, category, 0, limit, callBack);
    }

    /**
     * Fetches pages one after another into src until a page comes back empty, null or failed.
     * Every run therefore costs one extra request past the last full page. For example, 120 items
     * with limit 50 requests offsets 0, 50, 100 and 150.
     */
    private static void getFavorites(final List<QobuzBaseItem> src, final String category, final int offset, final int limit, final IRequestCallBack callBack) {
        getUserFavorites(category, offset, limit, new IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                // An empty page is routed through onFailed on purpose, because that is how the
                // page walk ends.
                if (list == null || list.isEmpty()) {
                    onFailed(new Exception("error result"), 500);
                    return;
                }
                src.addAll(list);
                getFavorites(src, category, offset + limit, limit, callBack);
            }

            @Override
            public void onFailed(Throwable e, int errcode) {
                // A failure on the very first page is reported as a failure. A failure after some
                // pages were collected is reported as success with what was gathered.
                if ((src.isEmpty())) {
                    callBack.onFailed(e, errcode);
                    return;
                }

                callBack.onSuccess(src);
            }
        });
    }

    /**
     * Fetches one page of favorites and stores the raw body in shared preferences under the user,
     * category, offset and limit. The body is stored before parsing, so even a body that later
     * fails to parse is cached. Parsing checks albums first, then artists, then tracks.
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
                    String key = getAccount().getUserId() + "_" + category + "_offset" + offset + "_" + limit;
                    SharedPreferencesUtils.setParam(sp, key, result);

                    JSONObject json = new JSONObject(result);
                    List<QobuzBaseItem> list = null;
                    if (!json.isNull("albums")) {
                        list = getFavoritesAlbums(json.getJSONObject("albums"), url);
                    } else if (!json.isNull("artists")) {
                        list = getFavoritesArtists(json.getJSONObject("artists"), url);
                    } else if (!json.isNull("tracks")) {
                        list = getFavoritesTracks(json.getJSONObject("tracks"), url);
                    }
                    // list may be null when the body has none of the three keys. Callers treat
                    // null the same as empty.
                    callBack.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    // A transport failure is reported with code -1017. A JSON failure is reported
                    // with code 500.
                    callBack.onFailed(e, -1017);
                }
            }
        });
    }

    /**
     * Fetches only the first 500 items. The body goes to the local database keyed by URL instead
     * of shared preferences.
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
     * Reports the server's boolean "status" field. A missing field, a non-boolean value or a parse
     * error all end in onFail.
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
                    if (!json.isNull("status")) {
                        if (callBack != null) {
                            callBack.onSuccess(json.getBoolean("status"));
                        }
                        return;
                    }
                } catch (JSONException e) {
                }

                // This line is reached whenever "status" was not delivered, including after a
                // JSONException, which is swallowed above.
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
     * Returns null when "items" is absent or cannot be read. Returns an empty list when "items" is
     * an empty array.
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
     * If an element fails to parse, the loop stops and the items parsed so far are returned; later
     * elements are dropped.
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
                    // realPosition is the index in the JSON array, not in the returned list. If
                    // element 1 yields null, the list holds positions 0 and 2.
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
     * Any HTTP success counts as deleted, because the response body is never read. The callback
     * then receives a null list. A failure is reported with code -1018.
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
     * Same as deleteFavorites: the body is ignored and success carries a null list. A failure is
     * reported with code -1019.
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
        // Network only. The response is written to the local database keyed by this URL, so
        // getUserPlaylists can later serve it from cache.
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

                    // A body with no playlists or no items is still a success, reported with a
                    // null list.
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
        // The callback may fire twice: once from the local cache and again when the network
        // answers. A cache parse error can also be followed by a network success. The network
        // response replaces the cached body.
        final String url = DataUtils.getUserPlaylistsUrl();
        QobuzRequestBody qobuzReqBody = LocalDBQobuzBody.getInstance().queryData(url);
        // A cached row counts only if it carries a non-empty search URL.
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

        // The request is always sent, even after the cache served a result.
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
        // A null array gives null and an empty array gives an empty list. An empty array returns
        // before the stored user info is read.
        if (items == null) {
            return null;
        }

        int length = items.length();
        List<QobuzBaseItem> list = new ArrayList<QobuzBaseItem>();

        if (length == 0) {
            return list;
        }

        // User info is read once per parse and is used only for the owner filter.
        QobuzGetUserInfoItem userInfoItem = QobuzSharedPreference.getInstance().getUserInfo();
        try {
            for (int i = 0; i < length; i++) {
                JSONObject object = items.getJSONObject(i);
                QobuzBaseItem item = getQobuzPlaylistsItem(object);
                if (item != null && item instanceof QobuzPlaylistItem) {
                    if (bOwnerName) {
                        // The match is substring containment, not equality. A playlist is kept if
                        // the username or login contains its owner name, or the user id contains
                        // its owner id. For example, owner_name "ab" matches username "abc". Items
                        // that are not QobuzPlaylistItem are dropped either way.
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

}
