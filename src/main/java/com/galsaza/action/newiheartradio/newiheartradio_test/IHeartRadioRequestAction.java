/*
 * Builds iHeartRadio URLs from fixed path templates, sends them through OkHttpUtils, and turns
 * JSON replies into lists through IHeartRadioParser or into single values. Every read goes through
 * get, which checks the status and the JSON, stores the body in the cache, then passes it on.
 * getList and getList2 wrap get with an optional cache-first answer and a parser, and writes such
 * as favourites, preferences, station creation and sign-up go through send. Every URL starts with
 * the current IHeartRadioConstants.apiUrl, which getLocationConfig may overwrite, so a cache key
 * also depends on which host was in force.
 */
package com.galsaza.action.newiheartradio.newiheartradio_test;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.newiheartradio.IHeartRadioLocalAction;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.newiheartradio.NIHeartRadioLoginRequest;
import com.galsaza.model.newiheartradio.NIHRClientItem;
import com.galsaza.model.newiheartradio.NIHRSignUpItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.NIHeartRadioRequestItem;
import com.galsaza.model.newiheartradio.NIHeartRadioStreamUrlItem;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioType;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpDataUtil;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests to the iHeartRadio web API at IHeartRadioConstants.apiUrl. List replies carry their
 * list under "values"; the signed-in profile is sent in the X-User-Id and X-Session-Id headers.
 * Reply bodies are cached per URL and user in IHeartRadioLocalAction; catalog lists that are the
 * same for every user are cached under the user name "". A request whose bLoadDB flag is set first
 * hands the cached list to the listener with fromDB true, then asks the host.
 */
public class IHeartRadioRequestAction {

    /**
     * The list may be null when the body had no values or failed to parse. The flag is true for a
     * cached list from getList, false for its network result, and the caller's bLoadMore in
     * getPodcastEpisodes.
     */
    public interface IHeartRadioListener<T> {
        void onSuccess(List<T> list, boolean b);

        void onFailure(Throwable error);
    }

    /**
     * Answers for one item, keyed by the id the caller asked for, so one listener can serve many
     * lookups at once. onFailure hands the id back as well.
     */
    public interface IHeartRadioListener1<T> {
        void onSuccess(String id, T t, boolean fromDB);

        void onFailure(Throwable error, String id);
    }

    /**
     * The key is the genre name, genre id, category id or search keywords the call was made with.
     * b is true for a cached list; for a network reply it is the caller's flag, which is false for
     * genre lists and bNext for searches.
     */
    public interface IHeartRadioListener2<T, T1> {
        void onSuccess(T1 key, List<T> list, boolean b);

        void onFailure(T1 key, Throwable error);
    }

    /**
     * From get the object is the reply body as a String; from getStreamUrl it is an
     * NIHeartRadioStreamUrlItem.
     */
    public interface IHeartRadioNetResponse {
        void onSuccess(Object obj);

        void onFailure(Throwable error);
    }

    public interface IHRRegsiterClientResponseListener {
        void onSuccess(NIHRClientItem item);

        void onFailure(Throwable error);
    }

    /**
     * onFailure gets text: an exception message, or the description of the first sign-up error.
     */
    public interface IHRadioLoginResponseListener {
        void onSuccess(NIHRSignUpItem info);

        void onFailure(String error_description);
    }

    /**
     * Turns the reply's "values" array into a list. values is null when the reply has none, and
     * the parser receives that null as it is.
     */
    private interface ListParser {
        List parse(JSONArray values);
    }

    /**
     * Path templates that follow IHeartRadioConstants.apiUrl. %s takes ids or encoded text, and %d
     * takes paging numbers.
     */
    private static final String FAVORITES = "/api/v2/profile/%s/favorites?limit=%d&offset=%d";
    private static final String FAVORITE = "/api/v2/profile/%s/favorites/%s/%s";
    private static final String RECENTS = "/api/v2/profile/%s/recents";
    private static final String FOR_YOU = "/api/v2/recs/%s?offset=%d&limit=%d";
    private static final String PREFERENCES = "/api/v2/profile/%s/preferences";
    private static final String ACTIVITIES = "/api/v2/content/activities";
    private static final String LIVE_GENRES = "/api/v2/content/liveRadioGenres";
    private static final String CUSTOM_GENRES = "/api/v2/content/customRadioGenres";
    private static final String PODCAST_GENRES = "/api/v3/podcast/categories";
    private static final String LIVE_BY_GENRE = "/api/v2/content/liveStations?genreName=%s";
    private static final String CUSTOM_BY_GENRE = "/api/v2/content/customRadioGenres/%s/artists";
    private static final String PODCAST_BY_CATEGORY = "/api/v3/podcast/categories/%s/podcasts";
    private static final String PODCAST_EPISODES = "/api/v3/podcast/podcasts/%s/episodes?offset=%d&limit=%d";
    private static final String PODCAST_DETAIL = "/api/v3/podcast/podcasts/%s";
    private static final String ARTIST_SIMILARS = "/api/v1/catalog/artist/%s/similars";
    /**
     * The two %s slots of SEARCH are the kind and the keywords. The keywords must already be
     * URL-encoded, which search does through encode.
     */
    private static final String SEARCH = "/api/v2/search/%s?keywords=%s&offset=%d&limit=%d";
    private static final String CREATE_STATION = "/api/v2/playlists/%s/%s/%s";
    /**
     * The four STREAMS values are profile, station, track ids and playedFrom, and they are
     * inserted without encoding.
     */
    private static final String STREAMS = "/api/v2/playlists/%s/CR/%s/streams?trackIds=%s&playedFrom=%s";
    private static final String REGISTER_CLIENT = "/api/v1/account/registerClient";
    private static final String CREATE_USER = "/api/v1/account/createUser";
    private static final String LOCATION_CONFIG = "/api/v2/content/locationConfig?countryCode=%s";

    /**
     * Reads the user stored under "" and fills the token, name, password and profile id only when
     * a session id is present. Otherwise the account carries only its source name.
     */
    public static LPAccount getAccount() {
        LPAccount acct = new LPAccount();
        acct.setSource("iHeartRadio");
        NIHeartRadioGetUserInfoItem userInfo = IHeartRadioSharedPreference.getInstance().getUserInfo("");
        if (userInfo != null && !TextUtils.isEmpty(userInfo.sessionId)) {
            acct.setToken(userInfo.sessionId);
            acct.setUserName(userInfo.name);
            acct.setUserPassword(userInfo.user_password);
            acct.setUserId(userInfo.profileId);
        }
        return acct;
    }

    /**
     * The profile-based requests below read fields of the result directly. A user must therefore
     * be stored for the uuid before they are called.
     */
    private static NIHeartRadioGetUserInfoItem getUser(String uuid) {
        return IHeartRadioSharedPreference.getInstance().getUserInfo(uuid);
    }

    /**
     * Starts from OkHttpDataUtil's common headers and adds the profile and session ids only for a
     * non-null user. A null user gives the anonymous headers that the catalogue requests use.
     */
    private static List<HttpRequestUtils.Param> getHeaders(NIHeartRadioGetUserInfoItem user) {
        List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
        if (user != null) {
            headers.add(new HttpRequestUtils.Param("X-User-Id", user.profileId));
            headers.add(new HttpRequestUtils.Param("X-Session-Id", user.sessionId));
        }
        return headers;
    }

    /**
     * Encodes text for use in a query string, and a null becomes an empty string. For example,
     * "rock & roll" becomes rock+%26+roll. UTF-8 is a charset every Java platform must support.
     */
    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Returns null unless a row exists with content and a non-empty URL, so callers treat null as
     * not cached. The bytes are decoded with the platform default charset, the same charset
     * saveCache encodes with.
     */
    private static String queryCache(String url, String userName) {
        NIHeartRadioRequestItem item = IHeartRadioLocalAction.getInstance().queryData(url, userName);
        if (item == null || item.content == null || TextUtils.isEmpty(item.searchUrl)) {
            return null;
        }
        return new String(item.content);
    }

    /**
     * Stores the body as default-charset bytes under the URL and user name. Whether an older row
     * for the same key is replaced depends on insertData.
     */
    private static void saveCache(String url, String userName, String body) {
        NIHeartRadioRequestItem item = new NIHeartRadioRequestItem();
        item.searchUrl = url;
        item.userName = userName;
        item.content = body.getBytes();
        IHeartRadioLocalAction.getInstance().insertData(item);
    }

    /**
     * Returns null when "values" is missing or JSON null. A body that is not a JSON object, or a
     * "values" that is not an array, throws JSONException.
     */
    private static JSONArray values(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        return json.isNull("values") ? null : json.getJSONArray("values");
    }

    /**
     * A null body returns null without calling the parser. A JSON error is logged and also gives
     * null, so the caller gets the same result as for a missing cache entry.
     */
    private static List parseList(String body, ListParser parser) {
        if (body == null) {
            return null;
        }
        try {
            return parser.parse(values(body));
        } catch (JSONException e) {
            LogsUtil.i("MUZO-UI", "IHEART_NEW parse error: " + e.getMessage());
            return null;
        }
    }

    /**
     * GETs url. A transport error, an error status or a reply that is not JSON goes to onFailure;
     * any other reply is cached under url and userName and handed on as its body.
     */
    private static void get(final String url, final String userName, List<HttpRequestUtils.Param> headers,
                            final IHeartRadioNetResponse response) {
        LogsUtil.i("MUZO-UI", "IHEART_NEW get: " + url);
        OkHttpUtils.getInstance().get(headers, url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                OkHttpResponseItem item = (OkHttpResponseItem) obj;
                // Only a 2xx reply with a body goes on; a 404, for example, becomes an Exception
                // "http 404". The call goes to this callback's own onFailure, which forwards it to
                // response.
                if (item == null || item.body == null || item.code < 200 || item.code >= 300) {
                    onFailure(new Exception(item == null ? "empty reply" : "http " + item.code));
                    return;
                }
                try {
                    // Parsed only to check that the body is a JSON object, and the result is
                    // discarded. A body that is a bare JSON array also fails here.
                    new JSONObject(item.body);
                } catch (JSONException e) {
                    onFailure(e);
                    return;
                }
                // A null userName skips caching. The search, stream and location-config requests
                // pass null, so their replies are never stored. The body is stored before the
                // listener sees it.
                if (userName != null) {
                    saveCache(url, userName, item.body);
                }
                response.onSuccess(item.body);
            }

            @Override
            public void onFailure(Exception e) {
                response.onFailure(e);
            }
        });
    }

    /**
     * With bLoadDB set, a cached list goes to the listener on the calling thread before the
     * request starts. The listener can therefore be called twice: cached (true) and then network
     * (false), or cached and then onFailure.
     */
    private static void getList(final String url, final String userName, List<HttpRequestUtils.Param> headers,
                                boolean bLoadDB, final ListParser parser, final IHeartRadioListener listener) {
        // Without a listener the cache is not read, but the request still runs and refreshes the
        // cache entry.
        if (bLoadDB && listener != null) {
            String cached = queryCache(url, userName);
            if (cached != null) {
                listener.onSuccess(parseList(cached, parser), true);
            }
        }
        get(url, userName, headers, new IHeartRadioNetResponse() {
            @Override
            public void onSuccess(Object obj) {
                if (listener != null) {
                    listener.onSuccess(parseList((String) obj, parser), false);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        });
    }

    /**
     * Works like getList, but passes key back with every answer, and a network result carries the
     * caller's b instead of false.
     */
    private static <T1> void getList2(final T1 key, final String url, final String userName, List<HttpRequestUtils.Param> headers,
                                      boolean bLoadDB, final boolean b, final ListParser parser, final IHeartRadioListener2 listener) {
        if (bLoadDB && listener != null) {
            String cached = queryCache(url, userName);
            if (cached != null) {
                listener.onSuccess(key, parseList(cached, parser), true);
            }
        }
        get(url, userName, headers, new IHeartRadioNetResponse() {
            @Override
            public void onSuccess(Object obj) {
                if (listener != null) {
                    listener.onSuccess(key, parseList((String) obj, parser), b);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (listener != null) {
                    listener.onFailure(key, error);
                }
            }
        });
    }

    /**
     * Any method other than PUT or DELETE is sent as a JSON POST, and DELETE ignores the body.
     * Unlike get, this method does no status or JSON check and no caching: the callback gets
     * OkHttpUtils' reply as it is.
     */
    private static void send(String method, String url, NIHeartRadioGetUserInfoItem user, String body, IOkHttpRequestCallback callback) {
        LogsUtil.i("MUZO-UI", "IHEART_NEW " + method + ": " + url);
        List<HttpRequestUtils.Param> headers = getHeaders(user);
        if ("PUT".equals(method)) {
            OkHttpUtils.getInstance().put(url, callback, headers, body);
        } else if ("DELETE".equals(method)) {
            OkHttpUtils.getInstance().delete(headers, url, callback);
        } else {
            OkHttpUtils.getInstance().postJson(url, callback, headers, body);
        }
    }

    // ---- favourites and recently played ----

    private static String favoritesUrl(NIHeartRadioGetUserInfoItem user, int limit, int offset) {
        // Locale.US keeps the %d digits ASCII. For example, limit 999 and offset 0 give
        // favorites?limit=999&offset=0 after the profile id.
        return IHeartRadioConstants.apiUrl + String.format(Locale.US, FAVORITES, user.profileId, limit, offset);
    }

    /**
     * The cache key is this exact URL plus the user's name, so each limit and offset pair, and
     * each user, has its own entry.
     */
    public static void getFavoriteStations(String uuid, int limit, int offset, boolean bLoadDB, IHeartRadioListener listener) {
        NIHeartRadioGetUserInfoItem user = getUser(uuid);
        getList(favoritesUrl(user, limit, offset), user.name, getHeaders(user), bLoadDB, new ListParser() {
            @Override
            public List parse(JSONArray values) {
                return IHeartRadioParser.parseFavoriteStations(values);
            }
        }, listener);
    }

    /**
     * The favourites as last received, the way the pages ask for them (999 from 0), or null.
     */
    public static List<FavoriteItem> getFavoriteStationsFromDB(String uuid) {
        // Reads only the entry for limit 999 and offset 0. That entry exists only after
        // getFavoriteStations has run with exactly those values for the same user and apiUrl.
        NIHeartRadioGetUserInfoItem user = getUser(uuid);
        String cached = queryCache(favoritesUrl(user, 999, 0), user.name);
        return parseList(cached, new ListParser() {
            @Override
            public List parse(JSONArray values) {
                return IHeartRadioParser.parseFavoriteStations(values);
            }
        });
    }

    /**
     * type is the station kind: LR live, CR custom, CT talk (podcast).
     */
    public static void addFavorite(String type, String id, IOkHttpRequestCallback callback) {
        // Uses the profile stored under "" rather than a uuid. The PUT has an empty body because
        // the type and id are in the path; LR and 1234, for example, end the URL with
        // favorites/LR/1234.
        NIHeartRadioGetUserInfoItem user = getUser("");
        send("PUT", IHeartRadioConstants.apiUrl + String.format(FAVORITE, user.profileId, type, id), user, "", callback);
    }

    public static void addFavoriteLIVE(String id, IOkHttpRequestCallback callback) {
        addFavorite("LR", id, callback);
    }

    public static void deleteFavorite(String type, String id, IOkHttpRequestCallback callback) {
        NIHeartRadioGetUserInfoItem user = getUser("");
        // Uses the same URL shape as addFavorite. send's DELETE path does not use the null body.
        send("DELETE", IHeartRadioConstants.apiUrl + String.format(FAVORITE, user.profileId, type, id), user, null, callback);
    }

    public static void getRecentStations(String uuid, boolean bLoadDB, IHeartRadioListener listener) {
        NIHeartRadioGetUserInfoItem user = getUser(uuid);
        getList(IHeartRadioConstants.apiUrl + String.format(RECENTS, user.profileId), user.name, getHeaders(user), bLoadDB,
                new ListParser() {
                    @Override
                    public List parse(JSONArray values) {
                        return IHeartRadioParser.parseRecentStations(values);
                    }
                }, listener);
    }

    public static void getForYou(String uuid, int offset, int limit, boolean bLoadDB, IHeartRadioListener listener) {
        NIHeartRadioGetUserInfoItem user = getUser(uuid);
        // FOR_YOU takes offset before limit, the reverse of the order FAVORITES uses; the method's
        // parameters follow the same order.
        getList(IHeartRadioConstants.apiUrl + String.format(Locale.US, FOR_YOU, user.profileId, offset, limit), user.name,
                getHeaders(user), bLoadDB, new ListParser() {
                    @Override
                    public List parse(JSONArray values) {
                        return IHeartRadioParser.parseForYouList(values);
                    }
                }, listener);
    }

    public static void getPerfectFor(IHeartRadioListener listener) {
        // Never answers from the cache first (bLoadDB is false), although the reply is still
        // cached under "".
        getList(IHeartRadioConstants.apiUrl + ACTIVITIES, "", getHeaders(null), false, new ListParser() {
            @Override
            public List parse(JSONArray values) {
                return IHeartRadioParser.parseActivities(values);
            }
        }, listener);
    }

    /**
     * Saves the explicit-content choice, "1" to allow and "0" to filter.
     */
    public static void savePreferences(String uuid, String explicit, IOkHttpRequestCallback callback) {
        NIHeartRadioGetUserInfoItem user = getUser(uuid);
        // explicit is placed into the JSON text as it is, so it must hold no quote or backslash;
        // "1" gives {"explicit":"1"}.
        String body = "{\"explicit\":\"" + explicit + "\"}";
        send("PUT", IHeartRadioConstants.apiUrl + String.format(PREFERENCES, user.profileId), user, body, callback);
    }

    // ---- station details kept for the favourite and recent lists ----

    private static String liveStationUrl(String id) {
        // The template comes from LiveSearchUrl(), so both the URL and its cache key follow the
        // current apiUrl.
        return String.format(IHeartRadioConstants.LiveSearchUrl(), id);
    }

    /**
     * Uses only the first entry of values. A null body, a bad body, or an empty or missing list
     * gives null. optString turns a missing name or description into "". The map keys "name" and
     * "description" are what the FromDB getters read.
     */
    private static Map<String, String> parseLiveStation(String body) {
        if (body == null) {
            return null;
        }
        try {
            JSONArray values = values(body);
            if (values == null || values.length() == 0) {
                return null;
            }
            JSONObject station = values.getJSONObject(0);
            Map<String, String> map = new HashMap<>();
            map.put("name", station.optString("name"));
            map.put("description", station.optString("description"));
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * This is catalogue data, so it is cached under "" and requested without user headers. A
     * cached hit is reported before the request, as in getList.
     */
    public static void getLiveStationDetailById(final String id, boolean bLoadDB, final IHeartRadioListener1 listener) {
        String url = liveStationUrl(id);
        if (bLoadDB && listener != null) {
            String cached = queryCache(url, "");
            if (cached != null) {
                // A cached body that no longer parses is still delivered, as a null map with
                // fromDB true.
                listener.onSuccess(id, parseLiveStation(cached), true);
            }
        }
        get(url, "", getHeaders(null), new IHeartRadioNetResponse() {
            @Override
            public void onSuccess(Object obj) {
                if (listener != null) {
                    listener.onSuccess(id, parseLiveStation((String) obj), false);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (listener != null) {
                    listener.onFailure(error, id);
                }
            }
        });
    }

    /**
     * Reads only the cache and makes no request. It returns null when the station was never
     * fetched under the current apiUrl or its reply had no values.
     */
    public static String getLiveStationNameFromDB(String id) {
        Map<String, String> map = parseLiveStation(queryCache(liveStationUrl(id), ""));
        return map == null ? null : map.get("name");
    }

    public static String getLiveStationSublabelFromDB(String id) {
        Map<String, String> map = parseLiveStation(queryCache(liveStationUrl(id), ""));
        return map == null ? null : map.get("description");
    }

    /**
     * values may be null here and is passed to the parser unchecked. A null body or a JSON error
     * gives null.
     */
    private static String parseArtistSublabel(String body) {
        if (body == null) {
            return null;
        }
        try {
            return IHeartRadioParser.parseArtistSublabel(values(body));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The sub label of an artist station: the artists it plays alongside.
     */
    public static void getArtistSublabel(final String artistId, boolean bLoadDB, final IHeartRadioListener1 listener) {
        // The artist id goes into the path unencoded, and the reply is cached under "" like the
        // other catalogue lookups.
        String url = IHeartRadioConstants.apiUrl + String.format(ARTIST_SIMILARS, artistId);
        if (bLoadDB && listener != null) {
            String cached = queryCache(url, "");
            if (cached != null) {
                listener.onSuccess(artistId, parseArtistSublabel(cached), true);
            }
        }
        get(url, "", getHeaders(null), new IHeartRadioNetResponse() {
            @Override
            public void onSuccess(Object obj) {
                if (listener != null) {
                    listener.onSuccess(artistId, parseArtistSublabel((String) obj), false);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (listener != null) {
                    listener.onFailure(error, artistId);
                }
            }
        });
    }

    public static String getArtistSublabelFromDB(String artistId) {
        return parseArtistSublabel(queryCache(IHeartRadioConstants.apiUrl + String.format(ARTIST_SIMILARS, artistId), ""));
    }

    /**
     * Unlike the list replies, the description is read from the top level of the detail body, not
     * from values. A missing description gives "".
     */
    public static String getPodcastSublabelFromDB(String podcastId) {
        String cached = queryCache(IHeartRadioConstants.apiUrl + String.format(PODCAST_DETAIL, podcastId), "");
        if (cached == null) {
            return null;
        }
        try {
            return new JSONObject(cached).optString("description");
        } catch (JSONException e) {
            return null;
        }
    }

    // ---- catalogue: genres and the stations of a genre ----

    private static final ListParser LIVE_GENRES_PARSER = new ListParser() {
        // The genre parsers are kept in fields because each genre list is parsed both by its
        // request method and by its FromDB reader.
        @Override
        public List parse(JSONArray values) {
            return IHeartRadioParser.parseLiveRadioGenres(values);
        }
    };

    private static final ListParser CUSTOM_GENRES_PARSER = new ListParser() {
        @Override
        public List parse(JSONArray values) {
            return IHeartRadioParser.parseCustomRadioGenres(values);
        }
    };

    private static final ListParser PODCAST_GENRES_PARSER = new ListParser() {
        @Override
        public List parse(JSONArray values) {
            return IHeartRadioParser.parsePodcastsGenres(values);
        }
    };

    public static void getLiveRadioGenres(boolean bLoadDB, IHeartRadioListener listener) {
        getList(IHeartRadioConstants.apiUrl + LIVE_GENRES, "", getHeaders(null), bLoadDB, LIVE_GENRES_PARSER, listener);
    }

    /**
     * Reads only the cache. It returns null until getLiveRadioGenres has stored a reply for the
     * current apiUrl.
     */
    public static List<IHeartRadioType> getLiveRadioGenresFromDB() {
        return parseList(queryCache(IHeartRadioConstants.apiUrl + LIVE_GENRES, ""), LIVE_GENRES_PARSER);
    }

    public static void getCustomRadioGenres(boolean bLoadDB, IHeartRadioListener listener) {
        getList(IHeartRadioConstants.apiUrl + CUSTOM_GENRES, "", getHeaders(null), bLoadDB, CUSTOM_GENRES_PARSER, listener);
    }

    public static List<IHeartRadioType> getCustomRadioGenresFromDB() {
        return parseList(queryCache(IHeartRadioConstants.apiUrl + CUSTOM_GENRES, ""), CUSTOM_GENRES_PARSER);
    }

    public static void getPodcastsGenres(String uuid, boolean bLoadDB, IHeartRadioListener listener) {
        // Sends the user's headers but caches under "", so one user's reply is read back for any
        // other user.
        getList(IHeartRadioConstants.apiUrl + PODCAST_GENRES, "", getHeaders(getUser(uuid)), bLoadDB, PODCAST_GENRES_PARSER, listener);
    }

    public static List<IHeartRadioType> getPodcastsGenresFromDB() {
        return parseList(queryCache(IHeartRadioConstants.apiUrl + PODCAST_GENRES, ""), PODCAST_GENRES_PARSER);
    }

    /**
     * The listener gets the genre name back as its key.
     */
    public static void getLiveRadioByGenre(String genreName, boolean bLoadDB, IHeartRadioListener2 listener) {
        // The URL gets the encoded genre name, while the listener key stays unencoded. "Hip Hop",
        // for example, goes out as genreName=Hip+Hop and comes back as "Hip Hop".
        String url = IHeartRadioConstants.apiUrl + String.format(LIVE_BY_GENRE, encode(genreName));
        getList2(genreName, url, "", getHeaders(null), bLoadDB, false, new ListParser() {
            @Override
            public List parse(JSONArray values) {
                return IHeartRadioParser.parseLiveRadioList(values);
            }
        }, listener);
    }

    public static void getCustomByGenre(String genreId, boolean bLoadDB, IHeartRadioListener2 listener) {
        // genreId goes into the path as it is, without encode.
        getList2(genreId, IHeartRadioConstants.apiUrl + String.format(CUSTOM_BY_GENRE, genreId), "", getHeaders(null), bLoadDB, false,
                new ListParser() {
                    @Override
                    public List parse(JSONArray values) {
                        return IHeartRadioParser.parseCustomRadioList(values);
                    }
                }, listener);
    }

    public static void getPodcastsRadioGenreByCategory(String uuid, String categoryId, boolean bLoadDB, IHeartRadioListener2 listener) {
        getList2(categoryId, IHeartRadioConstants.apiUrl + String.format(PODCAST_BY_CATEGORY, categoryId), "", getHeaders(getUser(uuid)),
                bLoadDB, false, new ListParser() {
                    @Override
                    public List parse(JSONArray values) {
                        return IHeartRadioParser.parsePodcastRadioList(values);
                    }
                }, listener);
    }

    /**
     * bLoadMore is handed back to the listener: true for a further page to append.
     */
    public static void getPodcastEpisodes(String uuid, String podcastId, int offset, int limit, final boolean bLoadMore,
                                          final IHeartRadioListener listener) {
        // Calls get directly, so nothing comes from the cache first, though the reply is still
        // cached under the user's name. The listener's flag is bLoadMore, not a from-cache flag.
        NIHeartRadioGetUserInfoItem user = getUser(uuid);
        get(IHeartRadioConstants.apiUrl + String.format(Locale.US, PODCAST_EPISODES, podcastId, offset, limit), user.name,
                getHeaders(user), new IHeartRadioNetResponse() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (listener != null) {
                            listener.onSuccess(parseList((String) obj, new ListParser() {
                                @Override
                                public List parse(JSONArray values) {
                                    return IHeartRadioParser.parseEpisodeList(values);
                                }
                            }), bLoadMore);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (listener != null) {
                            listener.onFailure(error);
                        }
                    }
                });
    }

    // ---- search ----

    private static void search(String kind, NIHeartRadioGetUserInfoItem userInfo, String keywords, int offset, int limit,
                               boolean bNext, ListParser parser, IHeartRadioListener2 listener) {
        // For example, kind "stations", keywords "a b", offset 0 and limit 20 give
        // /api/v2/search/stations?keywords=a+b&offset=0&limit=20, and the key handed back is "a
        // b".
        String url = IHeartRadioConstants.apiUrl + String.format(Locale.US, SEARCH, kind, encode(keywords), offset, limit);
        // The null user name keeps search replies out of the cache, and bLoadDB false means the
        // cache is not read either.
        getList2(keywords, url, null, getHeaders(userInfo), false, bNext, parser, listener);
    }

    public static void searchStations(NIHeartRadioGetUserInfoItem userInfo, String keywords, int offset, int limit, boolean bNext,
                                      IHeartRadioListener2 listener) {
        search("stations", userInfo, keywords, offset, limit, bNext, new ListParser() {
            @Override
            public List parse(JSONArray values) {
                return IHeartRadioParser.parseSearchStationList(values);
            }
        }, listener);
    }

    public static void searchArtists(NIHeartRadioGetUserInfoItem userInfo, String keywords, int offset, int limit, boolean bNext,
                                     IHeartRadioListener2 listener) {
        search("artists", userInfo, keywords, offset, limit, bNext, new ListParser() {
            @Override
            public List parse(JSONArray values) {
                return IHeartRadioParser.parseSearchArtistList(values);
            }
        }, listener);
    }

    public static void searchSongs(NIHeartRadioGetUserInfoItem userInfo, String keywords, int offset, int limit, boolean bNext,
                                   IHeartRadioListener2 listener) {
        search("tracks", userInfo, keywords, offset, limit, bNext, new ListParser() {
            @Override
            public List parse(JSONArray values) {
                return IHeartRadioParser.parseSearchSongList(values);
            }
        }, listener);
    }

    public static void searchPodcasts(NIHeartRadioGetUserInfoItem userInfo, String keywords, int offset, int limit, boolean bNext,
                                      IHeartRadioListener2 listener) {
        search("podcasts", userInfo, keywords, offset, limit, bNext, new ListParser() {
            @Override
            public List parse(JSONArray values) {
                return IHeartRadioParser.parseSearchPodcastList(values);
            }
        }, listener);
    }

    // ---- custom stations and their streams ----

    /**
     * Creates (or finds) the user's custom station seeded by an artist, else a track, else a
     * featured station, and hands on a reply whose body is the station id.
     */
    public static void getRadioStationId(String artistId, String trackId, String featuredId, final IOkHttpRequestCallback callback) {
        String type = "ARTIST";
        String seed = artistId;
        // Picks the seed: a non-empty artistId wins; otherwise a non-empty trackId with type
        // TRACK; otherwise featuredId with FEATURED, even if it is empty. (null, "55", "9") gives
        // TRACK/55.
        if (TextUtils.isEmpty(seed)) {
            type = TextUtils.isEmpty(trackId) ? "FEATURED" : "TRACK";
            seed = TextUtils.isEmpty(trackId) ? featuredId : trackId;
        }
        NIHeartRadioGetUserInfoItem user = getUser("");
        // POSTs the body {} to the profile's create-station path for that type and seed.
        send("POST", IHeartRadioConstants.apiUrl + String.format(CREATE_STATION, user.profileId, type, seed), user, "{}",
                new IOkHttpRequestCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        OkHttpResponseItem item = (OkHttpResponseItem) obj;
                        try {
                            // A new OkHttpResponseItem carries only the reply's "id", so the
                            // caller reads the station id from result.body.
                            OkHttpResponseItem result = new OkHttpResponseItem();
                            result.body = new JSONObject(item.body).getString("id");
                            callback.onSuccess(result);
                        } catch (Exception e) {
                            callback.onFailure(e);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        callback.onFailure(e);
                    }
                });
    }

    public static void getFeaturedRadioStationId(String featuredId, IOkHttpRequestCallback callback) {
        getRadioStationId(null, null, featuredId, callback);
    }

    /**
     * Asks for the stream of a custom station after trackId; the reply tells the skips left.
     */
    public static void getStreamUrl(String stationId, String trackId, String playedFrom, final IHeartRadioNetResponse response) {
        // The null user name keeps stream replies out of the cache. trackId names the track the
        // next stream follows.
        NIHeartRadioGetUserInfoItem user = getUser("");
        get(IHeartRadioConstants.apiUrl + String.format(STREAMS, user.profileId, stationId, trackId, playedFrom), null,
                getHeaders(user), new IHeartRadioNetResponse() {
                    @Override
                    public void onSuccess(Object obj) {
                        try {
                            JSONObject json = new JSONObject((String) obj);
                            NIHeartRadioStreamUrlItem item = new NIHeartRadioStreamUrlItem();
                            // optInt turns missing skip counts into 0. When there are no items,
                            // streamUrl keeps the item's default value.
                            item.daySkipsRemaining = json.optInt("daySkipsRemaining");
                            item.hourSkipsRemaining = json.optInt("hourSkipsRemaining");
                            JSONArray items = json.optJSONArray("items");
                            if (items != null && items.length() > 0) {
                                // Only the first item's streamUrl is taken.
                                item.streamUrl = items.getJSONObject(0).optString("streamUrl");
                            }
                            response.onSuccess(item);
                        } catch (JSONException e) {
                            response.onFailure(e);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        response.onFailure(error);
                    }
                });
    }

    // ---- account ----

    public static void RegisterRadioClient(final IHRRegsiterClientResponseListener listener) {
        // Sent with a null user, so only the common headers go out. The body names the device as
        // android.
        send("POST", IHeartRadioConstants.apiUrl + REGISTER_CLIENT, null, "{\"deviceName\":\"android\"}", new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    JSONObject json = new JSONObject(((OkHttpResponseItem) obj).body);
                    NIHRClientItem item = new NIHRClientItem();
                    // optString falls back to the item's current value, so a missing field keeps
                    // the default of NIHRClientItem.
                    item.clientInstanceId = json.optString("clientInstanceId", item.clientInstanceId);
                    item.duration = json.optString("duration", item.duration);
                    listener.onSuccess(item);
                } catch (JSONException e) {
                    listener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e);
            }
        });
    }

    /**
     * Signs up a new iHeartRadio account. A refused sign-up reports the first error's description.
     */
    public static void createUser(String account, String password, String zipCode, String birthYear,
                                  final IHRadioLoginResponseListener listener) {
        // JSONObject writes the body, so quotes in the user name or password are escaped.
        JSONObject body = new JSONObject();
        try {
            body.put("userName", account);
            body.put("password", password);
            body.put("zipCode", zipCode);
            body.put("birthYear", birthYear);
        } catch (JSONException e) {
            listener.onFailure(e.getMessage());
            return;
        }
        send("POST", IHeartRadioConstants.apiUrl + CREATE_USER, null, body.toString(), new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    JSONObject json = new JSONObject(((OkHttpResponseItem) obj).body);
                    // Fills the shared NIHRSignUpItem from getInstance, not a new object. Fields
                    // such as sessionId from an earlier attempt stay unless this reply overwrites
                    // them.
                    NIHRSignUpItem info = NIHRSignUpItem.getInstance();
                    info.duration = json.optInt("duration");
                    JSONArray errors = json.optJSONArray("errors");
                    // Any entry in "errors" counts as a refusal even though the HTTP call
                    // succeeded. Only the first error's fields are kept.
                    if (errors != null && errors.length() > 0) {
                        JSONObject error = errors.getJSONObject(0);
                        info.success = false;
                        info.errors_description = error.optString("description");
                        info.errors_code = error.optInt("code");
                        info.errors_debugInfo = error.optString("debugInfo");
                        info.errors_httpCode = error.optInt("httpCode");
                        listener.onFailure(info.errors_description);
                        return;
                    }
                    info.success = true;
                    info.sessionId = json.optString("sessionId");
                    info.profileId = json.optString("profileId");
                    info.countryCode = json.optString("countryCode");
                    info.accountType = json.optString("accountType");
                    info.newUser = json.optBoolean("newUser");
                    listener.onSuccess(info);
                } catch (JSONException e) {
                    listener.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
    }

    /**
     * Fills in the host and API address of the user's country, then hands the item on.
     */
    public static void getLocationConfig(final NIHeartRadioGetUserInfoItem item, final NIHeartRadioLoginRequest.IGetUserInfoListener listener) {
        // A null item short-circuits with onSuccess(null), and no request is made.
        if (item == null) {
            listener.onSuccess(null);
            return;
        }
        // An empty country code falls back to US.
        String countryCode = TextUtils.isEmpty(item.countryCode) ? "US" : item.countryCode;
        get(IHeartRadioConstants.apiUrl + String.format(LOCATION_CONFIG, countryCode), null, getHeaders(null),
                new IHeartRadioNetResponse() {
                    @Override
                    public void onSuccess(Object obj) {
                        try {
                            // A missing or non-object "config" throws here and is only logged, and
                            // the item then goes on unchanged.
                            JSONObject config = new JSONObject((String) obj).getJSONObject("config");
                            item.apiUrl = config.optString("apiUrl", item.apiUrl);
                            item.hostName = config.optString("hostName", item.hostName);
                            // Changes the global base URL for every later request and cache key.
                            // optString keeps item.apiUrl when config lacks the field.
                            IHeartRadioConstants.apiUrl = item.apiUrl;
                        } catch (JSONException e) {
                            LogsUtil.i("MUZO-UI", "IHEART_NEW location config: " + e.getMessage());
                        }
                        // Reached after both a parsed config and a logged parse error, so the
                        // listener is called in both cases.
                        listener.onSuccess(item);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        listener.onFailure(error);
                    }
                });
    }

    /**
     * The location config of this phone's country, for the sign-up page.
     */
    public static void getLocationConfigSignUp(NIHeartRadioLoginRequest.IGetUserInfoListener listener) {
        NIHeartRadioGetUserInfoItem item = new NIHeartRadioGetUserInfoItem();
        // Uses the phone's locale country, such as DE for a German locale. An empty country leaves
        // the field at its default, and getLocationConfig uses US when it is empty.
        if (!TextUtils.isEmpty(Locale.getDefault().getCountry())) {
            item.countryCode = Locale.getDefault().getCountry();
        }
        getLocationConfig(item, listener);
    }
}
