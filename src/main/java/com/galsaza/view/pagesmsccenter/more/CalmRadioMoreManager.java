/*
 * Backs the play-view More menu for the "CalmRadio" source. setCurrentDevice caches the device and
 * its PlayMoreInfo, which getUserInfo and setPreset then use. supports() instead reads the
 * application's current device afresh on each call. Login comes from the stored CalmRadio token
 * when present; otherwise the cached device is asked.
 */
package com.galsaza.view.pagesmsccenter.more;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.zentalia.app.LPMSConfig;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback;
import com.zentalia.lpmscalmradio.LPMSCalmRadioManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.lpmslib.calmradio.LPMSCalmRadioAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

public class CalmRadioMoreManager extends PlayMoreManager {


    private static volatile CalmRadioMoreManager instance;

    /**
     * Lazy singleton with the same double-checked locking as the other More managers.
     */
    public static CalmRadioMoreManager getInstance() {
        if (instance == null) {
            synchronized (CalmRadioMoreManager.class) {
                if (instance == null)
                    instance = new CalmRadioMoreManager();
            }
        }
        return instance;
    }

    private PlayMoreInfo playMoreInfo = null;
    private DeviceItem deviceItem;

    public CalmRadioMoreManager() {

    }

    @Override
    public boolean[] supports() {
        // Computed on every call: flags 6 and 7 both follow whether the current device supports
        // the new quality, the last flag is always true and the rest are false.
        boolean isCalmRadioNewQuality = LPMSCalmRadioAction.INSTANCE.isSupportNewQuality(ZentaliaApplication.me.CurrentDevice);
        return new boolean[]{false, false, false, false, false, false, isCalmRadioNewQuality, isCalmRadioNewQuality, true};
    }

    @Override
    public boolean musicsupports() {
        return false;
    }

    @Override
    public void getPlayListStatus(MoreCallBack callBack) {

    }

    @Override
    public void getUserInfo(MoreCallBack callBack) {
        // Clears the global alarm-mode flag before any login check, on both the token path and the
        // device path.
        LPMSConfig.isAlarmMode = false;
        if (!TextUtils.isEmpty(LPMSCovertUtil.INSTANCE.getSourceAccount("CalmRadio").getToken())) {
            callBack.onSuccess(true);
        } else {
            // Uses the device saved by setCurrentDevice, not the application's current device. It
            // stays null until a non-null device has been set.
            LPMSCalmRadioAction.INSTANCE.getUserInfo(deviceItem, false, new DeviceGetUserInfoCallback() {
                @Override
                public void onSuccess(String authToken) {
                    callBack.onSuccess(true);
                }

                @Override
                public void gotoLogin(String arg) {
                    // A login prompt is surfaced as a failure with the argument in the message, so
                    // callers see only success or failure.
                    callBack.onFail(new Exception("gotoLogin: " + arg));
                }

                @Override
                public void onFailed(Exception e) {
                    callBack.onFail(e);
                }
            });
        }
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
        // A null device is ignored, which leaves the previous device and info in place.
        if (deviceItem == null) return;
        playMoreInfo = getPlayMoreInfo(deviceItem);
        this.deviceItem = deviceItem;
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

        // playMoreInfo must already be set by setCurrentDevice.
        item.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
        item.queueName = album_title + PresetModeItem.getLocalFormatTime();
        item.sourceType = "CalmRadio";
        // Unlike the Prime preset, this one also carries the album's actual quality and, when a
        // CalmRadio account exists, its user name.
        item.requestQuality = playMoreInfo.getAlbumInfo().actualQuality;
        item.Url = null;
        item.Metadata = null;
        item.isRadio = false;
        LPAccount account = LPMSCalmRadioManager.getInstance().getCalmRadioAccount();
        if (account != null) {
            item.loginUserName = account.getUserName();
        }
        PubPresetFuc pubPreset = new PubPresetFuc();
        pubPreset.doPresetAlbums(item);
    }

    @Override
    public void ViewArtist(Activity mActivity) {

    }

    @Override
    public void ViewAlbum(Activity mActivity) {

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
}
