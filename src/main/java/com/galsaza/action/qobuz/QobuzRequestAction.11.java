package com.galsaza.action.qobuz;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzRequestBody;
import com.galsaza.model.qobuz.playlist.PlaylistDetailItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesItem;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static request helpers for Qobuz playlists, subscriptions and purchases. Results are delivered
 * only through IRequestCallBack; no method returns data directly.
 */
public class QobuzRequestAction {
    /**
     * errorID values used in this class: 500 when a body fails to parse as JSON, -1025 for a
     * playlist detail transport failure, -1026 for subscribe, -1027 for unsubscribe and -1028 for
     * purchases. The list passed to onSuccess may be null.
     */
    public interface IRequestCallBack {
        void onSuccess(List<QobuzBaseItem> list);
        void onFailed(Throwable e, int errorID);
    }

    /**
     * Each call can report twice: once from the local cache if a row exists for this URL, then
     * again when the network reply arrives. A cache parse error calls onFailed with 500 and the
     * network request still goes out, so onFailed may be followed by onSuccess for the same call.
     */
    public static void getPlaylistDetail(String extra, String playlistId, int offset, int limit, final IRequestCallBack callBack) {
        // The URL is also the cache key, so each page is stored separately. Offset 0 with limit 50
        // and offset 50 with limit 50 are two different entries.
        final String url = DataUtils.getPlaylistDetailUrl(offset, limit, playlistId, extra);
        QobuzRequestBody body = LocalDBQobuzBody.getInstance().queryData(url);
        if(body != null) {
            // A stored row counts as a cache hit only when its searchUrl is non-empty.
            if (body.searchUrl != null && body.searchUrl.length() > 0) {
                // Decoded with the platform default charset, which matches the getBytes() call
                // used when the row was written.
                String strBody = new String(body.content);
                try {
                    JSONObject jsonObject = new JSONObject(strBody);
                    JSONObject trackObject;
                    List<QobuzBaseItem> baseItemList = null;
                    // A missing "tracks" or "items" key gives onSuccess(null) rather than an empty
                    // list, so callers must handle both null and empty.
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
        }
        LogsUtil.i("MUZO-UI", "getPlaylistDetail url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // A null reply is routed to onFailure, so the caller sees -1025 rather than a
                // parse error.
                if(result == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                // The HTTP client is expected to deliver an OkHttpResponseItem. Any other type
                // throws ClassCastException, which the JSONException handler below does not catch.
                OkHttpResponseItem responseItem = (OkHttpResponseItem)result;
                if(responseItem == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                try {
                    String strBody = responseItem.body;
                    // The raw body is stored before it is parsed, so a body that does not parse is
                    // still cached. The next call then reads it back and reports 500 from the
                    // cache before the network reply arrives.
                    QobuzRequestBody body = new QobuzRequestBody();
                    body.searchUrl = url;
                    body.content = strBody.getBytes();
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
     * Stops at the first element that is not a JSON object and returns the tracks parsed before
     * it. Null input gives null; an empty array gives an empty list.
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
                // getPlaylistDetailTrack returns null only for a null object, which getJSONObject
                // never yields, so every element that parses is added.
                if(item != null) {
                    baseItemList.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return baseItemList;
    }

    /**
     * Copies only keys that are present and not JSON null; absent keys keep the PlaylistDetailItem
     * defaults. Returns non-null for any non-null input: a type error on one key stops the copy at
     * that key, and the partly filled item is still returned.
     */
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

            // The track duration is read as a long, while the album duration below is kept as a
            // string.
            if(!jsonObject.isNull("duration")) {
                detailItem.duration = jsonObject.getLong("duration");
            }

            // "performers" is stored as a plain string, separate from the "performer" object read
            // further down.
            if(!jsonObject.isNull("performers")) {
                detailItem.performers = jsonObject.getString("performers");
            }

            // Album fields carry the album_ prefix so they stay separate from the track-level
            // flags with the same JSON names, such as purchasable, streamable and hires.
            if(!jsonObject.isNull("album")) {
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
     * onSuccess always receives null. The reply body is neither read nor checked, so any
     * transport-level success counts as subscribed.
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
     * Behaves like Subscribe; only the URL and the failure code (-1027) differ.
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
     * Like getPlaylistDetail, this can report twice, first from the cache and then from the
     * network. The purchase URL takes no parameters, so all calls share one cache entry.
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
                    // The list holds at most one element, a QobuzPurchasesItem wrapping the album
                    // and track lists. It is empty only when the parser returns null.
                    List<QobuzBaseItem> baseItemList = new ArrayList<>();
                    QobuzBaseItem item = parsePurchasesItems(jsonObject);
                    if(item != null) {
                        baseItemList.add(item);
                    }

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
     * Returns null on any JSON type error, unlike the track parser, which returns a partial item.
     * A missing "albums" or "tracks" key leaves that list unset on the item.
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
     * All or nothing. One element that fails to parse discards the whole list and returns null. A
     * missing or null "items" also gives null, so null here does not by itself mean an error.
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
}
