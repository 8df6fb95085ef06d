package com.galsaza.action.qobuz;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzFavoriteResult;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesTrackItem;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpUtils;
import com.galsaza.view.pagesmsccontent.qobuz.detail.QobuzDetailAdapter;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Qobuz 点播 请求 Action 类
 */
public class QobuzRequestAction {

    /**
     * 购买单曲
     */
    private static QobuzBaseItem getPurchasesTrackItem(JSONObject json) {
        // Stays null only when json is null. Once the try block starts it always holds an item, so
        // callers get null for no input and an item otherwise.
        QobuzPurchasesTrackItem data = null;
        if (json == null) {
            return data;
        }
        
        try {
            // The item is created before any field is read. A JSONException part-way through
            // leaves only the fields read before the failing key, and that partial item is still
            // returned.
            data = new QobuzPurchasesTrackItem();
            
            // isNull is true both for an absent key and for an explicit JSON null, so either case
            // leaves the field at whatever value the item starts with.
            if (!json.isNull("id"))
                data.id = json.getString("id");
            // If "composer" is present but is not an object, getJSONObject throws here and every
            // field after this point stays unset.
            if (!json.isNull("composer")) {
                JSONObject result = json.getJSONObject("composer");
                
                if (!result.isNull("id"))
                    data.composer_id = result.getString("id");
                if (!result.isNull("name"))
                    data.composer_name = result.getString("name");
                
            }
            if (!json.isNull("performers"))
                data.performers = json.getString("performers");
            if (!json.isNull("duration"))
                data.duration = json.getString("duration");
            if (!json.isNull("title"))
                data.title = json.getString("title");
            // Album data is flattened into album_-prefixed fields of the single track item. The
            // nested genre, image, label and artist objects add a second prefix; for example,
            // album.genre.name lands in album_genre_name.
            if (!json.isNull("album")) {
                JSONObject result = json.getJSONObject("album");
                
                if (!result.isNull("id"))
                    data.album_id = result.getString("id");
                if (!result.isNull("genre")) {
                    JSONObject sub_result = result.getJSONObject("genre");
                    
                    if (!sub_result.isNull("id"))
                        data.album_genre_id = sub_result.getString("id");
                    if (!sub_result.isNull("color"))
                        data.album_genre_color = sub_result.getString("color");
                    if (!sub_result.isNull("name"))
                        data.album_genre_name = sub_result.getString("name");
                    if (!sub_result.isNull("slug"))
                        data.album_genre_slug = sub_result.getString("slug");
                    
                }
                if (!result.isNull("tracks_count"))
                    data.album_tracks_count = result.getString("tracks_count");
                if (!result.isNull("duration"))
                    data.album_duration = result.getString("duration");
                if (!result.isNull("released_at"))
                    data.album_released_at = result.getString("released_at");
                if (!result.isNull("release_date_original"))
                    data.release_date_original = result.getString("release_date_original");
                if (!result.isNull("title"))
                    data.album_title = result.getString("title");
                if (!result.isNull("image")) {
                    JSONObject sub_result = result.getJSONObject("image");
                    
                    if (!sub_result.isNull("thumbnail"))
                        data.album_image_thumbnail = sub_result.getString("thumbnail");
                    if (!sub_result.isNull("small"))
                        data.album_image_small = sub_result.getString("small");
                    if (!sub_result.isNull("large"))
                        data.album_image_large = sub_result.getString("large");
                    
                }
                if (!result.isNull("media_count"))
                    data.album_media_count = result.getString("media_count");
                if (!result.isNull("label")) {
                    JSONObject sub_result = result.getJSONObject("label");
                    
                    if (!sub_result.isNull("id"))
                        data.album_label_id = sub_result.getString("id");
                    if (!sub_result.isNull("supplier_id"))
                        data.album_label_supplier_id = sub_result.getString("supplier_id");
                    if (!sub_result.isNull("albums_count"))
                        data.album_label_albums_count = sub_result.getString("albums_count");
                    if (!sub_result.isNull("name"))
                        data.album_label_name = sub_result.getString("name");
                    if (!sub_result.isNull("slug"))
                        data.album_label_slug = sub_result.getString("slug");
                    
                }
                if (!result.isNull("artist")) {
                    JSONObject sub_result = result.getJSONObject("artist");
                    
                    if (!sub_result.isNull("picture"))
                        data.album_artist_picture = sub_result.getString("picture");
                    if (!sub_result.isNull("id"))
                        data.album_artist_id = sub_result.getString("id");
                    if (!sub_result.isNull("albums_count"))
                        data.album_artist_albums_count = sub_result.getString("albums_count");
                    if (!sub_result.isNull("name"))
                        data.album_artist_name = sub_result.getString("name");
                    if (!sub_result.isNull("image"))
                        data.album_artist_image = sub_result.getString("image");
                    if (!sub_result.isNull("slug"))
                        data.album_artist_slug = sub_result.getString("slug");
                    
                }
                if (!result.isNull("qobuz_id"))
                    data.album_qobuz_id = result.getString("qobuz_id");
                if (!result.isNull("popularity"))
                    data.album_popularity = result.getString("popularity");
                // Album flags are read with getBoolean while most other values are read as
                // strings, so the two groups must stay in their matching field types.
                if (!result.isNull("purchasable"))
                    data.album_purchasable = result.getBoolean("purchasable");
                if (!result.isNull("streamable"))
                    data.album_streamable = result.getBoolean("streamable");
                if (!result.isNull("previewable"))
                    data.album_previewable = result.getBoolean("previewable");
                if (!result.isNull("sampleable"))
                    data.album_sampleable = result.getBoolean("sampleable");
                if (!result.isNull("downloadable"))
                    data.album_downloadable = result.getBoolean("downloadable");
                if (!result.isNull("displayable"))
                    data.album_displayable = result.getBoolean("displayable");
                if (!result.isNull("purchasable_at"))
                    data.album_purchasable_at = result.getString("purchasable_at");
                if (!result.isNull("streamable_at"))
                    data.album_streamable_at = result.getString("streamable_at");
                if (!result.isNull("maximum_sampling_rate"))
                    data.album_maximum_sampling_rate = result.getString("maximum_sampling_rate");
                if (!result.isNull("maximum_bit_depth"))
                    data.album_maximum_bit_depth = result.getString("maximum_bit_depth");
                if (!result.isNull("hires"))
                    data.album_hires = result.getBoolean("hires");
                
            }
            if (!json.isNull("performer")) {
                JSONObject result = json.getJSONObject("performer");
                
                if (!result.isNull("id"))
                    data.performer_id = result.getString("id");
                if (!result.isNull("name"))
                    data.performer_name = result.getString("name");
                
            }
            if (!json.isNull("copyright"))
                data.copyright = json.getString("copyright");
            if (!json.isNull("media_number"))
                data.media_number = json.getString("media_number");
            if (!json.isNull("track_number"))
                data.track_number = json.getString("track_number");
            if (!json.isNull("version"))
                data.version = json.getString("version");
            // These flags use the same key names as the album flags above but come from the
            // top-level object, so a track and its album can differ.
            if (!json.isNull("purchasable"))
                data.purchasable = json.getBoolean("purchasable");
            if (!json.isNull("streamable"))
                data.streamable = json.getBoolean("streamable");
            if (!json.isNull("previewable"))
                data.previewable = json.getBoolean("previewable");
            if (!json.isNull("sampleable"))
                data.sampleable = json.getBoolean("sampleable");
            if (!json.isNull("downloadable"))
                data.downloadable = json.getBoolean("downloadable");
            if (!json.isNull("displayable"))
                data.displayable = json.getBoolean("displayable");
            if (!json.isNull("purchasable_at"))
                data.purchasable_at = json.getString("purchasable_at");
            if (!json.isNull("streamable_at"))
                data.streamable_at = json.getString("streamable_at");
            if (!json.isNull("maximum_sampling_rate"))
                data.maximum_sampling_rate = json.getString("maximum_sampling_rate");
            if (!json.isNull("maximum_bit_depth"))
                data.maximum_bit_depth = json.getString("maximum_bit_depth");
            if (!json.isNull("hires"))
                data.hires = json.getBoolean("hires");
            if (!json.isNull("purchased_at"))
                data.purchased_at = json.getString("purchased_at");
            if (!json.isNull("order_id"))
                data.order_id = json.getString("order_id");
            if (!json.isNull("order_line_id"))
                data.order_line_id = json.getString("order_line_id");
            if (!json.isNull("type"))
                data.type = json.getString("type");
            if (!json.isNull("hires_purchased"))
                data.hires_purchased = json.getBoolean("hires_purchased");
            
        } catch (JSONException e) {
            // The error is only printed. The caller receives the partial item with no sign that
            // parsing stopped early.
            e.printStackTrace();
        }
        
        return data;
    }
    
    /**
     * 删除个人播放列表
     */
    public static void delPlaylist(String playlist_Id, final IRequestCallBack callBack) {
        String url = DataUtils.getDeletePlaylistUrl(playlist_Id);
        
        LogsUtil.i("MUZO-UI", "delPlaylist url = " + url);
        // The request is a GET and the response body is never read, so any successful response
        // counts as a completed delete.
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            
            @Override
            public void onSuccess(Object response) {

                if (callBack != null) {
                    // The list passed on success is always null, so IRequestCallBack
                    // implementations must accept a null list.
                    callBack.onSuccess(null);
                }
            }
            
            @Override
            public void onFailure(Exception e) {

                if (callBack != null) {
                    // -1029 marks a failed delete. updatePlaylistName reports -1030, so a shared
                    // callback can tell the two failures apart.
                    callBack.onFailed(e, -1029);
                }
            }
        });
    }
    
    /**
     * 更新个人播放列表名称
     */
    public static void updatePlaylistName(
            String playlist_Id,
            String name,
            boolean is_public,
            boolean is_collaborative,
            final IRequestCallBack callBack) {
        // Both flags go into the URL as 1 for true and 0 for false.
        String url = DataUtils.getUpdatePlaylistNameUrl(playlist_Id, name, is_public ? 1 : 0, is_collaborative ? 1 : 0);
        
        LogsUtil.i("MUZO-UI", "updatePlaylistName url = " + url);
        // As with delete, the body is ignored and any successful response counts as renamed.
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            
            @Override
            public void onSuccess(Object response) {
                if (callBack != null) {
                    // Again a null list on success.
                    callBack.onSuccess(null);
                }
            }
            
            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1030);
                }
            }
        });
    }

    /**
     * Reports only whether the item is a favorite. Failures arrive as an Exception rather than
     * with a code.
     */
    public interface LPQobuzCheckFavoriteStatusCallback {
        void onFail(Exception error);

        void onSuccess(boolean isFavorite);
    }

    public interface LPQobuzFavoriteDataCallback {
        void onFail(Exception error);

        void onSuccess(QobuzFavoriteResult result);
    }

    /**
     * 请求回调接口
     */
    public interface QobuzDetailCallBack {
        void onSuccess(List<QobuzDetailAdapter.QobuzDetailData> list);

        void onFailed(Throwable error, int code);
    }

    /**
     * Shared by delPlaylist and updatePlaylistName. onSuccess can receive null, and onFailed
     * carries a negative code naming the request that failed.
     */
    public interface IRequestCallBack {
        void onFailed(Throwable error, int code);

        void onSuccess(List<QobuzBaseItem> list);
    }

    public interface IGetUserInfoListener {
        void onFailure(Throwable error);

        void onSuccess(QobuzGetUserInfoItem item);
    }
}
