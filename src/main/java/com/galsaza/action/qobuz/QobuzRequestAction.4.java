package com.galsaza.action.qobuz;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzDownloadChartsItem;
import com.galsaza.model.qobuz.QobuzRequestBody;
import com.galsaza.model.qobuz.QobuzSelectedByQobuzItem;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches Qobuz album selections. The cached copy of a response is served first, then the response
 * is refreshed from the network. Cache rows are keyed by the full request URL, so each
 * offset/limit pair is cached separately.
 */
public class QobuzRequestAction {

    /**
     * Error codes passed to onFailed: 500 when a cached or downloaded body is not valid JSON.
     * Transport failures use -1005 for searchSelectedByQobuz and -1006 for
     * searchSelectedByTheMedia.
     */
    public interface IRequestCallBack {
        void onFailed(Throwable throwable, int errorCode);

        void onSuccess(List<QobuzBaseItem> list);
    }

    /**
     * Builds a download-charts item from one album object. It never returns null; a null input
     * gives an item with default fields. A key that is absent or JSON null leaves its field
     * untouched. A value of the wrong type throws JSONException, which ends parsing. Fields read
     * before that point stay set and later ones keep their defaults, so reordering these blocks
     * changes which fields survive a bad value.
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
     * Can call callBack twice: once from the local cache (onSuccess, or onFailed with 500 if the
     * stored body does not parse), then again when the network answer arrives. Callers must accept
     * a second onSuccess replacing the first list.
     */
    public static void searchSelectedByQobuz(int offset, int limit, final IRequestCallBack callBack) {
        // The URL builder takes limit before offset, the reverse of this method's parameters.
        String url = DataUtils.getSelectedByQobuzUrl(limit, offset);

        // 本地缓存查询
        QobuzRequestBody body = LocalDBQobuzBody.getInstance().queryData(url);
        // A hit is decided by the stored URL alone; a row with an empty searchUrl counts as a
        // miss.
        if (body != null && body.searchUrl != null && body.searchUrl.length() > 0) {
            // Decoded with the platform default charset, matching the getBytes() used when the
            // body was stored.
            String bodyContent = new String(body.content);
            try {
                JSONObject jsonObj = new JSONObject(bodyContent);
                List<QobuzBaseItem> list = parseData5(jsonObj);
                callBack.onSuccess(list);
            } catch (JSONException e) {
                // 本地信息有误，网络继续请求。
                e.printStackTrace();
                // A cache parse failure does not stop the network request below, which may still
                // deliver onSuccess afterwards.
                callBack.onFailed(new Exception("json error"), 500);
            }
        }

        LogsUtil.i("MUZO-UI", "request url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    // An empty response goes through the same failure path, so the caller sees
                    // code -1005.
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
                    // Encoded with the platform default charset; the cache read decodes with the
                    // same one, so the round trip stays consistent only on one device.
                    item.content = body.getBytes();

                    // The body is stored before it is parsed, so a body that is not valid JSON is
                    // cached as well and will be read back first on the next call for this URL.
                    LocalDBQobuzBody.getInstance().insertData(item);

                    JSONObject jsonObj = new JSONObject(body);
                    List<QobuzBaseItem> list = parseData5(jsonObj);
                    callBack.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors in the network body share code 500 with parse errors in the
                    // cached body.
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
     * Reads the "albums" -> "items" array. A missing or null "albums" or "items" gives an empty
     * list. An element that is not an object throws and ends the loop. The list then holds only
     * the items parsed before that element.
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
                // getSelectedByQobuzItem always returns an item, so every element that reaches
                // here is added.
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
     * Uses the same field mapping as getDownloadChartsItem, except that "displayable" is not read.
     * The same rules apply: it never returns null, missing keys keep their defaults, and the first
     * type mismatch stops parsing with earlier fields kept.
     */
    private static QobuzBaseItem getSelectedByQobuzItem(JSONObject jsonObject) {
        QobuzSelectedByQobuzItem item = new QobuzSelectedByQobuzItem();
        if (jsonObject == null) {
            return item;
        }

        try {
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // skips the block.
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
        // Follows the same cache-then-network flow as searchSelectedByQobuz, including the
        // possible double callback. It parses with parseData6 and reports transport failures as
        // -1006.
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
}
