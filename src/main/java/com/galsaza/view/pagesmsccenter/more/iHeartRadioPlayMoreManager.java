/*
 * Supplies the play view's "more" menu actions for stations from the "iHeartRadio" source through
 * a lazily created singleton. Call setCurrentDevice first with a non-null device, because the
 * account, favourite and preset actions read the PlayMoreInfo it caches. The station type string
 * is mapped to a short code that selects which favourite request is sent. The shared
 * FavoriteListener then turns each request's outcome into a MoreCallBack reply. Account status
 * comes from a stored token or from the device's user-info reply, which is saved per device uuid
 * for later preset use.
 */
package com.galsaza.view.pagesmsccenter.more;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.newiheartradio.NIHeartRadioLoginRequest;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import java.util.List;

public class iHeartRadioPlayMoreManager extends PlayMoreManager {

    private final String TAG = "iHeartRadio";

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile iHeartRadioPlayMoreManager instance;
    /**
     * Null until setCurrentDevice gets a non-null device; a null device leaves the previous value
     * in place.
     */
    private PlayMoreInfo playMoreInfo;

    private iHeartRadioPlayMoreManager() {
    }

    /**
     * The outer null test avoids locking after creation; the inner test stops two racing threads
     * from each building an instance.
     */
    public static iHeartRadioPlayMoreManager getInstance() {
        if (instance == null)
            synchronized (iHeartRadioPlayMoreManager.class) {
                if (instance == null)
                    instance = new iHeartRadioPlayMoreManager();
            }
        return instance;
    }

    /**
     * A fixed set of nine flags that does not depend on the device: entries 0, 6, 7 and 8 are true
     * and the rest are false.
     */
    @Override
    public boolean[] supports() {
        return new boolean[]{true, false, false, false, false, false, true, true, true};
    }

    @Override
    public boolean musicsupports() {
        return true;
    }

    /**
     * A stored token for the source answers true at once. Otherwise the device's user-info reply
     * is sorted by its msg text, and only "Auto_Define" counts as success.
     */
    @Override
    public void getUserInfo(final MoreCallBack callBack) {
        if (!TextUtils.isEmpty(LPMSCovertUtil.INSTANCE.getSourceAccount("iHeartRadio").getToken())) {
            callBack.onSuccess(true);
        } else {
            NIHeartRadioLoginRequest.getInstance().getUserInfo(ZentaliaApplication.me.CurrentDevice, "iHeartRadio", new NIHeartRadioLoginRequest.IGetUserInfoListener() {
                @Override
                public void onSuccess(NIHeartRadioGetUserInfoItem object) {
                    if (object.msg.equals("Auto_Define")) {//登录成功
                        LogsUtil.i("MUZO-UI", "IHEART_NEW 盒子已经有iHeartRadio用户登录！！！" +
                                "      msg: " + object.msg + "  customRadio: " + object.customRadio + ", name: " + object.name + ", profileId: " + object.profileId);
                        // The profile is saved under the current device uuid so that setPreset can
                        // later read the user name. This line needs playMoreInfo to be set.
                        String uuid = playMoreInfo.getUuid();
                        IHeartRadioSharedPreference.getInstance().saveUserInfo(object, uuid);
                        callBack.onSuccess(true);
                    } else if (object.msg.equals("not login")) {//未登录
                        LogsUtil.i("MUZO-UI", "IHEART_NEW 盒子没有iHeartRadio用户登录！！！");
                        callBack.onFail(new Exception("not login"));
                    } else if (object.msg.equals("action timeout")) {//请求超时
                        LogsUtil.i("MUZO-UI", "IHEART_NEW 用户登录超时！！！");
                        callBack.onFail(new Exception("action timeout"));
                    } else {//其他状态
                        // Any unrecognised msg is passed on unchanged as the failure message.
                        callBack.onFail(new Exception(object.msg));
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    callBack.onFail(error);
                }
            });
        }
    }

    @Override
    public void setAlarm() {

    }

    @Override
    public void setSleepTimer() {

    }

    @Override
    public void PlayTrackRadio(MoreCallBack callBack) {

    }

    /**
     * Requests the favourite stations for the device uuid and answers whether the current
     * station's id is among them. A missing playMoreInfo, a null list or an exception while
     * matching all end in onFail.
     */
    @Override
    public void getFavoriteStatus(final MoreCallBack callBack) {
        final String userId;
        if (playMoreInfo == null) {
            callBack.onFail(new Exception("playMoreInfo is null"));
            return;
        }
        userId = playMoreInfo.getUuid();
        IHeartRadioRequestAction.getFavoriteStations(userId, 999, 0, false, new IHeartRadioRequestAction.IHeartRadioListener() {
            @Override
            public void onSuccess(List list, boolean bLoadMore) {
                if (list != null) {
                    try {
                        // The raw List is handed to isFavorites, which reads each entry as a
                        // FavoriteItem. An element of another type throws ClassCastException here,
                        // and the catch reports it through onFail.
                        boolean isfavorites = isFavorites(list);
                        callBack.onSuccess(isfavorites);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFail(e);
                    }
                } else {
                    callBack.onFail(new Exception("FavoriteStations list is null"));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                callBack.onFail(error);
            }
        });
    }

    /**
     * Maps the station type by case-insensitive substring, checked in this order: LIVE to LR,
     * CUSTOM to CR, PODCAST to CT, so "LIVE_CUSTOM" maps to LR. When playMoreInfo is null or no
     * word matches, the method returns without sending a request or invoking the callback.
     */
    @Override
    public void AddToFavorites(final MoreCallBack callBack) {
        if (playMoreInfo == null) {
            return;
        }
        String stationtype = playMoreInfo.getStationType();
        String stationTypeCode = "";
        if (stationtype.toUpperCase().contains("LIVE")) {
            stationTypeCode = "LR";
        } else if (stationtype.toUpperCase().contains("CUSTOM")) {
            stationTypeCode = "CR";
        } else if (stationtype.toUpperCase().contains("PODCAST")) {
            stationTypeCode = "CT";
        }
        if (StringUtils.isEmpty(stationTypeCode)) {
            return;
        }
        // The code here is one of the three set above, so contains works as an equality test. Live
        // stations use their own request, while CR and CT share the generic one that takes the
        // code.
        if (stationTypeCode.contains("LR")) {
            IHeartRadioRequestAction.addFavoriteLIVE(playMoreInfo.getIheartid() + "", new FavoriteListener(callBack, true));
        } else if (stationTypeCode.contains("CR")) {
            IHeartRadioRequestAction.addFavorite(stationTypeCode, playMoreInfo.getIheartid() + "", new FavoriteListener(callBack, true));
        } else if (stationTypeCode.contains("CT")) {
            IHeartRadioRequestAction.addFavorite(stationTypeCode, playMoreInfo.getIheartid() + "", new FavoriteListener(callBack, true));
        }
    }

    @Override
    public void getPlayListStatus(MoreCallBack callBack) {
    }

    @Override
    public void AddToPlayList(Activity activity) {
    }

    /**
     * Always false: adding to My Music is not offered for stations, and AddToMyMusic is empty.
     */
    @Override
    public void getMyMusicStatus(MoreCallBack callBack) {
        callBack.onSuccess(false);
    }

    @Override
    public void AddToMyMusic(MoreCallBack callBack) {
    }

    /**
     * Uses the same type-to-code mapping as AddToFavorites, but sends a single delete request for
     * any of the three codes. The listener reports false as the station's new favourite state.
     */
    @Override
    public void RemoveFromFavorites(final MoreCallBack callBack) {
        if (playMoreInfo == null) {
            return;
        }
        String stationtype = playMoreInfo.getStationType();
        String stationTypeCode = "";
        if (stationtype.toUpperCase().contains("LIVE")) {
            stationTypeCode = "LR";
        } else if (stationtype.toUpperCase().contains("CUSTOM")) {
            stationTypeCode = "CR";
        } else if (stationtype.toUpperCase().contains("PODCAST")) {
            stationTypeCode = "CT";
        }
        if (StringUtils.isEmpty(stationTypeCode)) {
            return;
        }
        IHeartRadioRequestAction.deleteFavorite(stationTypeCode, playMoreInfo.getIheartid() + "", new FavoriteListener(callBack, false));
    }

    @Override
    public void RemoveFromMyMusic(MoreCallBack callBack) {
    }

    @Override
    public void RemoveFromPlayList(MoreCallBack callBack) {
    }

    @Override
    public void ViewAlbum(Activity activity) {
    }

    @Override
    public void ViewArtist(Activity activity) {
    }

    /**
     * A null device is ignored, and the previous song details stay in use.
     */
    @Override
    public void setCurrentDevice(DeviceItem deviceItem) {
        if (deviceItem == null) return;
        this.playMoreInfo = getPlayMoreInfo(deviceItem);
    }

    /**
     * Builds a first-page preset (search id, page and page count all 0) named after the title,
     * with the current album art. It also takes the user name that getUserInfo saved for this
     * device uuid, then hands the item to doPresetRadios. Neither playMoreInfo nor the saved user
     * record is null-checked here.
     */
    @Override
    public void setPreset(final Activity activity, View parent, final String searchUrl, final String title) {
        AlbumInfo albumInfo = playMoreInfo.getAlbumInfo();
        PresetModeItem presetModeItem = new PresetModeItem();
        presetModeItem.activity = activity;
        presetModeItem.parent = parent;
        presetModeItem.search_id = 0;
        presetModeItem.searchUrl = searchUrl;
        presetModeItem.title = title;
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        presetModeItem.strImgUrl = albumInfo.albumArtURI;
        presetModeItem.albumlist = null;
        presetModeItem.queueName = title;
        presetModeItem.sourceType = "iHeartRadio";
        presetModeItem.Url = null;
        presetModeItem.Metadata = null;
        presetModeItem.isRadio = false;
        presetModeItem.loginUserName = IHeartRadioSharedPreference.getInstance().getUserInfo(playMoreInfo.getUuid()).name;
        new PubPresetFuc().doPresetRadios(presetModeItem);
    }

    /**
     * Linear scan that compares each non-null item's id with the station id as a string. For
     * example, station id 6514 matches an item whose id is "6514", and a null or empty list
     * returns false.
     */
    private boolean isFavorites(List<FavoriteItem> list) throws Exception {
        if (list == null || list.size() == 0) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            FavoriteItem favoriteItem = list.get(i);
            if (favoriteItem != null) {
                String favoriteIdStr = favoriteItem.id;
                // Recomputed from playMoreInfo on every pass, giving the same value for each item.
                String iheartid = playMoreInfo.getIheartid() + "";
                if (iheartid.equals(favoriteIdStr)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adapts an HTTP callback to MoreCallBack. On success it reports the isadd flag as the new
     * favourite state (true after an add, false after a delete), and on failure it forwards the
     * error. Being static, it holds no reference to the manager.
     */
    static class FavoriteListener extends IOkHttpRequestCallback {

        MoreCallBack callBack;
        boolean isadd;

        public FavoriteListener(MoreCallBack callBack, boolean isadd) {
            this.callBack = callBack;
            this.isadd = isadd;
        }

        @Override
        public void onSuccess(Object result) {
            callBack.onSuccess(isadd);
        }

        @Override
        public void onFailure(Exception error) {
            callBack.onFail(error);
        }
    }
}
