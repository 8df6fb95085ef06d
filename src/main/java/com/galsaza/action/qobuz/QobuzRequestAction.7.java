package com.galsaza.action.qobuz;

import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.QobuzRequestBody;
import com.galsaza.model.qobuz.artist.ArtistAlbumItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailAlbumInfoItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.search.SearchAlbumsItem;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;
import com.galsaza.view.pagesmsccontent.qobuz.detail.QobuzDetailAdapter;
import com.galsaza.view.pagesmsccontent.qobuz.detail.QobuzDetailResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于返回的json解析
 *
 */
public class QobuzRequestAction {

    /**
     * Callback for detail pages. onSuccess receives the sections to show. msgID identifies the
     * failure, such as 500 for an empty or unusable response or -1014 for a network failure.
     */
    public interface QobuzDetailCallBack {
        void onFailed(Throwable throwable, int msgID);

        void onSuccess(List<QobuzDetailAdapter.QobuzDetailData> list);
    }

    /**
     * Callback for raw Qobuz item lists. Callers in this class treat a null or empty list the same
     * as a failure.
     */
    public interface IRequestCallBack {
        void onSuccess(List<QobuzBaseItem> list);

        void onFailed(Throwable throwable, int msgID);
    }

    /**
     * Builds a SearchAlbumsItem from one album JSON object. Each field is set only when its key is
     * present and not JSON null, so absent fields keep the item's defaults. Any JSONException,
     * such as a field of the wrong type, discards the whole item and returns null. A null input
     * also returns null.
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
                    if (!genre.isNull("path")) {
                        // The ints are appended to the item's existing genre_path list, which must
                        // already exist. A non-numeric entry throws and makes the whole item null.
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
                // duration is read as a long, and a non-numeric value fails the whole item.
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
        // Two result slots are reserved here. The discography request always reports slot 1 and
        // the similar-artists request always reports slot 2, with null on failure, so each slot
        // receives a value whichever request finishes first.
        final QobuzDetailResult qobuzDetailResult = new QobuzDetailResult(2);
        seeAristsAlbums(item.artist_id, "albums", 0, 500, new IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                // An empty or null list is routed to onFailed so that slot 1 is still filled, with
                // null.
                if (list == null || list.isEmpty()) {
                    onFailed(new Exception("error"), 500);
                    return;
                }
                // Only the first element is inspected, and it must be an ArtistAlbumItem. Any
                // other type is reported as a failure for slot 1.
                QobuzBaseItem temp = list.get(0);
                if (temp instanceof ArtistAlbumItem) {
                    ArtistAlbumItem albumItem = (ArtistAlbumItem) temp;
                    // This resets the count first, so a non-numeric albums_count leaves 0 instead
                    // of a stale value. A parse failure also skips copying image_large and
                    // biography_content, because they share the try.
                    item.artist_albums_count = 0;
                    try {
                        item.artist_albums_count = Integer.parseInt(albumItem.albums_count);
                        item.image_large = albumItem.image_large;
                        item.biography_content = albumItem.biography_content;
                    } catch (Exception e) {

                    }
                    QobuzDetailAdapter.QobuzDetailData detailData = new QobuzDetailAdapter.QobuzDetailData();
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
                qobuzDetailResult.setResultByType(1, null, iNRequestCallBack);
            }
        });
        searchSimilarArtists(item.artist_id, 0, 500, new IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                // An empty list counts as failure, so slot 2 is reported as null instead of an
                // empty section.
                if (list == null || list.isEmpty()) {
                    onFailed(new Exception("error"), 500);
                    return;
                }
                QobuzDetailAdapter.QobuzDetailData detailData = new QobuzDetailAdapter.QobuzDetailData();
                detailData.setHeadLessTitle(SkinResourcesUtils.getString("qobuz_Similar_artists"));
                detailData.setSimilarArtistList(true);
                detailData.setData(list);
                qobuzDetailResult.setResultByType(2, detailData, iNRequestCallBack);
            }

            @Override
            public void onFailed(Throwable throwable, int msgID) {
                qobuzDetailResult.setResultByType(2, null, iNRequestCallBack);
            }
        });

    }

    public static void getPlaylistDetailData(final QobuzPlaylistItem playlistItem, int offset, int limit, final QobuzDetailCallBack mIRequestCallBack) {
        getPlaylistDetail("tracks", playlistItem.id, offset, limit, new IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                // An empty playlist page is reported as a failure, not as an empty success.
                if (list == null || list.isEmpty()) {
                    onFailed(new Exception("error"), 500);
                    return;
                }
                QobuzDetailAdapter.QobuzDetailData detailData = new QobuzDetailAdapter.QobuzDetailData();
                detailData.setData(list);
                // The page is wrapped as the single section of an immutable one-element list.
                mIRequestCallBack.onSuccess(Collections.singletonList(detailData));
            }

            @Override
            public void onFailed(Throwable throwable, int msgID) {
                mIRequestCallBack.onFailed(throwable, msgID);
            }
        });

    }

    public static void getAlbumDetailData(final QobuzNewReleasesItem item, final QobuzDetailCallBack mIRequestCallBack) {
        boolean isExistGenreID = false;
        if (item.genre_id > 0) {
            isExistGenreID = true;
        }
        final QobuzDetailResult qobuzDetailResult = new QobuzDetailResult(2);
        // A final copy is needed because the flag is reassigned above and so cannot be captured by
        // the anonymous callbacks.
        final boolean finalIsExistGenreID = isExistGenreID;
        requestNReleaseDetail(item.id, new IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                if (list == null || list.isEmpty()) {
                    onFailed(new Exception("error"), 500);
                    return;
                }
                // Only the first element is used. parseData7 produces at most one item.
                QobuzBaseItem qobuzBaseItem = list.get(0);
                if (qobuzBaseItem instanceof NewReleaseDetailItem) {
                    NewReleaseDetailItem detailItem = (NewReleaseDetailItem) qobuzBaseItem;
                    NewReleaseDetailAlbumInfoItem detailAlbumInfoItem = detailItem.mAlbumInfoItem;
                    // Without album info the item keeps its previous fields, but the track list is
                    // still delivered to slot 1.
                    if (detailAlbumInfoItem != null) {
                        item.media_count = detailAlbumInfoItem.media_count;
                        item.tracks_count = detailAlbumInfoItem.tracks_count;
                        item.duration = detailAlbumInfoItem.duration;

                        item.genre_name = detailAlbumInfoItem.genre_name;
                        // Only numeric genre ids are parsed. Otherwise genre_id keeps its old
                        // value, which is not positive on this path, so the similar-album request
                        // below is skipped.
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
                    detailData.setData(detailItem.mTracksList);
                    qobuzDetailResult.setResultByType(1, detailData, mIRequestCallBack);
                    // 原来没有genre_id时，等详情返回genre_id后再请求相似专辑
                    if (!finalIsExistGenreID) {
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
                            // The detail gave no positive genre_id, so slot 2 is reported empty
                            // and the result does not wait on a request that never starts.
                            qobuzDetailResult.setResultByType(2, null, mIRequestCallBack);
                        }
                    }
                } else {
                    onFailed(new Exception("error"), 500);
                }
            }

            @Override
            public void onFailed(Throwable throwable, int msgID) {
                // Slot 2 is set to null here only when the detail request was the one that would
                // have started the similar-album lookup. When the genre was already known, the
                // request at the bottom of this method reports slot 2.
                qobuzDetailResult.setResultByType(1, null, mIRequestCallBack);
                if (!finalIsExistGenreID) {
                    qobuzDetailResult.setResultByType(2, null, mIRequestCallBack);
                }
            }
        });
        // When the item already has a positive genre_id, similar albums are requested at the same
        // time as the detail. Otherwise this waits until the detail response supplies a genre_id.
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
        final String url = DataUtils.getAlbumTracksUrl(album);
        LogsUtil.i("MUZO-UI", "release detail url = " + url);
        // 先返回缓存数据，再请求网络更新
        QobuzRequestBody body = LocalDBQobuzBody.getInstance().queryData(url);
        if (body != null && body.searchUrl != null && body.searchUrl.length() > 0) {
            // This decodes with the platform default charset, the same one getBytes uses when the
            // network response is stored below, so the round trip matches on one device.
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
                    // The raw body is cached before it is parsed, so a body that fails to parse is
                    // still stored and is replayed on the next call.
                    QobuzRequestBody body = new QobuzRequestBody();
                    body.searchUrl = url;
                    body.content = str.getBytes();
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
        // This returns an empty list, never null, when the album info cannot be built. Callers
        // treat the empty list as a failure.
        List<QobuzBaseItem> list = new ArrayList<>();
        QobuzBaseItem item = getNewReleaseDetailAlbumInfo(jsonObject);
        if (item != null) {
            list.add(item);
        }
        return list;
    }

}
