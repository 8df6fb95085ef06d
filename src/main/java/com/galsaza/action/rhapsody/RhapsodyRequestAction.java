/*
 * Wraps each Napster web API call in a static method that formats its endpoint with the API key,
 * ids and paging. The albums, artists, tracks and playlists routers then send that URL either to
 * LPMSNapsterManager or to the generic get, which fetches, parses with a Parser, caches and
 * reports through a Result adapter. That adapter reshapes the outcome into the caller's listener
 * type. Every library, favourite and playlist write (post, put, delete) goes through
 * LPMSNapsterManager on both APIs and leaves the local cache untouched. getHeaders reads the
 * static source field and the stored user info again for each v1 request, so switching source
 * changes the token sent next. A request made with fromDB set can reach its listener twice: first
 * with the cached list, then with the fresh one.
 */
package com.galsaza.action.rhapsody;

import android.content.Context;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmslib.napster.LPMSNapsterAction;
import com.galsaza.model.DataBaseSeachItem;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.NapsterFavoriteResult;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpDataUtil;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;
import com.galsaza.view.pagesmsccontent.rhapsody.newapi.LPMSNapsterManager;
import com.galsaza.view.pagesmsccontent.rhapsody.newapi.bean.NapsterRequestResult;
import com.galsaza.view.pagesmsccontent.rhapsody.newapi.callback.NapsterCheckFavoriteCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests to the Napster web API. The URLs come from RhapsodyConstants. Where a URL has a v2.2
 * form and the speaker supports the new API, the request goes through LPMSNapsterManager, which
 * reads v2.2 replies; otherwise the v1 reply is read with RhapsodyParser. Reply bodies are cached
 * per URL in RhapsodyDataBaseAction, and a request asked to load from the database first hands the
 * cached list on before the fresh one. The member's token is sent as a Bearer Authorization.
 */
public class RhapsodyRequestAction {

    /**
     * The account source the requests run for: "Rhapsody" for Napster, "AldiLife" for Aldi Life.
     */
    public static String source = "Rhapsody";

    /**
     * Turns a reply body into a value. A JSONException from a network body becomes a failure; from
     * a cached body it is only logged, and the network request still goes out.
     */
    private interface Parser<T> {
        T parse(String body) throws JSONException;
    }

    /**
     * Internal outcome of get. Each public method wraps it into its own listener type, adding the
     * ids, type or query that listener wants back.
     */
    private interface Result<T> {
        void onSuccess(T t);

        void onFailure(Throwable e);
    }

    /**
     * Builds a fresh account on each call from the user info stored for the current source. Name,
     * password, id and token are copied only when a non-empty access token is stored; otherwise
     * the account carries just the source.
     */
    public static LPAccount getAccount() {
        LPAccount acct = new LPAccount();
        acct.setSource(source);
        RhapsodyGetUserInfoItem userInfo = RhapsodySharedPreference.getInstance().getUserInfo("", source);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.access_token)) {
            acct.setToken(userInfo.access_token);
            acct.setUserName(userInfo.username);
            acct.setUserPassword(userInfo.passwd);
            acct.setUserId(userInfo.guid);
        }
        return acct;
    }

    /**
     * Read again on every call and never kept, so the path a request takes follows the speaker's
     * support at the moment the request is built.
     */
    private static boolean newApi() {
        return LPMSNapsterAction.INSTANCE.isSupportNewApi();
    }

    private static String key() {
        return RhapsodyConstants.apiKey;
    }

    /**
     * Adds a Bearer Authorization built from getAccount to the base headers, so each v1 request
     * sends the token stored at the moment it starts.
     */
    private static List<HttpRequestUtils.Param> getHeaders() {
        List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
        headers.add(new HttpRequestUtils.Param("Authorization", "Bearer " + getAccount().getToken()));
        return headers;
    }

    /**
     * Treats a missing row, a null content and an empty content alike as no cache, so callers need
     * only one null check. The bytes are decoded with the platform default charset, the same one
     * getBytes uses when get stores them.
     */
    private static String queryCache(String url) {
        DataBaseSeachItem item = RhapsodyDataBaseAction.getInstance().queryData(url, "");
        if (item == null || item.content == null || item.content.length == 0) {
            return null;
        }
        return new String(item.content);
    }

    // ---- v1 requests ----

    /**
     * GETs a v1 url and parses the reply. An error status or an unreadable reply goes to
     * onFailure; a readable one is cached and handed on. With fromDB the cached reply is handed on
     * first.
     */
    private static <T> void get(final String url, boolean fromDB, final Parser<? extends T> parser, final Result<T> result) {
        LogsUtil.d("MUZO-UI", "Napster v1 get url = " + url);
        // With fromDB, the cached reply is parsed and handed to result synchronously, before the
        // network request is even sent. One call can therefore reach the listener twice: the
        // cached list first, then the fresh list or a failure.
        if (fromDB) {
            String cached = queryCache(url);
            if (cached != null) {
                try {
                    result.onSuccess(parser.parse(cached));
                } catch (JSONException e) {
                    LogsUtil.d("MUZO-UI", "Napster cache error = " + e.getMessage());
                }
            }
        }
        OkHttpUtils.getInstance().get(getHeaders(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object response) {
                OkHttpResponseItem item = (OkHttpResponseItem) response;
                // Only a 2xx status with a body counts as a reply; a 401, for example, reaches the
                // listener as "errorCode = 401". The onFailure called here is this callback's own,
                // so the error is logged before it is passed on.
                if (item == null || item.body == null || item.code < 200 || item.code >= 300) {
                    onFailure(new Exception(item == null ? "empty reply" : "errorCode = " + item.code));
                    return;
                }
                T t;
                try {
                    // Parsing comes before caching, so a body that fails to parse is never stored
                    // and cannot come back through fromDB later.
                    t = parser.parse(item.body);
                } catch (JSONException e) {
                    onFailure(e);
                    return;
                }
                // The raw body is stored under the full formatted url, so only a later call with
                // the same ids, limit and offset finds it. For example, limit 20 with offset 0 and
                // limit 20 with offset 20 are separate rows.
                DataBaseSeachItem cache = new DataBaseSeachItem();
                cache.searchUrl = url;
                cache.content = item.body.getBytes();
                cache.userName = "";
                RhapsodyDataBaseAction.getInstance().insertData(cache);
                result.onSuccess(t);
            }

            @Override
            public void onFailure(Exception e) {
                LogsUtil.d("MUZO-UI", "Napster v1 get error = " + e.getMessage());
                result.onFailure(e);
            }
        });
    }

    /**
     * Adapts get to a list listener. A null listener is allowed, and the result is then dropped.
     */
    private static void getList(String url, boolean fromDB, Parser<? extends List> parser,
                                final RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        get(url, fromDB, parser, new Result<List>() {
            @Override
            public void onSuccess(List list) {
                if (listener != null) {
                    listener.onSuccess(list);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (listener != null) {
                    listener.onFailure(e);
                }
            }
        });
    }

    /**
     * Single objects are never read from the cache first, though get still stores each good reply.
     */
    private static void getOne(String url, Parser<?> parser, final RhapsodyRequestListener.RhapsodyListRequestListener1 listener) {
        get(url, false, parser, new Result<Object>() {
            @Override
            public void onSuccess(Object t) {
                if (listener != null) {
                    listener.onSuccess(t);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (listener != null) {
                    listener.onFailure(e);
                }
            }
        });
    }

    /**
     * Each v1 list parser needs the body to be a top-level JSON array; an object body throws
     * JSONException and so becomes a failure.
     */
    private static final Parser<List<Tracks>> TRACKS = new Parser<List<Tracks>>() {
        @Override
        public List<Tracks> parse(String body) throws JSONException {
            return RhapsodyParser.parseTracksList(new JSONArray(body));
        }
    };

    private static final Parser<List<Album>> ALBUMS = new Parser<List<Album>>() {
        @Override
        public List<Album> parse(String body) throws JSONException {
            return RhapsodyParser.parseAlbumsList(new JSONArray(body));
        }
    };

    private static final Parser<List<Artist>> ARTISTS = new Parser<List<Artist>>() {
        @Override
        public List<Artist> parse(String body) throws JSONException {
            return RhapsodyParser.parseArtistList(new JSONArray(body));
        }
    };

    private static final Parser<List<Playlists>> PLAYLISTS = new Parser<List<Playlists>>() {
        @Override
        public List<Playlists> parse(String body) throws JSONException {
            return RhapsodyParser.parsePlaylistsList(new JSONArray(body));
        }
    };

    private static final Parser<List<Station>> STATIONS = new Parser<List<Station>>() {
        @Override
        public List<Station> parse(String body) throws JSONException {
            return RhapsodyParser.parseStationsList(new JSONArray(body));
        }
    };

    private static final Parser<List> LIST_OF_POSTS = new Parser<List>() {
        @Override
        public List parse(String body) throws JSONException {
            return RhapsodyParser.parsePostsList(new JSONArray(body));
        }
    };

    // ---- catalogue ----

    public static void getAllGenres(RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        // Always v1 and never loaded from the cache first; the format is filled with the API key
        // alone.
        getList(String.format(RhapsodyConstants.All_Genres, key()), false, new Parser<List>() {
            @Override
            public List parse(String body) throws JSONException {
                return RhapsodyParser.parseGenresList(new JSONArray(body));
            }
        }, listener);
    }

    public static void getFeaturedTags(RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        getList(String.format(RhapsodyConstants.getFeature_Tags(), key()), false, new Parser<List>() {
            @Override
            public List parse(String body) throws JSONException {
                return RhapsodyParser.parseTagList(new JSONArray(body));
            }
        }, listener);
    }

    public static void getAllPosts(int limit, int offset, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        // On the new API the v2.2 url goes to the manager without a fromDB flag. Only the v1 path
        // loads the cache first, so only there may the listener be called twice.
        if (newApi()) {
            LPMSNapsterManager.INSTANCE.getPosts(String.format(RhapsodyConstants.All_Posts_v2_2, key(), limit, offset), listener);
        } else {
            getList(String.format(RhapsodyConstants.getAll_Posts(), key(), limit, offset), true, LIST_OF_POSTS, listener);
        }
    }

    public static void getEditorialPostsByGenre(String genreId, int limit, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        getList(String.format(RhapsodyConstants.getEditorial_Posts_by_Genre(), genreId, key(), limit), false, LIST_OF_POSTS, listener);
    }

    /**
     * postId is handed back with either outcome, so a caller waiting on several posts can tell the
     * replies apart.
     */
    public static void getPostDetail(final String postId, final RhapsodyRequestListener.RhapsodyListRequestListener2 listener, boolean needTracks) {
        get(String.format(RhapsodyConstants.getPost_Detail(), postId, key()), false, new Parser<Object>() {
            @Override
            public Object parse(String body) throws JSONException {
                return RhapsodyParser.parsePosts(new JSONObject(body));
            }
        }, new Result<Object>() {
            @Override
            public void onSuccess(Object post) {
                if (listener != null) {
                    listener.onSuccess(post, postId);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (listener != null) {
                    listener.onFailure(e, postId);
                }
            }
        });
    }

    public static void getNewReleases(int limit, int offset, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        // New releases have no new-API branch and are always parsed as v1 album arrays.
        getList(String.format(RhapsodyConstants.getNew_Releases(), key(), limit, offset), false, ALBUMS, listener);
    }

    /**
     * Genre-filtered new releases fill the format with genre id, key and limit but no offset, so
     * only a first page can be asked for.
     */
    public static void getNewReleaseAlbumsByGenre(String genreId, int limit, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        getList(String.format(RhapsodyConstants.getNew_Release_Albums_By_Genre(), genreId, key(), limit), false, ALBUMS, listener);
    }

    /**
     * Routes one url unchanged to either path. On the new API, fromDB is passed to the manager,
     * which handles its own cache.
     */
    private static void albums(String url, boolean fromDB, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        if (newApi()) {
            LPMSNapsterManager.INSTANCE.getAlbums(url, fromDB, listener);
        } else {
            getList(url, fromDB, ALBUMS, listener);
        }
    }

    private static void artists(String url, boolean fromDB, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        if (newApi()) {
            LPMSNapsterManager.INSTANCE.getArtists(url, fromDB, listener);
        } else {
            getList(url, fromDB, ARTISTS, listener);
        }
    }

    private static void tracks(String url, boolean fromDB, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        if (newApi()) {
            LPMSNapsterManager.INSTANCE.getTracks(url, fromDB, listener);
        } else {
            getList(url, fromDB, TRACKS, listener);
        }
    }

    private static void playlists(String url, boolean fromDB, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        if (newApi()) {
            LPMSNapsterManager.INSTANCE.getPlaylists(url, fromDB, listener);
        } else {
            getList(url, fromDB, PLAYLISTS, listener);
        }
    }

    public static void getTopTracks(int limit, int offset, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        tracks(String.format(RhapsodyConstants.getTop_Tracks(), key(), limit, offset), false, listener);
    }

    public static void getTopArtist(int limit, int offset, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        artists(String.format(RhapsodyConstants.getTop_Artists(), key(), limit, offset), false, listener);
    }

    public static void getTopAlbums(int limit, int offset, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        albums(String.format(RhapsodyConstants.getTop_Albums(), key(), limit, offset), false, listener);
    }

    /**
     * Staff picks are read as albums through the same router as top albums.
     */
    public static void getStaffPicks(int limit, int offset, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        albums(String.format(RhapsodyConstants.getStaff_Picks(), key(), limit, offset), false, listener);
    }

    public static void getTopTracksByGenre(String genreId, int limit, int offset, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        // String.format is positional, so the constant's placeholders are filled in the order
        // genre id, key, limit, offset; a constant listing them differently would receive the
        // wrong values.
        tracks(String.format(RhapsodyConstants.getTop_Tracks_By_Genre(), genreId, key(), limit, offset), false, listener);
    }

    public static void getTopAlbumsByGenre(String genreId, int limit, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        albums(String.format(RhapsodyConstants.getTop_Albums_By_Genre(), genreId, key(), limit), false, listener);
    }

    public static void getTopArtistByGenre(String genreId, int limit, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        artists(String.format(RhapsodyConstants.getTop_Artists_By_Genre(), genreId, key(), limit), false, listener);
    }

    public static void getProgrammedStationsByGenre(String genreId, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        // Always v1, whatever the speaker supports.
        getList(String.format(RhapsodyConstants.getProgrammed_Stations_By_Genre(), genreId, key()), false, STATIONS, listener);
    }

    public static void getPlaylistsByATag(String tagId, int limit, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        playlists(String.format(RhapsodyConstants.getPlaylists_by_a_Tag(), tagId, key(), limit), false, listener);
    }

    /**
     * fromDB lets a playlist page show its cached tracks before the fresh ones arrive.
     */
    public static void getPlaylistTracks(String playlistId, RhapsodyRequestListener.RhapsodyListRequestListener listener, boolean fromDB) {
        tracks(String.format(RhapsodyConstants.getPlaylist_Tracks(), playlistId, key()), fromDB, listener);
    }

    /**
     * The album and its tracks. The new API sends the tracks of an album by a second request.
     */
    public static void getAlbumDetail(final String albumId, final RhapsodyRequestListener.RhapsodyListRequestListener2 listener) {
        // Shared by both paths below. A null or empty list becomes a failure, and listener is
        // called without a null check, so it must not be null.
        final RhapsodyRequestListener.RhapsodyListRequestListener albumListener = new RhapsodyRequestListener.RhapsodyListRequestListener<Album>() {
            @Override
            public void onSuccess(List<Album> list) {
                if (list == null || list.isEmpty()) {
                    onFailure(new Exception("null result"));
                    return;
                }
                final Album album = list.get(0);
                // On the old API the parsed album goes on as it is. On the new API the album is
                // held until a second request for its tracks answers, then handed on with those
                // tracks in place.
                if (!newApi()) {
                    listener.onSuccess(album, albumId);
                    return;
                }
                // tracks() checks newApi() again, so this second request also follows the current
                // routing.
                tracks(String.format(RhapsodyConstants.getALBUM_TRACKS(), albumId, key()), false,
                        new RhapsodyRequestListener.RhapsodyListRequestListener<Tracks>() {
                            @Override
                            public void onSuccess(List<Tracks> tracks) {
                                album.tracks = tracks;
                                listener.onSuccess(album, albumId);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                listener.onFailure(e, albumId);
                            }
                        });
            }

            @Override
            public void onFailure(Throwable e) {
                listener.onFailure(e, albumId);
            }
        };
        // The detail url is the same for both paths; only the reader of the reply differs.
        String url = String.format(RhapsodyConstants.getAlbum_Detail(), albumId, key());
        if (newApi()) {
            LPMSNapsterManager.INSTANCE.getAlbums(url, false, albumListener);
        } else {
            get(url, false, new Parser<List<Album>>() {
                @Override
                public List<Album> parse(String body) throws JSONException {
                    List<Album> list = new ArrayList<>();
                    list.add(RhapsodyParser.parseAlbum(new JSONObject(body)));
                    return list;
                }
            }, new Result<List<Album>>() {
                @Override
                public void onSuccess(List<Album> albums) {
                    albumListener.onSuccess(albums);
                }

                @Override
                public void onFailure(Throwable e) {
                    albumListener.onFailure(e);
                }
            });
        }
    }

    public static void getArtistDetail(String artistId, RhapsodyRequestListener.RhapsodyListRequestListener1 listener) {
        getOne(String.format(RhapsodyConstants.getArtist_Detail(), artistId, key()), new Parser<Object>() {
            @Override
            public Object parse(String body) throws JSONException {
                // parseArtist reads one artist object, and getOne hands it to the listener as a
                // plain Object.
                return RhapsodyParser.parseArtist(new JSONObject(body));
            }
        }, listener);
    }

    /**
     * Hands on the reply as it is: the page reads its "bio" itself.
     */
    public static void getBiosBlurbs(String artistId, RhapsodyRequestListener.RhapsodyListRequestListener1 listener) {
        // Parsing only checks that the body is a JSON object. The listener gets the raw string,
        // and an invalid body becomes a failure that is not cached.
        getOne(String.format(RhapsodyConstants.getBios_Blurbs(), artistId, key()), new Parser<Object>() {
            @Override
            public Object parse(String body) throws JSONException {
                new JSONObject(body);
                return body;
            }
        }, listener);
    }

    public static void getGenreDetail(String genreId, RhapsodyRequestListener.RhapsodyListRequestListener1 listener) {
        getOne(String.format(RhapsodyConstants.getGenre_Detail(), genreId, key()), new Parser<Object>() {
            @Override
            public Object parse(String body) throws JSONException {
                return RhapsodyParser.parseGenre(new JSONObject(body));
            }
        }, listener);
    }

    public static void getSimilarArtists(String artistId, RhapsodyRequestListener.RhapsodyListRequestListener1 listener) {
        getOne(String.format(RhapsodyConstants.getSimilar_Artists(), artistId, key()), new Parser<Object>() {
            @Override
            public Object parse(String body) throws JSONException {
                return RhapsodyParser.parseSimilarArtist(new JSONObject(body));
            }
        }, listener);
    }

    /**
     * The url takes no offset, so only the first page of an artist's tracks is asked for.
     */
    public static void getTopTracksForAnArtist(String artistId, int limit, int offset, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        tracks(String.format(RhapsodyConstants.getTop_Tracks_for_an_Artist(), artistId, key(), limit), false, listener);
    }

    public static void getTopAlbumsForAnArtist(String artistId, int limit, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        // Top albums for an artist stay on the v1 path and take no offset.
        getList(String.format(RhapsodyConstants.getTop_Albums_for_an_Artist(), artistId, key(), limit), false, ALBUMS, listener);
    }

    public static void trackDetail(String trackId, RhapsodyRequestListener.RhapsodyListRequestListener1 listener) {
        getOne(String.format(RhapsodyConstants.getTRACK_DETAIL(), trackId, key()), new Parser<Object>() {
            @Override
            public Object parse(String body) throws JSONException {
                return RhapsodyParser.parseTracks(new JSONObject(body));
            }
        }, listener);
    }

    /**
     * type is "artist", "album", "track" or "playlist"; the listener gets the type and the query
     * back.
     */
    public static void search(int limit, final String query, final String type, boolean fromDB,
                              final RhapsodyRequestListener.RhapsodyListRequestListener3 listener) {
        get(String.format(RhapsodyConstants.getSearch_Url(), key(), limit, query, type), fromDB, new Parser<List>() {
            @Override
            public List parse(String body) throws JSONException {
                // type only picks the parser. The artist, album and playlist constants select
                // their parsers, and any other value, null included, is read as tracks. Search
                // always uses the v1 path and never the manager.
                JSONArray array = new JSONArray(body);
                if (RhapsodyConstants.ARTISTS.equals(type)) {
                    return RhapsodyParser.parseArtistList(array);
                } else if (RhapsodyConstants.ALBUMS.equals(type)) {
                    return RhapsodyParser.parseAlbumsList(array);
                } else if (RhapsodyConstants.PLAYLISTS.equals(type)) {
                    return RhapsodyParser.parsePlaylistsList(array);
                }
                return RhapsodyParser.parseTracksList(array);
            }
        }, new Result<List>() {
            @Override
            public void onSuccess(List list) {
                // The listener gets both type and query back, so a page running several searches
                // can match each reply; failures return only the type.
                if (listener != null) {
                    listener.onSuccess(list, type, query);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (listener != null) {
                    listener.onFailure(e, type);
                }
            }
        });
    }

    // ---- the member's library, favourites and history ----

    public static void getMemberFavoriteTracks(String uuid, int limit, int offset, RhapsodyRequestListener.RhapsodyListRequestListener listener, boolean fromDB) {
        // The member is identified by the Bearer token in the headers; the url carries only limit
        // and offset.
        tracks(String.format(RhapsodyConstants.getMember_Favorite_Tracks(), limit, offset), fromDB, listener);
    }

    public static void getListeningHistory(String uuid, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        // History has no paging and is never loaded from the cache first.
        tracks(RhapsodyConstants.getListening_History(), false, listener);
    }

    /**
     * One place builds this url so that isMyMusicTrack can look up exactly the row
     * getAllTracksInLibrary stores; a call with limit 999 and offset 0 yields the same url.
     */
    private static String allTracksInLibraryUrl(int limit, int offset) {
        return String.format(RhapsodyConstants.getAll_Tracks_In_Library(), limit, offset);
    }

    public static void getAllTracksInLibrary(String uuid, int limit, int offset, RhapsodyRequestListener.RhapsodyListRequestListener listener, boolean fromDB) {
        tracks(allTracksInLibraryUrl(limit, offset), fromDB, listener);
    }

    /**
     * Whether the track is in the member's library as last loaded (the first 999 tracks).
     */
    public static boolean isMyMusicTrack(String trackId) {
        // Only reads what is stored and sends no request itself. On the old API, a missing or
        // unreadable cache for the 999-track url gives false.
        String url = allTracksInLibraryUrl(999, 0);
        List<Tracks> list = null;
        if (newApi()) {
            list = LPMSNapsterManager.INSTANCE.getAllTracksByLocal(url, new ArrayList<Tracks>());
        } else {
            String cached = queryCache(url);
            if (cached != null) {
                try {
                    list = TRACKS.parse(cached);
                } catch (JSONException e) {
                    list = null;
                }
            }
        }
        // A null or empty trackId gives false, and null entries in the list are skipped.
        if (list == null || TextUtils.isEmpty(trackId)) {
            return false;
        }
        for (Tracks track : list) {
            if (track != null && trackId.equals(track.id)) {
                return true;
            }
        }
        return false;
    }

    public static void getAlbumsTracksInLibrary(String uuid, String albumId, boolean fromDB, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        // The album id is the only value formatted in; no limit or paging is sent.
        tracks(String.format(RhapsodyConstants.getGet_Albums_Tracks_In_Library(), albumId), fromDB, listener);
    }

    public static void getAllArtistsInLibrary(String uuid, RhapsodyRequestListener.RhapsodyListRequestListener listener, boolean fromDB) {
        artists(RhapsodyConstants.getAll_Artists_In_Library(), fromDB, listener);
    }

    public static void getAllArtistAlbumsInLibrary(String uuid, String artistId, int limit, int offset, RhapsodyRequestListener.RhapsodyListRequestListener listener) {
        // Formatted with artist id, limit and offset, and never loaded from the cache first.
        albums(String.format(RhapsodyConstants.getAll_Artist_Albums_In_Library(), artistId, limit, offset), false, listener);
    }

    public static void getAllAlbumsInLibrary(String uuid, RhapsodyRequestListener.RhapsodyListRequestListener listener, boolean fromDB) {
        albums(RhapsodyConstants.getAll_Albums_In_Library(), fromDB, listener);
    }

    /**
     * The library albums as last loaded, or null.
     */
    public static List<Album> getAllAlbumsInLibraryFromDB(String uuid) {
        // Reads the row stored under the url getAllAlbumsInLibrary uses. On the new API that row
        // is read as v2.2 JSON through GsonCore into NapsterRequestResult instead of with the v1
        // parser.
        String cached = queryCache(RhapsodyConstants.getAll_Albums_In_Library());
        if (cached == null) {
            return null;
        }
        if (!newApi()) {
            try {
                return ALBUMS.parse(cached);
            } catch (JSONException e) {
                return null;
            }
        }
        // A row that GsonCore maps to null, or one with no album list, gives null, as if nothing
        // were stored.
        NapsterRequestResult result = GsonCore.fromJson(cached, NapsterRequestResult.class);
        if (result == null) {
            return null;
        }
        List<NapsterRequestResult> items = result.getResultList(result.getAlbums());
        if (items == null) {
            return null;
        }
        List<Album> albums = new ArrayList<>();
        for (NapsterRequestResult item : items) {
            // Each album is a new object holding only id and name; its other fields keep Album's
            // defaults.
            Album album = new Album();
            album.id = item.getId();
            album.name = item.getName();
            albums.add(album);
        }
        return albums;
    }

    public static void getAllPlaylistsInLibrary(String uuid, RhapsodyRequestListener.RhapsodyListRequestListener listener, boolean fromDB) {
        // Library playlists and stations stay on the v1 path even when the new API is supported.
        getList(RhapsodyConstants.All_Playlists_In_Library, fromDB, PLAYLISTS, listener);
    }

    public static void getAllProgrammedStationsInLibrary(String uuid, RhapsodyRequestListener.RhapsodyListRequestListener listener, boolean fromDB) {
        // fromDB lets the library stations show before the fresh reply;
        // getAllProgrammedStationsInLibraryFromDB reads the same row without a request.
        getList(RhapsodyConstants.All_Programmed_Stations_In_Library, fromDB, STATIONS, listener);
    }

    /**
     * The stations in the library as last loaded, or null.
     */
    public static List<Station> getAllProgrammedStationsInLibraryFromDB(String uuid) {
        // null means either nothing is stored or the stored reply no longer parses.
        String cached = queryCache(RhapsodyConstants.All_Programmed_Stations_In_Library);
        try {
            return cached == null ? null : STATIONS.parse(cached);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Builds the favourite list of one kind for the music library: 5 tracks, 2 albums, 3 artists,
     * 1 playlists, 4 stations.
     */
    public static void getFavoriteData(int limit, int offset, final RhapsodyRequestListener.LPNapsterFavoriteDataCallback callback, final int headerType) {
        final NapsterFavoriteResult result = new NapsterFavoriteResult(1);
        RhapsodyRequestListener.RhapsodyListRequestListener listener = new RhapsodyRequestListener.RhapsodyListRequestListener() {
            @Override
            public void onSuccess(List list) {
                // An empty list counts as a failure, so the callback hears onFail rather than
                // receiving an empty section.
                if (list == null || list.isEmpty()) {
                    onFailure(new Exception("null list"));
                    return;
                }
                LPPlayMusicList musicList = new LPPlayMusicList();
                // The header carries the current source and the requested headerType, so the built
                // list says which kind of favourites it holds.
                musicList.setAccount(getAccount());
                LPPlayHeader header = new LPPlayHeader();
                header.setHeadTitle(RhapsodyConstants.NAPSTER_FAVORITE_TRACKS);
                header.setMediaSource(source);
                header.setHeadType(headerType);
                musicList.setHeader(header);
                List<LPPlayItem> items = new ArrayList<>();
                // Items of any other class are skipped, so a list holding only unknown items still
                // succeeds with an empty item list.
                for (Object o : list) {
                    if (o instanceof Tracks) {
                        items.add(((Tracks) o).covert2PlayItem());
                    } else if (o instanceof Album) {
                        items.add(((Album) o).covert2PlayItem());
                    } else if (o instanceof Artist) {
                        items.add(((Artist) o).covert2PlayItem());
                    } else if (o instanceof Playlists) {
                        items.add(((Playlists) o).covert2PlayItem());
                    } else if (o instanceof Station) {
                        items.add(((Station) o).covert2PlayItem());
                    }
                }
                musicList.setList(items);
                // setResultByType receives the callback, so success is reported from there rather
                // than from this listener.
                result.setResultByType(headerType, musicList, callback);
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onFail(new Exception(e));
            }
        };
        // limit and offset only matter for tracks (5); the other kinds load the whole library
        // list, and no kind reads the cache first. For example, headerType 3 calls
        // getAllArtistsInLibrary, while 6 fails at once with "error type".
        if (headerType == 5) {
            getMemberFavoriteTracks("", limit, offset, listener, false);
        } else if (headerType == 2) {
            getAllAlbumsInLibrary("", listener, false);
        } else if (headerType == 3) {
            getAllArtistsInLibrary("", listener, false);
        } else if (headerType == 1) {
            getAllPlaylistsInLibrary("", listener, false);
        } else if (headerType == 4) {
            getAllProgrammedStationsInLibrary("", listener, false);
        } else {
            callback.onFail(new Exception("error type"));
        }
    }

    public static void checkIfTrackIsFavorite(String uuid, String trackId, NapsterCheckFavoriteCallback callback) {
        // Always goes through the manager, whichever API the speaker supports.
        LPMSNapsterManager.INSTANCE.checkFavorite(String.format(RhapsodyConstants.getCheck_If_Track_Is_Favorite(), trackId), callback);
    }

    /**
     * Builds a one-id JSON body by concatenation; for example, idBody("tracks", "abc") gives
     * {"tracks":[{"id":"abc"}]}.
     */
    private static String idBody(String name, String id) {
        return "{\"" + name + "\":[{\"id\":\"" + id + "\"}]}";
    }

    public static void addTrackToFavorites(String uuid, Context context, String trackId, IOkHttpRequestCallback callback) {
        // Writes do not touch the local cache here, so library lists loaded earlier stay as they
        // were until they are fetched again.
        LPMSNapsterManager.INSTANCE.post(RhapsodyConstants.getAdd_Track_To_Favorites(), idBody("favorites", trackId), callback);
    }

    public static void removeTrackFromFavorites(String uuid, String trackId, IOkHttpRequestCallback callback) {
        // Removes put the id into the url by String.format and send a DELETE through the manager.
        LPMSNapsterManager.INSTANCE.delete(String.format(RhapsodyConstants.getRemove_Track_From_Favorites(), trackId), callback);
    }

    public static void addTrackToLibrary(String uuid, String trackId, IOkHttpRequestCallback callback) {
        // Adds send the id as a query parameter with an empty body; for id abc, the add url is
        // followed by ?id=abc.
        LPMSNapsterManager.INSTANCE.post(RhapsodyConstants.getAdd_Track_To_Library() + "?id=" + trackId, "", callback);
    }

    public static void removeTrackFromLibrary(String uuid, String trackId, IOkHttpRequestCallback callback) {
        LPMSNapsterManager.INSTANCE.delete(String.format(RhapsodyConstants.getRemove_Track_From_Library(), trackId), callback);
    }

    public static void addAlbumToLibrary(String uuid, String albumId, IOkHttpRequestCallback callback) {
        LPMSNapsterManager.INSTANCE.post(RhapsodyConstants.getAdd_Album_To_Library() + "?id=" + albumId, "", callback);
    }

    public static void removeAlbumFromLibrary(String uuid, String albumId, IOkHttpRequestCallback callback) {
        LPMSNapsterManager.INSTANCE.delete(String.format(RhapsodyConstants.getRemove_Album_From_Library(), albumId), callback);
    }

    public static void addProgrammedStationToLibrary(String uuid, String stationId, IOkHttpRequestCallback callback) {
        LPMSNapsterManager.INSTANCE.post(RhapsodyConstants.getAdd_Programmed_Station_To_Library() + "?id=" + stationId, "", callback);
    }

    public static void removeProgrammedStationToLibrary(String uuid, String stationId, IOkHttpRequestCallback callback) {
        LPMSNapsterManager.INSTANCE.delete(String.format(RhapsodyConstants.getRemove_Programmed_Station_To_Library(), stationId), callback);
    }

    /**
     * The listener gets the new playlist as the reply describes it.
     */
    public static void createPlaylistAndAddToLibrary(String uuid, String name, final RhapsodyRequestListener.RhapsodyListRequestListener1 listener) {
        // listener is used without a null check here and below, so it must not be null.
        JSONObject body = new JSONObject();
        try {
            body.put("playlists", new JSONObject().put("name", name));
        } catch (JSONException e) {
            // A failure to build the body is reported to the listener, and nothing is sent.
            listener.onFailure(e);
            return;
        }
        LPMSNapsterManager.INSTANCE.post(RhapsodyConstants.getCreate_A_Playlist_And_Add_To_Library(), body.toString(), new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject json = new JSONObject(((OkHttpResponseItem) response).body);
                    // The reply may hold the playlist as the first entry of a playlists array or
                    // be the playlist object itself; an empty or missing array falls back to the
                    // whole object.
                    JSONArray playlists = json.optJSONArray("playlists");
                    listener.onSuccess(RhapsodyParser.parsePlaylists(playlists != null && playlists.length() > 0 ? playlists.getJSONObject(0) : json));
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

    public static void addTrackToPlaylistInLibrary(String uuid, String trackId, String playlistId, IOkHttpRequestCallback callback) {
        // Adding to a playlist posts {"tracks":[{"id":...}]} to the playlist's url, which is
        // formatted with the playlist id.
        LPMSNapsterManager.INSTANCE.post(String.format(RhapsodyConstants.getAdd_Track_To_Playlist_In_Library(), playlistId), idBody("tracks", trackId), callback);
    }

    public static void removePlaylistFromLibrary(String uuid, String playlistId, IOkHttpRequestCallback callback) {
        LPMSNapsterManager.INSTANCE.delete(String.format(RhapsodyConstants.getRemove_Playlist_From_Library(), playlistId), callback);
    }

    /**
     * Replaces the tracks of a playlist by tracksList, in its order.
     */
    public static void updateReorderPlaylistInLibrary(String uuid, List<Tracks> tracksList, String playlistId, IOkHttpRequestCallback callback) {
        // With tracks a and b, the new API sends {"playlists":{"trackList":["a","b"]}} and the old
        // one sends {"tracks":[{"id":"a"},{"id":"b"}]}, both by PUT. A null list sends an empty
        // array.
        JSONArray tracks = new JSONArray();
        JSONObject body;
        try {
            if (tracksList != null) {
                for (Tracks track : tracksList) {
                    tracks.put(newApi() ? track.id : new JSONObject().put("id", track.id));
                }
            }
            body = newApi() ? new JSONObject().put("playlists", new JSONObject().put("trackList", tracks))
                    : new JSONObject().put("tracks", tracks);
        } catch (JSONException e) {
            callback.onFailure(e);
            return;
        }
        LPMSNapsterManager.INSTANCE.put(String.format(RhapsodyConstants.getUpdate_Reorder_Playlist_In_Library(), playlistId), body.toString(), callback);
    }

    /**
     * Empties a playlist.
     */
    public static void removeTracksFromPlaylistInLibrary(String uuid, String playlistId, IOkHttpRequestCallback callback) {
        // The new API empties a playlist with a PUT of an empty trackList to this url; the old API
        // sends a DELETE to the same url.
        String url = String.format(RhapsodyConstants.getRemove_Tracks_From_Playlist_In_Library(), playlistId);
        if (newApi()) {
            LPMSNapsterManager.INSTANCE.put(url, "{\"playlists\":{\"trackList\":[]}}", callback);
        } else {
            LPMSNapsterManager.INSTANCE.delete(url, callback);
        }
    }
}
