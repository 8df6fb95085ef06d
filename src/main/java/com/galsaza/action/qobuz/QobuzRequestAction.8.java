package com.galsaza.action.qobuz;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzRequestBody;
import com.galsaza.model.qobuz.artist.SimilarArtistItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailAlbumInfoItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that fetch similar albums and similar artists, keeping each response body in a
 * local store keyed by its request URL, and that turn album-detail JSON into model items.
 */
public class QobuzRequestAction {

    // 获取专辑信息的track list
    private static QobuzBaseItem getNewReleaseDetailAlbumInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        NewReleaseDetailItem track = new NewReleaseDetailItem();

        try {
            if (!jsonObject.isNull("genre")) {
                JSONObject obj2 = jsonObject.getJSONObject("genre");
                if (!obj2.isNull("id")) {
                    track.mAlbumInfoItem.genre_id = obj2.getString("id");
                }

                if (!obj2.isNull("color")) {
                    track.mAlbumInfoItem.genre_color = obj2.getString("color");
                }

                if (!obj2.isNull("name")) {
                    track.mAlbumInfoItem.genre_name = obj2.getString("name");
                }

                if (!obj2.isNull("slug")) {
                    track.mAlbumInfoItem.genre_slug = obj2.getString("slug");
                }
            }

            if (!jsonObject.isNull("goodies")) {
                JSONArray array = jsonObject.getJSONArray("goodies");
                if (array == null || array.length() <= 0) {

                } else {
                    // Only the first goodies entry is kept, and any further entries are ignored.
                    JSONObject obj2 = array.getJSONObject(0);
                    if (!obj2.isNull("id")) {
                        track.mAlbumInfoItem.goodies_id = obj2.getString("id");
                    }
                    if (!obj2.isNull("original_url")) {
                        track.mAlbumInfoItem.goodies_original_url = obj2.getString("original_url");
                    }
                    if (!obj2.isNull("description")) {
                        track.mAlbumInfoItem.goodies_description = obj2.getString("description");
                    }
                    if (!obj2.isNull("name")) {
                        track.mAlbumInfoItem.goodies_name = obj2.getString("name");
                    }
                    if (!obj2.isNull("file_format_id")) {
                        track.mAlbumInfoItem.goodies_file_format_id = obj2.getString("file_format_id");
                    }
                    if (!obj2.isNull("url")) {
                        track.mAlbumInfoItem.goodies_url = obj2.getString("url");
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
                JSONObject obj2 = jsonObject.getJSONObject("artist");
                if (!obj2.isNull("id")) {
                    track.mAlbumInfoItem.artist_id = obj2.getString("id");
                }
                if (!obj2.isNull("albums_count")) {
                    track.mAlbumInfoItem.artist_albums_count = obj2.getString("albums_count");
                }
                if (!obj2.isNull("name")) {
                    track.mAlbumInfoItem.artist_name = obj2.getString("name");
                }
                if (!obj2.isNull("slug")) {
                    track.mAlbumInfoItem.artist_slug = obj2.getString("slug");
                }
            }

            if (!jsonObject.isNull("image")) {
                JSONObject obj2 = jsonObject.getJSONObject("image");
                if (!obj2.isNull("thumbnail")) {
                    track.mAlbumInfoItem.image_thumbnail = obj2.getString("thumbnail");
                }
                if (!obj2.isNull("small")) {
                    track.mAlbumInfoItem.image_small = obj2.getString("small");
                }
                if (!obj2.isNull("large")) {
                    track.mAlbumInfoItem.image_large = obj2.getString("large");
                }
            }

            if (!jsonObject.isNull("label")) {
                JSONObject obj2 = jsonObject.getJSONObject("label");
                if (!obj2.isNull("name")) {
                    track.mAlbumInfoItem.label_name = obj2.getString("name");
                }
                if (!obj2.isNull("slug")) {
                    track.mAlbumInfoItem.label_slug = obj2.getString("slug");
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

            // The cast is needed to reach duration. It throws ClassCastException unless
            // mAlbumInfoItem is a NewReleaseDetailAlbumInfoItem.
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

            // Tracks are parsed last because each track copies artist_id from the album info, so
            // the artist block has to be read before this point.
            if (!jsonObject.isNull("tracks")) {
                JSONObject obj2 = jsonObject.getJSONObject("tracks");
                if (obj2 == null) {
                    return track;
                }
                if (!obj2.isNull("offset")) {
                    track.mAlbumInfoItem.tracks_offset = obj2.getString("offset");
                }
                if (!obj2.isNull("limit")) {
                    track.mAlbumInfoItem.tracks_limit = obj2.getString("limit");
                }
                if (!obj2.isNull("total")) {
                    track.mAlbumInfoItem.tracks_total = obj2.getString("total");
                }

                track.mTracksList = parseTracksItems(obj2, track.mAlbumInfoItem.artist_id,
                        track.mAlbumInfoItem.AlbumId);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            return track;
        }
        return track;
    }

    /**
     * Returns null for a null object, for a null items array, or on any JSONException, and in that
     * case the tracks parsed so far are discarded. A missing or null "items" key gives an empty
     * list instead.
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

                // Holds the last work/composer label that was shown. It is used to blank out
                // repeats on consecutive tracks.
                String work_composer = "";

                int nSize = array.length();
                for (int i = 0; i < nSize; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // array.getJSONObject throws for an entry that is not an object, so this check
                    // does not skip bad entries. A bad entry ends the whole parse with null.
                    if (obj != null) {
                        NewReleaseDetailTracks Tracks = new NewReleaseDetailTracks();

                        Tracks.ArtistId = ArtistId;
                        Tracks.AlbumId = AlbumId;

                        if (!obj.isNull("id")) {
                            Tracks.id = obj.getString("id");
                        }

                        if (!obj.isNull("composer")) {
                            JSONObject obj2 = obj.getJSONObject("composer");
                            if (!obj2.isNull("id")) {
                                Tracks.composer_id = obj2.getString("id");
                            }
                            if (!obj2.isNull("name")) {
                                Tracks.composer_name = obj2.getString("name");
                            }
                        }

                        if (!obj.isNull("performers")) {
                            Tracks.performers = obj.getString("performers");
                        }

                        if (!obj.isNull("duration")) {
                            // The duration is read as text so that both numeric and string JSON
                            // values are accepted. A value that is not all digits leaves the
                            // duration unset rather than failing.
                            String strDuration = obj.getString("duration");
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

                        // This builds "work - composer", for example "Symphony No. 5" and
                        // "Beethoven" give "Symphony No. 5 - Beethoven".
                        Tracks.work_composer = Tracks.work + " - " + Tracks.composer_name;

                        // If one side is empty, the joined text starts or ends with " - ", and the
                        // separator is removed. For example, an empty work with "Bach" gives " -
                        // Bach", which becomes "Bach". replace removes every " - " in the text,
                        // not just the one at the edge.
                        if (Tracks.work_composer.startsWith(" - ") || Tracks.work_composer
                                .endsWith(" - ")) {
                            Tracks.work_composer = Tracks.work_composer.replace(" - ", "");
                        }

                        // Only the first track of a run with the same label keeps it. For example,
                        // labels A, A, B, A become "A", "", "B", "A".
                        if (work_composer.equals(Tracks.work_composer)) {
                            Tracks.work_composer = "";
                        } else {
                            work_composer = Tracks.work_composer;
                        }

                        if (!obj.isNull("performer")) {
                            JSONObject obj2 = obj.getJSONObject("performer");
                            if (!obj2.isNull("id")) {
                                Tracks.performer_id = obj2.getString("id");
                            }
                            if (!obj2.isNull("name")) {
                                Tracks.performer_name = obj2.getString("name");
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
     * Any cached body for the same URL is delivered first, and the network request is still sent
     * afterwards, so callBack can get two results for one call: the cached one, then the fresh one
     * or a failure. A cache parse error reports onFailed(500) and still goes on to the network
     * request.
     */
    public static void requestSimilarAlbums(final QobuzNewReleasesItem item, int offset, int limit,
                                            final IRequestCallBack callBack) {
        // The cache key is this full URL, including limit and offset, so each page is stored and
        // found on its own.
        final String url = DataUtils.getSimilarAlbumsUrl(limit, offset, item.genre_id);
        QobuzRequestBody dbRequestItem = LocalDBQobuzBody.getInstance().queryData(url);
        // A stored row counts as a hit only if it has a non-empty searchUrl.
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

                    // The raw body is stored before it is parsed. A body that later fails JSON
                    // parsing is therefore stored too, and it is read back from the cache on the
                    // next call for this URL.
                    QobuzRequestBody dbItem = new QobuzRequestBody();
                    dbItem.searchUrl = url;
                    dbItem.content = strBody.getBytes();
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
                    // -1015 marks a transport failure or an empty response for the similar-albums
                    // request. JSON errors report 500 instead.
                    callBack.onFailed(e, -1015);
                }
            }
        });
    }


    /**
     * Follows the same cache-then-network order as requestSimilarAlbums, so callBack can also be
     * called twice here.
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
                    // -1016 marks a transport failure or an empty response for the similar-artists
                    // request.
                    callBack.onFailed(e, -1016);
                }
            }
        });
    }

    /**
     * Returns null when the input, "artists" or "items" is missing. On a JSONException it returns
     * the artists parsed before the failing entry, not null, and an entry that is not an object
     * ends the loop there.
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
     * A JSONException is swallowed here, so a partly filled item is returned and never null for a
     * non-null input. The string fields use getString, so numeric JSON values such as albums_count
     * arrive as their text form.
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
     * requestCode is 500 when the JSON cannot be parsed, -1015 for a similar-albums transport
     * failure and -1016 for a similar-artists transport failure. onSuccess may be called for a
     * cached body and again for the network body.
     */
    public interface IRequestCallBack {
        void onSuccess(List<QobuzBaseItem> list);

        void onFailed(Throwable e, int requestCode);

    }

}
