/*
 * Fetches Deezer entries over HTTP, signing each request with a Basic Authorization header built
 * from the stored user credentials. It caches every accepted JSON body in a local database, keyed
 * by URL and user name, and assembles the user's favorite library lists. getEntry and getEntry1
 * first parse any cached body and return it at once, then POST the URL and report the fresh result
 * only through their listener. getFavoriteData chains several calls: refresh the user info, load
 * the home list, find the library entry, load it, then fetch each requested list through
 * getFavoriteMusicList. The per-list results are collected in a DeezerFavoriteResult. time_offset
 * is static state shared by every request when it computes the signing time.
 */
package com.galsaza.action.deezer;

import android.text.TextUtils;
import android.util.Base64;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayHeader;
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem;
import com.galsaza.model.DataBaseSeachItem;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerFavoriteResult;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpDataUtil;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeezerRequestAction {

    /**
     * Callbacks for requests that may page. loadMore is handed back exactly as the caller passed
     * it to getEntry1.
     */
    public interface DeezerListener<T> {
        void onSuccess(T t, boolean loadMore);

        void onFailure(Throwable t, boolean loadMore);
    }
    /**
     * The same callbacks without the loadMore flag, used by getEntry.
     */
    public interface DeezerListener1<T> {
        void onSuccess(T t);

        void onFailure(Throwable t);
    }

    /**
     * The return value is the cached entry for url, or null, available at once. The listener hears
     * only about the network result, because the cache parse passes a null listener. An empty url
     * makes the listener fail with "url is Empty." and returns null, after the cache lookup has
     * already run.
     */
    public static DeezerEntry getEntry(final String url, final DeezerListener1 listener) {
        DeezerEntry entry = null;
        DeezerUserInfoItem userInfo = DeezerSharedPreference.getInstance().getUserInfo();
        try {
            // Any exception from the cache lookup or the cached parse is printed, and the method
            // goes on to the network request.
            DataBaseSeachItem dataBaseSeachItem = DeezerDataBaseAction.getInstance().queryData(url, userInfo.user_name);
            // A cache hit requires a non-empty stored searchUrl. The stored bytes are decoded with
            // the platform charset, matching result.getBytes() in parseEntry.
            if (null != dataBaseSeachItem && null != dataBaseSeachItem.searchUrl && dataBaseSeachItem.searchUrl.length() > 0) {
                entry = parseEntry(url, userInfo.user_name, new String(dataBaseSeachItem.content), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String auth = getAuthorization(userInfo);
        List<HttpRequestUtils.Param> param = new ArrayList<>();
        List<HttpRequestUtils.Param> header = OkHttpDataUtil.getHeaders();
        header.add(new HttpRequestUtils.Param("Authorization", "Basic " + auth));
        if (StringUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onFailure(new Throwable("url is Empty."));
            }
            return null;
        }
        // The body parameters are empty, so the request carries only the default headers plus
        // Authorization.
        OkHttpUtils.getInstance().post(url, new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    onFailure(new Exception("err"));
                } else {
                    OkHttpResponseItem item = (OkHttpResponseItem) data;
                    if (item == null) {
                        onFailure(new Exception("err"));
                    } else {
                        String str = item.body;
                        // Non-2xx responses are only logged and the body is still parsed. An error
                        // body with a "message" key therefore reaches the listener as a failure,
                        // and a non-JSON body reaches it as a JSONException.
                        if (item.code < 200 || item.code >= 300) {
                            LogsUtil.d("MUZO-UI", "getEntry error:" + str);
                        }
                        parseEntry(url, userInfo.user_name, str, listener);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogsUtil.d("MUZO-UI", "getEntry onFailure:" + e.getLocalizedMessage());
                if (listener != null) {
                    listener.onFailure(e);
                }
            }
        }, header, param);

        return entry;
    }

    /**
     * An entry with a non-empty message counts as an error: the listener gets onFailure, nothing
     * is stored and null is returned. Otherwise the raw body is written to the database, even when
     * it was just read from there, and the listener gets onSuccess.
     */
    private static DeezerEntry parseEntry(String url, String userName, String result, DeezerListener1 listener) {
        try {
            JSONObject jobj = new JSONObject(result);
            DeezerEntry entry = DeezerParser.parseEntry(jobj);
            if (entry != null && !StringUtils.isEmpty(entry.message)) {
                if (listener != null) {
                    listener.onFailure(new Throwable(entry.message));
                }
                return null;
            }
            DataBaseSeachItem dataBaseSeachItem = new DataBaseSeachItem();
            dataBaseSeachItem.searchUrl = url;
            dataBaseSeachItem.content = result.getBytes();
            dataBaseSeachItem.userName = userName;
            DeezerDataBaseAction.getInstance().insertData(dataBaseSeachItem);
            if (listener != null) {
                listener.onSuccess(entry);
            }
            return entry;
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(e);
            }
        }
        return null;
    }

    /**
     * Works like getEntry but echoes loadMore to the listener. With no stored user info, it fails
     * at once through the listener, so the listener must be non-null on that path. The cache
     * lookup has no try block and there is no empty-url check. Non-2xx bodies are parsed without
     * logging.
     */
    public static DeezerEntry getEntry1(final String url, final boolean loadMore, final DeezerListener listener) {
        DeezerUserInfoItem userInfo = DeezerSharedPreference.getInstance().getUserInfo();
        if (userInfo == null) {
            listener.onFailure(new Exception("userInfo is null"), loadMore);
            return null;
        }
        DeezerEntry entry = null;
        DataBaseSeachItem dataBaseSeachItem = DeezerDataBaseAction.getInstance().queryData(url, userInfo.user_name);
        if (null != dataBaseSeachItem && null != dataBaseSeachItem.searchUrl && dataBaseSeachItem.searchUrl.length() > 0) {
            entry = parseEntry1(url, userInfo.user_name, new String(dataBaseSeachItem.content), loadMore, null);
        }

        String auth = getAuthorization(userInfo);
        List<HttpRequestUtils.Param> param = new ArrayList<>();
        List<HttpRequestUtils.Param> header = OkHttpDataUtil.getHeaders();
        header.add(new HttpRequestUtils.Param("Authorization", "Basic " + auth));
        OkHttpUtils.getInstance().post(url, new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    onFailure(new Exception("err"));
                } else {
                    OkHttpResponseItem item = (OkHttpResponseItem) data;
                    if (item == null) {
                        onFailure(new Exception("err"));
                    } else {
                        String str = item.body;
                        parseEntry1(url, userInfo.user_name, str, loadMore, listener);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailure(e, loadMore);
                }
            }
        }, header, param);

        return entry;
    }

    /**
     * The stored user name is used as both user id and user name. Without stored user info, only
     * the source "Deezer" is set.
     */
    public static LPAccount getAccount() {
        LPAccount lpAccount = new LPAccount();
        lpAccount.setSource("Deezer");
        DeezerUserInfoItem userInfo = DeezerSharedPreference.getInstance().getUserInfo();
        if (userInfo != null) {
            lpAccount.setUserId(userInfo.user_name);
            lpAccount.setToken(userInfo.access_token);
            lpAccount.setUserName(userInfo.user_name);
            lpAccount.setUserPassword(userInfo.user_password);
        }
        return lpAccount;
    }

    /**
     * Same rules as parseEntry above, with loadMore passed through to the listener.
     */
    private static DeezerEntry parseEntry1(String url, String userName, String result, boolean loadMore, DeezerListener listener) {
        try {
            JSONObject jobj = new JSONObject(result);
            DeezerEntry entry = DeezerParser.parseEntry(jobj);
            if (entry != null && !StringUtils.isEmpty(entry.message)) {
                if (listener != null) {
                    listener.onFailure(new Throwable(entry.message), loadMore);
                }
                return null;
            }
            DataBaseSeachItem dataBaseSeachItem = new DataBaseSeachItem();
            dataBaseSeachItem.searchUrl = url;
            dataBaseSeachItem.content = result.getBytes();
            dataBaseSeachItem.userName = userName;
            DeezerDataBaseAction.getInstance().insertData(dataBaseSeachItem);
            if (listener != null) {
                listener.onSuccess(entry, loadMore);
            }
            return entry;
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(e, loadMore);
            }
        }
        return null;
    }

    /**
     * Seconds added to the local epoch-second clock when signing. Being public and static, one
     * value applies to every request; getOffsetTime shows how such an offset is derived.
     */
    public static long time_offset = 0L;

    /**
     * The header value is the Base64 of "token:md5(token + secret + time)". Example: token "t",
     * secret "s", local time 1000 s and time_offset 5 give key "ts1005" and auth "t:" followed by
     * 32 hex digits. Without user info it returns "", so the header becomes "Basic ".
     */
    private static String getAuthorization(DeezerUserInfoItem userInfo) {
        if (userInfo == null) {
            return "";
        }
        // Whole seconds, so the signature changes once per second.
        long currTime = System.currentTimeMillis() / 1000;
        if (StringUtils.isNumDigits(userInfo.offset_time)) {
            int offsetTime = Integer.parseInt(userInfo.offset_time);
        }
        currTime += time_offset;
        String key = userInfo.access_token + userInfo.deezer_secret + currTime;
        String keyx = getMD5(key);
        String auth = userInfo.access_token + ":" + keyx;
        // Base64.DEFAULT breaks lines every 76 characters and appends a newline.
        // The newlines are stripped so the header value stays on one line.
        byte[] e = Base64.encode(auth.getBytes(), Base64.DEFAULT);
        return new String(e).replaceAll("\n", "");
    }

    /**
     * Example: device time 1000, offset 2 and app time 990 give 12. Adding 12 to the app clock
     * yields device time plus 2.
     */
    public static long getOffsetTime(long fw_cur_time, long offset_time, long app_cur_time) {
        return fw_cur_time + offset_time - app_cur_time;
    }

    /**
     * Reports one converted library list, or the error that stopped it.
     */
    public interface LPDeezerFavoriteMusicListCallback {
        void onSuccess(LPPlayMusicList playMusicList);

        void onFail(Exception e);
    }

    /**
     * Reports the combined result of all requested library lists.
     */
    public interface LPDeezerFavoriteDataCallback {
        void onSuccess(DeezerFavoriteResult deezerFavoriteResult);

        void onFail(Exception e);
    }

    /**
     * Each value in types selects one list, by the keys filled below: 1 playlists, 2 albums, 3
     * artists, 5 tracks. A failure anywhere before the per-type requests calls callback.onFail
     * once. After that, every per-type outcome is handed to result.setResultByType together with
     * the callback.
     */
    public static void getFavoriteData(final LPDeezerFavoriteDataCallback callback, final int... types) {
        DeezerLoginRequest.getInstance().getUserInfo("Deezer", new DeezerLoginRequest.DeezerUserInfoListener() {
            @Override
            public void onSuccess(DeezerUserInfoItem userInfoItem) {
                // Only user info whose msg equals "Auto_Define" is stored. Any other reply clears
                // the stored info, which then fails below with "null user".
                if (userInfoItem.msg.equals("Auto_Define")) {
                    DeezerSharedPreference.getInstance().saveUserInfo(userInfoItem);
                } else {
                    DeezerSharedPreference.getInstance().saveUserInfo(null);
                }

                DeezerUserInfoItem userInfo = DeezerSharedPreference.getInstance().getUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.list_url)) {
                    callback.onFail(new Exception("null user"));
                    return ;
                }
                // The first request loads the user's home list, from list_url.
                DeezerRequestAction.getEntry(userInfo.list_url, new DeezerListener1<DeezerEntry>() {
                    @Override
                    public void onSuccess(DeezerEntry resultEntry) {
                        if (resultEntry == null || resultEntry.content == null || resultEntry.content.entries == null) {
                            onFailure(new Exception("home error"));
                            return ;
                        }
                        DeezerEntry jsonEntry = null;
                        // The first entry, in list order, whose id contains "library" is taken.
                        // Entries with a null id or an empty url are skipped.
                        for (DeezerEntry entry : resultEntry.content.entries) {
                            if (entry == null || entry.id == null || TextUtils.isEmpty(entry.url)) {
                                continue;
                            }
                            if (entry.id.contains("library")) {
                                jsonEntry = entry;
                                break;
                            }
                        }
                        if (jsonEntry == null) {
                            onFailure(new Exception("home error"));
                            return ;
                        }
                        DeezerRequestAction.getEntry(jsonEntry.url, new DeezerListener1<DeezerEntry>() {
                            @Override
                            public void onSuccess(DeezerEntry t) {
                                if (t == null || t.content == null || t.content.entries == null) {
                                    onFailure(new Exception("library error"));
                                    return ;
                                }
                                List<DeezerEntry> libEntryList = t.content.entries;
                                // If two entries match the same kind, the later one overwrites the
                                // URL, and libraryTracks ends as the last tracks entry.
                                Map<Integer, String> urlMap = new HashMap<>();
                                DeezerEntry libraryTracks = null;
                                for (DeezerEntry entry : libEntryList) {
                                    if (entry == null || entry.id == null || TextUtils.isEmpty(entry.url)) {
                                        continue;
                                    }
                                    if (entry.id.contains("library.tracks")) {
                                        urlMap.put(5, entry.url);
                                        libraryTracks = entry;
                                        continue;
                                    }
                                    if (entry == null || entry.id == null || TextUtils.isEmpty(entry.url)) {
                                        continue;
                                    }
                                    if (entry.id.contains("library.playlists")) {
                                        urlMap.put(1, entry.url);
                                        continue;
                                    }
                                    if (entry == null || entry.id == null || TextUtils.isEmpty(entry.url)) {
                                        continue;
                                    }
                                    if (entry.id.contains("library.albums")) {
                                        urlMap.put(2, entry.url);
                                        continue;
                                    }
                                    if (entry == null || entry.id == null || TextUtils.isEmpty(entry.url)) {
                                        continue;
                                    }
                                    if (entry.id.contains("library.artists")) {
                                        urlMap.put(3, entry.url);
                                        continue;
                                    }
                                }
                                // getMap gets one key per requested type, even when urlMap has no
                                // URL for it, in which case the value is null. Repeated types
                                // collapse into one key. Example: types {1, 5, 5} gives two keys,
                                // so the expected count passed to setResultByType is 2.
                                final Map<Integer, String> getMap = new HashMap<>();
                                for (int id : types) {
                                    getMap.put(id, urlMap.get(id));
                                }
                                // This is empty only when no types were passed.
                                if (getMap.isEmpty()) {
                                    onFailure(new Exception("library error"));
                                    return ;
                                }
                                final DeezerFavoriteResult result = new DeezerFavoriteResult();
                                final DeezerPlayItem  finalFatherPlayItem;
                                // The tracks entry, with its title prefixed, is converted as item
                                // type 2 and becomes the parent item of the tracks list.
                                if (libraryTracks != null) {
                                    libraryTracks.title = "Deezer My library " + libraryTracks.title;
                                    finalFatherPlayItem = libraryTracks.covert2DeezerPlayItem(2);
                                } else {
                                    finalFatherPlayItem = null;
                                }
                                // One request per selected type. Each reports to the shared
                                // result, with a null list on failure, so every key produces
                                // exactly one report.
                                for (final Map.Entry<Integer, String> entrySet : getMap.entrySet()) {
                                    DeezerRequestAction.getFavoriteMusicList(entrySet.getValue(), entrySet.getKey(), new LPDeezerFavoriteMusicListCallback() {
                                        @Override
                                        public void onSuccess(LPPlayMusicList playMusicList) {
                                            // the tracks list gets the library entry as its parent item
                                            if (entrySet.getKey() == 5
                                                    && playMusicList != null && playMusicList.getHeader() != null
                                                    && playMusicList.getHeader() instanceof DeezerPlayHeader) {
                                                DeezerPlayHeader header = (DeezerPlayHeader) playMusicList.getHeader();
                                                header.setFatherPlayItem(finalFatherPlayItem);
                                            }
                                            result.setResultByType(entrySet.getKey(), getMap.size(), playMusicList, callback);
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            result.setResultByType(entrySet.getKey(), getMap.size(), null, callback);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                callback.onFail(new Exception(t));
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onFail(new Exception(t));
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFail(new Exception(throwable));
            }
        });

    }


    /**
     * Converts one library list into an LPPlayMusicList for the current account. It calls
     * getEntry1 with loadMore false, so only the network result reaches this callback, never the
     * cached one. A null entry is turned into a failure.
     */
    public static void getFavoriteMusicList(String url, final int type, final LPDeezerFavoriteMusicListCallback callback) {
        DeezerRequestAction.getEntry1(url, false, new DeezerListener<DeezerEntry>() {
            @Override
            public void onSuccess(DeezerEntry resultEntry, boolean loadMore) {
                if (resultEntry == null) {
                    onFailure(new Exception("null result"), loadMore);
                    return ;
                }
                // tracks are converted as item type 1, everything else as 2
                int ItemType = type == 5 ? 1 : 2;
                LPPlayMusicList playMusicList = new LPPlayMusicList();
                playMusicList.setAccount(DeezerRequestAction.getAccount());
                DeezerPlayHeader header = new DeezerPlayHeader();
                header.setHeadTitle(resultEntry.title);
                header.setMediaSource("Deezer");
                header.setMediaType("SONGLIST-LOCAL");
                // The header keeps the list's own URL, and type becomes the header type.
                header.setSearchUrl(resultEntry.url);
                header.setHeadType(type);
                if (resultEntry.content != null) {
                    if (resultEntry.content.pagination != null) {
                        // The pagination "next" link is copied so that later pages can be
                        // requested.
                        header.setNext(resultEntry.content.pagination.next);
                    }
                    // Null entries are skipped. When content or entries is absent, no list is set
                    // and only the header is returned.
                    if (resultEntry.content.entries != null) {
                        List<DeezerPlayItem> resultList = new ArrayList<>();
                        for (DeezerEntry entry : resultEntry.content.entries) {
                            if (entry == null) {
                                continue;
                            }
                            resultList.add(entry.covert2DeezerPlayItem(ItemType));
                        }
                        playMusicList.setList(resultList);
                    }
                }
                playMusicList.setHeader(header);
                callback.onSuccess(playMusicList);
            }

            @Override
            public void onFailure(Throwable t, boolean loadMore) {
                callback.onFail(new Exception(t));
            }
        });
    }

    /**
     * The hex is zero-padded to 32 characters, so a digest starting with 0x0f keeps its leading
     * zero. Returns "" if MD5 is unavailable.
     */
    private static String getMD5(String source) {
        String s = null;
        try {
            // source.getBytes() uses the platform charset.
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(source.getBytes());
            // The signum 1 keeps the digest positive, so a high first bit does not give a negative
            // number and a leading minus sign.
            BigInteger result = new BigInteger(1, md.digest());
            s = String.format("%032x", result);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return s == null ? "" : s;
    }

    /**
     * Builds the same 32-digit lowercase hex by hand. Each byte is mapped to 0..255, and values
     * below 16 get a leading "0": byte -1 becomes 255, giving "ff", and byte 10 gives "0a".
     * Returns "" if MD5 is unavailable.
     */
    private static String MD5(String sourceStr) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(sourceStr.getBytes());
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                if (i < 0) i += 256;
                if (i < 16) buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            result = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
