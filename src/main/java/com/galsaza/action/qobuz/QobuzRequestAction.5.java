package com.galsaza.action.qobuz;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzSelectedByTheMediaItem;
import com.galsaza.model.qobuz.search.SearchAlbumsData;
import com.galsaza.model.qobuz.search.SearchArticlesData;
import com.galsaza.model.qobuz.search.SearchArtistsData;
import com.galsaza.model.qobuz.search.SearchMainItem;
import com.galsaza.model.qobuz.search.SearchPlaylistsData;
import com.galsaza.model.qobuz.search.SearchTracksData;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QobuzRequestAction {

    /**
     * Callers must accept a null list in onSuccess: the searchAll methods pass null when the
     * response lacks their section. Parse errors arrive as code 500. Transport failures arrive
     * with a negative code that differs per request, from -1008 for the combined search to -1010
     * through -1013 for artists, tracks, albums and playlists.
     */
    public interface IRequestCallBack {
        void onSuccess(List<QobuzBaseItem> list);

        void onFailed(Throwable throwable, int code);
    }

    /**
     * Never returns null. The list is empty for a null argument, a missing or null "albums" or
     * "albums.items", or a JSONException before the first element. An exception mid-loop returns
     * the items collected so far.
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
                // getJSONObject(i) throws if an element is not an object, which ends the loop at
                // that index.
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
     * Always returns an item, even for a null argument. Each field is set only when its key is
     * present and not JSON null, so absent keys keep the field's default value.
     */
    private static QobuzBaseItem getSelectedByTheMediaItem(JSONObject jsonObject) {
        QobuzSelectedByTheMediaItem selectedByTheMediaItem = new QobuzSelectedByTheMediaItem();
        if (jsonObject == null) {
            return selectedByTheMediaItem;
        }
        // Reused for each nested object: genre, image, label and artist. Each block reads only the
        // child object it has just assigned.
        JSONObject jsonObjectChild;
        // A JSONException on any field, such as "genre" not being an object, stops parsing at that
        // point. Fields already read are kept, later ones stay at their defaults, and the partly
        // filled item is still returned.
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
            // The album "id" and the artist "id" are kept as strings, while "qobuz_id" is read as
            // a long. Keep both kinds of identifier when changing either one.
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
                // "popularity", "maximum_sampling_rate" and "maximum_bit_depth" are stored as
                // strings, not numbers.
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

    public static void searchForQuery(int offset, int limit, String query, final IRequestCallBack callBack) {
        // DataUtils.getSearchUrl takes limit before offset, the reverse of this method's own
        // parameter order. Swapping them here would silently page wrongly.
        String uri = DataUtils.getSearchUrl(limit, offset, query);
        // The full request URL, including the query text, is written to the log.
        LogsUtil.i("MUZO-UI", "searchForQuery url = " + uri);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), uri, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                // A null response is sent through onFailure, so the caller sees it as a transport
                // failure with code -1008, not as a parse error.
                if (obj == null) {
                    onFailure(new Exception("err"));
                } else if (obj == null) {
                    onFailure(new Exception("err"));
                } else {
                    try {
                        // callBack must be non-null once a response arrives, because this path
                        // calls it without the check used in onFailure.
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

    public static void searchAllArtists(String query, int offset, final int limit, final IRequestCallBack callBack) {
        // The URL helpers take limit before offset, while these methods take offset before limit.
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
                        // A missing or JSON-null "artists" key is reported as success with a null
                        // list, not as an empty list or a failure.
                        if (jsonObject.isNull("artists")) {
                            callBack.onSuccess(null);
                            return;
                        }
                        List<QobuzBaseItem> list = new ArrayList<>();
                        // getJSONObject throws if "artists" holds anything other than an object,
                        // which lands in the 500 path below. On success the list has at most one
                        // element, the wrapper holding the whole page.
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
                        // As with artists, a missing "tracks" key gives onSuccess(null), and a
                        // non-object value gives code 500.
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
                        // A missing "albums" key gives onSuccess(null), and a non-object value
                        // gives code 500.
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
                        // A missing "playlists" key gives onSuccess(null), and a non-object value
                        // gives code 500.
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
     * Returns null only for a null argument. Otherwise it returns a single SearchMainItem whose
     * section flags are set just for sections with at least one item. If any section throws
     * JSONException, the list comes back empty and the partly filled item is dropped.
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
            // An empty section leaves its flag false and its data field unset, so bExistData is
            // true only when at least one section has items.
            if (!jsonObject.isNull("artists")) {
                object = jsonObject.getJSONObject("artists");
                SearchArtistsData artistsData = getSearchArtistChild(object);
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
            list.add(searchMainItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
