package com.galsaza.action.qobuz;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzRequestBody;
import com.galsaza.model.qobuz.artist.ArtistAlbumItem;
import com.galsaza.model.qobuz.artist.ArtistAlbumTracks;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points for Qobuz requests. Each builds its URL through DataUtils and reports the
 * result asynchronously through IRequestCallBack.
 */
public class QobuzRequestAction {

    /**
     * Callback for results. Write operations pass null to onSuccess. onFailed gets the cause plus
     * a code identifying the operation, or 500 when the artist JSON fails to parse.
     */
    public interface IRequestCallBack {
        void onSuccess(List<QobuzBaseItem> list);

        void onFailed(Throwable th, int i);
    }

    /**
     * Any response the HTTP layer counts as success is reported as onSuccess(null). The body is
     * never read, so an error carried inside the JSON is not detected here.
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
                    // -1021 is shared with createPlaylist2Albums, so callers cannot tell which of
                    // the two failed from the code alone.
                    callBack.onFailed(e, -1021);
                }
            }
        });
    }

    /**
     * Same flow as createPlaylist, with album_ids passed into the URL. Failures use the same -1021
     * code.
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
     * Same flow as createPlaylist, with track_ids passed into the URL. Failures are reported with
     * -1022.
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
     * The playlist and interface name are encoded into the URL by DataUtils. The body is ignored
     * and success is reported as onSuccess(null).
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
                    // -1023 is also used by deleteTracksFromPlaylist, so the code does not say
                    // which operation failed.
                    callBack.onFailed(e, -1023);
                }
            }
        });
    }

    /**
     * Mirrors addTrackstoPlaylist, including the shared -1023 failure code.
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
     * The callback can be invoked twice for one call: once from the cached body and again from the
     * network reply. Callers must handle a second onSuccess or onFailed replacing the first. The
     * cache is keyed by the exact URL, so a different offset or limit is a separate entry.
     */
    public static void seeAristsAlbums(String artistId, String extra, int offset, int limit, final IRequestCallBack callBack) {
        final String sUrl = DataUtils.getSeeartistUrl(offset, limit, artistId, extra);
        // Deliver the cached response first, then refresh it from the network
        QobuzRequestBody cachedBody = LocalDBQobuzBody.getInstance().queryData(sUrl);
        // A cached row only counts as a hit when its stored URL is non-empty. Otherwise the
        // request goes straight to the network.
        if (cachedBody != null && cachedBody.searchUrl != null && cachedBody.searchUrl.length() > 0) {
            // Decodes with the platform default charset, matching the getBytes() used when the
            // body is stored. Both sides must change together.
            String content = new String(cachedBody.content);
            try {
                List<QobuzBaseItem> mList = new ArrayList<>();
                JSONObject mJsonObject = new JSONObject(content);
                // For a non-null object this always returns an ArtistAlbumItem, so the cast below
                // holds. The list handed to onSuccess always has exactly one element.
                QobuzBaseItem baseItem = parseArtistAlbums(mJsonObject);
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
                // A parse failure reports code 500, separate from the -1024 transport code. The
                // network request below still runs after it.
                callBack.onFailed(new Exception(e.getMessage()), 500);
            }
        }
        LogsUtil.i("MUZO-UI", "seeAristsAlbums url = " + sUrl);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), sUrl, new IOkHttpRequestCallback() {
            public void onSuccess(Object response) {
                // A missing response is routed through onFailure, so it surfaces as -1024 like a
                // transport error.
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
                    // The body is cached before it is parsed. A response that is not valid JSON is
                    // still stored and will be offered from the cache on the next call for this
                    // URL.
                    QobuzRequestBody requestBody = new QobuzRequestBody();
                    requestBody.searchUrl = sUrl;
                    requestBody.content = content.getBytes();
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
                    // Invalid JSON from the network reports 500, the same code as a bad cached
                    // body.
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
     * Returns null only for null input. A JSONException stops parsing at the failing field, but
     * the partly filled item is still returned instead of null.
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
            // getString also accepts numeric JSON values and returns their text, so a numeric id
            // arrives here as a string.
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
                // Unlike the track parser, media_count here is read as an int. A value that cannot
                // be converted to a number throws and ends parsing of the remaining fields.
                int media_count = jsonObject.getInt("media_count");
                ((ArtistAlbumItem) mArtistAlbumItem).media_count = media_count;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mArtistAlbumItem;
    }

    /**
     * Returns null for a null array. It also returns null when any element is not a JSON object,
     * because getJSONObject throws and the whole list is discarded. An element that fails inside
     * getArtistTrackItem is only skipped.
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
                // A null result means that element failed to parse. It is left out rather than
                // aborting the list.
                QobuzBaseItem baseItem = getArtistTrackItem(jsonArray.getJSONObject(count));
                if (baseItem != null) {
                    mList2.add(baseItem);
                }
            }
            // Assigned only after the loop completes, so a partial list is never returned.
            mList = mList2;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mList;
    }

    /**
     * Null input yields an empty ArtistAlbumTracks rather than null, so it is still added to the
     * list. A JSONException at any field returns null and discards the fields already set.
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
            // tracks_count is read again further down. The later read writes the same value.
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
            // getBoolean accepts a JSON boolean or the strings "true"/"false" (any case). Any
            // other value throws and the whole track is dropped.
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
            // Last field. Absence returns the item as filled so far, the same result as reading
            // it.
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
}
