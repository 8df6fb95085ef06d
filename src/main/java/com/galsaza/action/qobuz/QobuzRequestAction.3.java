package com.galsaza.action.qobuz;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzRequestBody;
import com.galsaza.model.qobuz.QobuzStreamingChartsItem;
import com.galsaza.model.qobuz.playlist.TagsItem;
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
     * Expects the album list at albums.items. If either level is missing or null, the result is an
     * empty list, never null. A JSONException partway through, such as an element that is not an
     * object, returns the items parsed before it.
     */
    private static List<QobuzBaseItem> parseData3(JSONObject json) {
        List<QobuzBaseItem> itemList = new ArrayList<>();
        if (json == null) return itemList;
        try {
            JSONObject json_albums = json.isNull("albums") ? null : json.getJSONObject("albums");
            JSONArray json_items = (json_albums == null || json_albums.isNull("items")) ? null : json_albums.getJSONArray("items");
            if (json_items == null)
                return itemList;
            int length = json_items.length();
            for (int i = 0; i < length; i++) {
                JSONObject json_item = json_items.getJSONObject(i);
                QobuzBaseItem item = getStreamingChartsItem(json_item);
                if (item != null) {
                    itemList.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemList;
    }

    /** image image_thumbnail, small, large */
    private static QobuzBaseItem getStreamingChartsItem(JSONObject json_item) {
        QobuzStreamingChartsItem item = new QobuzStreamingChartsItem();
        if (json_item == null) return item;
        try {
            if (!json_item.isNull("image")) {
                JSONObject json_image = json_item.getJSONObject("image");
                if (!json_image.isNull("thumbnail")) {
                    item.image_thumbnail = json_image.getString("thumbnail");
                }
                if (!json_image.isNull("small")) {
                    item.image_small = json_image.getString("small");
                }
                if (!json_image.isNull("large")) {
                    item.image_large = json_image.getString("large");
                }
            }
            if (!json_item.isNull("media_count")) {
                item.media_count = json_item.getInt("media_count");
            }

            if (!json_item.isNull("artist")) {
                JSONObject json_artist = json_item.getJSONObject("artist");
                if (!json_artist.isNull("name")) {
                    item.artist_name = json_artist.getString("name");
                }
                if (!json_artist.isNull("id")) {
                    // getString also accepts a numeric JSON value and returns its text, so the id
                    // is read as a string whatever its JSON type.
                    item.artist_id = json_artist.getString("id");
                }
                if (!json_artist.isNull("albums_count")) {
                    item.artist_albums_count = json_artist.getInt("albums_count");
                }
                if (!json_artist.isNull("slug")) {
                    item.artist_slug = json_artist.getString("slug");
                }
            }

            if (!json_item.isNull("label")) {
                JSONObject json_label = json_item.getJSONObject("label");
                if (!json_label.isNull("name")) {
                    item.label_name = json_label.getString("name");
                }
                if (!json_label.isNull("id")) {
                    // getInt also accepts a numeric string, but anything that does not parse as a
                    // number throws and ends parsing of this item.
                    item.label_id = json_label.getInt("id");
                }
                if (!json_label.isNull("albums_count")) {
                    item.label_albums_count = json_label.getInt("albums_count");
                }
                if (!json_label.isNull("supplier_id")) {
                    item.label_supplier_id = json_label.getInt("supplier_id");
                }
                if (!json_label.isNull("slug")) {
                    item.label_slug = json_label.getString("slug");
                }
            }
            if (!json_item.isNull("released_at")) {
                item.released_at = json_item.getString("released_at");
            }
            if (!json_item.isNull("release_date_original")) {
                item.release_date_original = json_item.getString("release_date_original");
            }
            if (!json_item.isNull("title")) {
                item.title = json_item.getString("title");
            }
            if (!json_item.isNull("qobuz_id")) {
                item.qobuz_id = json_item.getLong("qobuz_id");
            }
            if (!json_item.isNull("duration")) {
                item.duration = json_item.getLong("duration");
            }
            if (!json_item.isNull("tracks_count")) {
                item.tracks_count = json_item.getInt("tracks_count");
            }
            if (!json_item.isNull("popularity")) {
                item.popularity = json_item.getString("popularity");
            }
            if (!json_item.isNull("genre")) {
                JSONObject json_genre = json_item.getJSONObject("genre");
                if (!json_genre.isNull("name")) {
                    item.genre_name = json_genre.getString("name");
                }
                if (!json_genre.isNull("id")) {
                    item.genre_id = json_genre.getInt("id");
                }
                if (!json_genre.isNull("color")) {
                    item.genre_color = json_genre.getString("color");
                }
                if (!json_genre.isNull("slug")) {
                    item.genre_slug = json_genre.getString("slug");
                }
            }
            if (!json_item.isNull("id")) {
                item.id = json_item.getString("id");
            }
            if (!json_item.isNull("streamable_at")) {
                item.streamable_at = json_item.getString("streamable_at");
            }
            if (!json_item.isNull("maximum_sampling_rate")) {
                item.maximum_sampling_rate = json_item.getString("maximum_sampling_rate");
            }
            if (!json_item.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth = json_item.getString("maximum_bit_depth");
            }
            if (!json_item.isNull("hires")) {
                item.hires = json_item.getBoolean("hires");
            }
            if (!json_item.isNull("purchasable")) {
                item.purchasable = json_item.getBoolean("purchasable");
            }

            if (!json_item.isNull("streamable")) {
                item.streamable = json_item.getBoolean("streamable");
            }
            if (!json_item.isNull("previewable")) {
                item.previewable = json_item.getBoolean("previewable");
            }
            if (!json_item.isNull("sampleable")) {
                item.sampleable = json_item.getBoolean("sampleable");
            }
            if (!json_item.isNull("downloadable")) {
                item.downloadable = json_item.getBoolean("downloadable");
            }
            if (!json_item.isNull("displayable")) {
                item.displayable = json_item.getBoolean("displayable");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Unlike the chart item parser, this returns null both for null input and on any parse error,
     * never a partly filled item.
     */
    private static TagsItem getTagItem(JSONObject jsb_Tag) {
        if (jsb_Tag == null) return null;
        TagsItem o = new TagsItem();
        try {
            if (!jsb_Tag.isNull("featured_tag_id")) {
                o.featured_tag_id = jsb_Tag.getString("featured_tag_id");
            }
            if (!jsb_Tag.isNull("color")) {
                o.color = jsb_Tag.getString("color");
            }
            if (!jsb_Tag.isNull("name_json")) {
                o.name_json = jsb_Tag.getString("name_json");
            }
            if (!jsb_Tag.isNull("genre_id")) {
                o.genre_id = jsb_Tag.getString("genre_id");
            }
            return o;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Qobuz Streaming Charts
     */
    public static void searchStreamingCharts(int offset, int limit, final IRequestCallBack callBack) {
        // The URL builder takes limit first and offset second, the reverse of this method's
        // parameters.
        final String url = DataUtils.getStreamingChartsUrl(limit, offset);
        QobuzRequestBody body = LocalDBQobuzBody.getInstance().queryData(url);
        // A cached body counts only when its stored URL is non-empty. This branch does not return,
        // so the network request below still runs and the callback can fire twice: first with
        // cached data, then with the fresh response.
        if (body != null && body.searchUrl != null && body.searchUrl.length() > 0) {
            String str = new String(body.content);
            try {
                List<QobuzBaseItem> itemList = parseData3(new JSONObject(str));
                callBack.onSuccess(itemList);
            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onFailed(new Exception("json error"), 500);
            }
        }
        LogsUtil.i("MUZO-UI", "searchStreamingCharts url = " + url);
        // Runs whether or not the cache answered, so every call also refreshes the cache.
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    // A null response is routed through onFailure, so it reaches the caller as
                    // code -1003 rather than as an empty list.
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem responseItem = (OkHttpResponseItem) response;
                if (responseItem == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                try {
                    String s = responseItem.body;
                    QobuzRequestBody body = new QobuzRequestBody();
                    body.searchUrl = url;
                    // Encoded with the platform default charset, the same one used to decode
                    // cached content, so cache reads match what was written.
                    body.content = s.getBytes();
                    // The raw text is stored before it is parsed, so it is cached whether or not
                    // it is valid JSON.
                    LocalDBQobuzBody.getInstance().insertData(body);
                    List<QobuzBaseItem> itemList = parseData3(new JSONObject(s));
                    callBack.onSuccess(itemList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures use code 500. Here the message comes from the JSONException,
                    // whereas the cached path reports a fixed "json error".
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception error) {
                // Transport failures for streaming charts use -1003; download charts use -1004, so
                // callers can tell the two requests apart.
                if (callBack != null) callBack.onFailed(error, -1003);
            }
        });
    }

    /**
     * Qobuz Download Charts
     */
    private static List<QobuzBaseItem> parseData4(JSONObject json) {
        List<QobuzBaseItem> itemList = new ArrayList<>();
        if (json == null) return itemList;
        try {
            JSONObject json_albums = json.isNull("albums") ? null : json.getJSONObject("albums");
            JSONArray json_items = (json_albums == null || json_albums.isNull("items")) ? null : json_albums.getJSONArray("items");
            if (json_items == null)
                return itemList;
            int length = json_items.length();
            for (int i = 0; i < length; i++) {
                JSONObject json_item = json_items.getJSONObject(i);
                QobuzBaseItem item = getDownloadChartsItem(json_item);
                if (item != null) {
                    itemList.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemList;
    }

    public static void searchDownloadCharts(int offset, int limit, final IRequestCallBack callBack) {
        final String url = DataUtils.getDownloadChartsUrl(limit, offset);

        // Same cache-then-network flow as searchStreamingCharts: a cached hit is delivered first,
        // and the request is still made.
        QobuzRequestBody body = LocalDBQobuzBody.getInstance().queryData(url);
        if (body != null && body.searchUrl != null && body.searchUrl.length() > 0) {
            String str = new String(body.content);
            try {
                List<QobuzBaseItem> itemList = parseData4(new JSONObject(str));
                callBack.onSuccess(itemList);
            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onFailed(new Exception("json error"), 500);
            }
        }
        LogsUtil.i("MUZO-UI", "request url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object response) {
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
                    String s = responseItem.body;
                    QobuzRequestBody body = new QobuzRequestBody();
                    body.searchUrl = url;
                    body.content = s.getBytes();
                    LocalDBQobuzBody.getInstance().insertData(body);

                    List<QobuzBaseItem> itemList = parseData4(new JSONObject(s));
                    callBack.onSuccess(itemList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (callBack != null) callBack.onFailed(error, -1004);
            }
        });
    }

    /**
     * onSuccess may be called twice per request, once from cache and once from the network.
     * onFailed codes are 500 for unparsable JSON and -1003 or -1004 for a failed streaming or
     * download charts request.
     */
    public interface IRequestCallBack {
        void onSuccess(List<QobuzBaseItem> itemList);

        void onFailed(Throwable e, int code);
    }
}
