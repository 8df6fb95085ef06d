/*
 * Backs the play-view More menu for the "Prime" source. setCurrentDevice must run first: it caches
 * the track's PlayMoreInfo and recomputes the mSupports flags that supports() returns. setPreset,
 * ViewArtist and ViewAlbum read that cached info. Login checks use the stored Prime account token
 * and ask the device only when that token is empty.
 */
package com.galsaza.view.pagesmsccenter.more;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;

import com.zentalia.app.LPMSConfig;
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.lpmslib.amazonmusic.LPMSAmazonMusicAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

public class AmazonMusicPlayMoreManager extends PlayMoreManager {

    private final String TAG = "AmazonMusicPlayMoreManager";

    private static volatile AmazonMusicPlayMoreManager instance;

    /**
     * Same double-checked singleton as the other managers; volatile makes the published instance
     * visible to every thread.
     */
    public static AmazonMusicPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (AmazonMusicPlayMoreManager.class) {
                if (instance == null)
                    instance = new AmazonMusicPlayMoreManager();
            }
        }
        return instance;
    }

    private PlayMoreInfo playMoreInfo;
    private boolean isStation;
    /**
     * One array is reused for the instance's whole life. supports() returns it directly, so
     * callers see later changes to indices 3 and 4.
     */
    private boolean[] mSupports = new boolean[]{false, false, false,
            true, true, false, true, true, true};

    @Override
    public void getUserInfo(MoreCallBack callBack) {
        // A non-empty stored token counts as logged in without a device round trip. Otherwise the
        // device is queried, and a login prompt is reported as a failure whose message starts with
        // "gotoLogin:".
        if (!TextUtils.isEmpty(LPMSCovertUtil.INSTANCE.getSourceAccount("Prime").getToken())) {
            callBack.onSuccess(true);
        } else {
            LPMSAmazonMusicAction.INSTANCE.getUserInfo(ZentaliaApplication.me.CurrentDevice, new DeviceGetUserInfoCallback() {
                @Override
                public void onSuccess(String authToken) {
                    callBack.onSuccess(true);
                }

                @Override
                public void gotoLogin(String arg) {
                    callBack.onFail(new Exception("gotoLogin:" + arg));
                }

                @Override
                public void onFailed(Exception e) {
                    callBack.onFail(e);
                }
            });
        }
    }

    @Override
    public void getPlayListStatus(MoreCallBack callBack) {

    }

    @Override
    public void getFavoriteStatus(MoreCallBack callBack) {
        callBack.onSuccess(false);
    }

    @Override
    public void getMyMusicStatus(MoreCallBack callBack) {
        callBack.onSuccess(false);
    }

    @Override
    public void setCurrentDevice(DeviceItem deviceItem) {
        if (deviceItem != null) {
            playMoreInfo = getPlayMoreInfo(deviceItem);
            // Indices 3 and 4 are reset on each device change before setStation may clear them, so
            // a previous track's result does not carry over.
            mSupports[3] = true;
            mSupports[4] = true;
            setStation(deviceItem);
        }
    }

    private void setStation(DeviceItem deviceItem) {
        if (deviceItem != null && deviceItem.devInfoExt != null) {
            DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
            if ("Prime".equalsIgnoreCase(devInfoExt.getDlnaTrackSource())) {
                String mMetaData = devInfoExt.getDlnaTrackMetaData();
                if (!TextUtils.isEmpty(mMetaData) && mMetaData.contains("ratingURI")) {
                    String URL = "";
                    try {
                        int index1 = mMetaData.indexOf("<upnp:ratingURI>") + 16;
                        int index2 = mMetaData.lastIndexOf("</upnp:ratingURI>");
                        URL = mMetaData.substring(index1, index2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(URL)) {
                        // Only a value accepted by either URL check clears flags 3 and 4; an empty
                        // or non-URL value leaves both true.
                        if (Patterns.WEB_URL.matcher(URL).matches() || URLUtil.isValidUrl(URL)) {
                            mSupports[3] = false;
                            mSupports[4] = false;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setPreset(Activity mActivity, View content, String album_id, String album_title) {
        PresetModeItem item = new PresetModeItem();
        item.activity = mActivity;
        item.parent = content;
        item.search_id = 0l;
        item.searchUrl = album_id;
        item.title = album_title;
        item.search_page = 0;
        item.page_count = 0;

        // playMoreInfo must already be set by setCurrentDevice with a non-null device.
        item.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
        // Appends the local formatted time to the title, so each preset queue name gets a time
        // suffix.
        item.queueName = album_title + PresetModeItem.getLocalFormatTime();
        item.sourceType = "Prime";
        item.Url = null;
        item.Metadata = null;
        item.isRadio = false;

        PubPresetFuc pubPreset = new PubPresetFuc();
        pubPreset.doPresetAlbums(item);
    }

    @Override
    public void ViewArtist(Activity mActivity) {
        if (playMoreInfo == null) {
            LPMSUtil.showToast(LPMSConfig.sContext, SkinResourcesUtils.getString("alarm_Fail"));
        } else {
            // The final argument selects the target: true opens the artist, and false in ViewAlbum
            // opens the album. Both are keyed by the track's prime id.
            LPMSAmazonMusicAction.INSTANCE.viewArtistOrAlbum(mActivity, playMoreInfo.getPrimeid(), true);
        }
    }

    @Override
    public void ViewAlbum(Activity mActivity) {
        if (playMoreInfo == null) {
            LPMSUtil.showToast(LPMSConfig.sContext, SkinResourcesUtils.getString("NewPlayView_This_song_isn_t_existed_in_an_album"));
        } else {
            LPMSAmazonMusicAction.INSTANCE.viewArtistOrAlbum(mActivity, playMoreInfo.getPrimeid(), false);
        }
    }

    @Override
    public void AddToFavorites(MoreCallBack callBack) {

    }

    @Override
    public void RemoveFromFavorites(MoreCallBack callBack) {

    }

    @Override
    public void AddToPlayList(Activity mActivity) {

    }

    @Override
    public void RemoveFromPlayList(MoreCallBack callBack) {

    }

    @Override
    public void AddToMyMusic(MoreCallBack callBack) {

    }

    @Override
    public void RemoveFromMyMusic(MoreCallBack callBack) {

    }

    @Override
    public void PlayTrackRadio(MoreCallBack callBack) {

    }

    @Override
    public void setAlarm() {

    }

    @Override
    public void setSleepTimer() {

    }

    @Override
    public boolean[] supports() {
        return mSupports;
    }

    @Override
    public boolean musicsupports() {
        // Unlike AlexaPlayMoreManager and CalmRadioMoreManager, this manager reports music
        // support.
        return true;
    }
}
