/*
 * Connects the app's Tidal screens to the selected speaker. It sets capability flags from the
 * device's Tidal service version, reads and caches the device's Tidal login over DLNA, sends OAuth
 * logins over UPnP or HTTP, and handles logout. getUserInfo is the shared step: it configures the
 * LPMSTidalManager singleton and then reports a token, a need to log in, or a failure, and
 * onLogout reuses it to choose the next page. The target device comes from ZentaliaApplication:
 * deviceItem in alarm mode, CurrentDevice otherwise. play and setAlarm turn a Tidal track list
 * into a device queue source or an alarm source, and showToast turns play errors into messages.
 */
package com.galsaza.action.lpmslib.newtidal;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.g00fy2.versioncompare.Version;
import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.callback.LPMSDeviceLoginCallback;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.lpmstidal.auth.TidalTokenManager;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalUserInfo;
import com.zentalia.lpmstidalui.page.FragTidalIndex;
import com.zentalia.lpmstidalui.page.FragTidalLogin;
import com.zentalia.utils.LPMSCommonUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmslib.LPMSBaseAction;
import com.galsaza.action.lpmslib.callback.DeviceLogoutCallback;
import com.galsaza.action.lpmslib.newtidal.bean.NewTidalPlayErrorInfo;
import com.galsaza.action.prime.PrimeRequestAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.menu_favorite.MenuFavoriteObserVable;

import java.util.Map;
import java.util.Objects;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;

public class LPMSTidalAction {

    public interface TidalDeviceLoginCallback {
        void onSuccess(String account);
        void onFailure(Exception e);
    }

    /**
     * Configures the manager for this device, then asks the device over DLNA for its stored Tidal
     * account. A null device returns without calling the callback at all. A missing DLNA provider,
     * a failed query or an empty result ends in onFailed, and a record without a token ends in
     * gotoLogin.
     */
    public static void getUserInfo(DeviceItem deviceItem, DeviceGetUserInfoCallback callback) {
        if (deviceItem == null) {
            LogsUtil.i("MUZO-UI", "device item is null");
            return;
        }
        // The manager is a singleton, so when the device lacks the capability the value is reset
        // to null; otherwise an earlier device's qualities would stay in place.
        if(deviceItem.getServicesCapability()!=null && isSupportStrQuality(deviceItem)){
            LPMSTidalManager.getInstance().setQualities(deviceItem.getServicesCapability().getQuality("Tidal"));
        }else{
            LPMSTidalManager.getInstance().setQualities(null);
        }
        // Surround options follow the same rule, gated by isSupportAtoms, which also needs version
        // 2.2 or later.
        if(deviceItem.getServicesCapability()!=null && isSupportAtoms(deviceItem)){
            LPMSTidalManager.getInstance().setAudioSurround(deviceItem.getServicesCapability().getAudioSurround("Tidal"));
        }else{
            LPMSTidalManager.getInstance().setAudioSurround(null);
        }

        // This is set on every call, so it also resets to false for older service versions or when
        // the version can't be parsed.
        LPMSTidalManager.getInstance().setHideNoStreamingItem(isSupportHideNoStreaming(deviceItem));

        if (deviceItem.devStatus!=null && !TextUtils.isEmpty(deviceItem.devStatus.release)){
            // The release string is compared lexicographically, so among same-length date strings
            // "20201105" sorts before "20201222" and hides Play Next, while "20210310" shows it.
            // With no release, the earlier setting is left unchanged.
            LPMSTidalManager.getInstance().setHidePlayNext(deviceItem.devStatus.release.compareTo("20201222") < 0);
        }

        // The provider is looked up by device UUID; without one the query can't be sent, so the
        // caller gets onFailed.
        DlnaServiceProvider serviceProvider = DlnaServiceProviderPool.me().getDlanHelper(deviceItem.uuid);
        if (serviceProvider == null) {
            if (callback != null) {
                callback.onFailed(new Exception("DlnaServiceProvider is null"));
            }
            return;
        }
        serviceProvider.makeDlnaGetUserInfo("Tidal", "2", new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                try {
                    // A null map or null "Result" entry throws here and is passed to onFailed
                    // below.
                    String result = Objects.requireNonNull(Objects.requireNonNull(datamap).get("Result")).toString();
                    // the result carries the access token, so only its length is logged
                    LogsUtil.i("MUZO-UI", "result length = " + result.length());

                    // An empty Result means the device returned no account data and counts as a
                    // failure. A parsed record without a token means the device is not logged in
                    // and leads to gotoLogin instead.
                    if (!TextUtils.isEmpty(result)) {
                        final TidalUserInfo userInfo = GsonCore.fromJson(result, TidalUserInfo.class);
                        // The parsed record is handed to the manager for this UUID before the
                        // token check, so it is set even when the token is empty.
                        LPMSTidalManager.getInstance().setConfig(deviceItem.devStatus.uuid, userInfo);
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAccess_token())) {
                            //缓存用户数据
                            TidalTokenManager.saveUserInfoFromDevice(userInfo, deviceItem.devStatus.uuid);

                            // Favorite menus are refreshed only once a token is found, so they
                            // load for this account.
                            MenuFavoriteObserVable.me().notifyRefresh();

                            if (callback != null) {
                                // Only this outcome is posted to the main looper; gotoLogin and
                                // onFailed are delivered on the listener's thread.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(() -> callback.onSuccess(userInfo.getAccess_token()));
                            }
                        } else {
                            if (callback != null) {
                                callback.gotoLogin("");
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(new Exception("get user info result error"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailed(e);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                LogsUtil.i("MUZO-UI", "getUserInfo  onFailure: " + error.getLocalizedMessage());
                if (callback != null) {
                    callback.onFailed(new Exception(error.getLocalizedMessage()));
                }
            }
        });
    }

    /**
     * Sends an OAuth code to the device and reports the device's reply together with its UUID.
     * Devices whose Tidal service version is 2.1 or later take the login through a UPnP action.
     * Older ones get an HTTP GET to the device's API, with the payload URL-encoded as the
     * oauthcode parameter.
     */
    public static void tidalDeviceLogin(String auth, LPMSDeviceLoginCallback callback) {
        DeviceItem deviceItem = null;
        if (LPMSConfig.isAlarmMode) {
            deviceItem = ZentaliaApplication.me.deviceItem;
        } else {
            deviceItem = ZentaliaApplication.me.CurrentDevice;
        }
        // Both a device and its devStatus are needed, because the UUID comes from devStatus.
        if (deviceItem != null && deviceItem.devStatus != null) {
            final String uuid = deviceItem.devStatus.uuid;
            // The manager builds the payload from auth and the UUID, and both login paths send
            // this value rather than auth itself.
            final String oauth = LPMSTidalManager.getInstance().getTidalAuthInfo(auth, uuid);
            if (isSupportUPNPLogin(deviceItem)) {
                // This path gets the provider through the application, unlike getUserInfo, which
                // uses the pool by UUID; a null provider ends in onError.
                DlnaServiceProvider serviceProvider = ZentaliaApplication.me.getServiceProvider(deviceItem);
                if (serviceProvider == null) {
                    if (callback != null) {
                        callback.onError(new Exception("dlna service is null"));
                    }
                    return;
                }
                serviceProvider.makeDlnaUserLogin("Tidal", "", oauth, new IDlnaQueryListener() {
                    @Override
                    public void onSuccess(Map datamap) {
                        Object result = datamap.get("Result");
                        // A missing Result or a null callback is routed to this listener's own
                        // onFailure, which then reports onError only when a callback exists.
                        if (callback != null && result != null) {

                            LogsUtil.d("LPMSTidalUI", "tidalDeviceLogin  result = " + result);

                            callback.onSuccess(result.toString(), uuid);
                        } else {
                            onFailure(new Exception("TIDAL UPNP Login null result..."));
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        error.printStackTrace();

                        LogsUtil.d("LPMSTidalUI", "tidalDeviceLogin  error = " + error.getMessage());

                        if (callback != null) {
                            callback.onError(new Exception("UPNP Login error : " + error.getMessage()));
                        }
                    }
                });
            } else {
                HttpRequestUtils oKhttpRequestAction = HttpRequestUtils.getRequestUtils(deviceItem);
                String apiString = HttpRequestUtils.getRequestPrefix(deviceItem) + "tidallogin:oauthcode=" + Uri.encode(oauth, "utf-8");
                // the oauth code is left out of the log
                LPLogUtil.i("LPMSTidalUI", "auth url=" + HttpRequestUtils.getRequestPrefix(deviceItem) + "tidallogin:oauthcode=***");
                oKhttpRequestAction.get(apiString, new IOkHttpRequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        OkHttpResponseItem res = (OkHttpResponseItem) o;
                        // A null response is reported as an error instead of being passed on.
                        if (res == null) {
                            if (callback != null) {
                                callback.onError(new Exception("response is null"));
                            }
                            return;
                        }
                        String result = res.body;

                        LogsUtil.d("LPMSTidalUI", "tidalDeviceLogin  result = " + result);

                        // Backslashes are stripped from the body before it is passed on, so a body
                        // of {\"k\":1} becomes {"k":1}.
                        if (callback != null)
                            callback.onSuccess(result.replace("\\", ""), uuid);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);

                        LogsUtil.d("LPMSTidalUI", "tidalDeviceLogin  error = " + e.getMessage());

                        if (callback != null)
                            callback.onError(e);
                    }
                });
            }

        } else {
            // A missing device or devStatus ends in onError rather than a silent return.
            if (callback != null)
                callback.onError(new Exception("null current device"));
        }
    }

    /**
     * Asks for confirmation, then logs the device out of Tidal. On success onLogout takes over. On
     * error a toast is shown and the wait dialog is closed, leaving the page as it was. Cancel
     * does nothing.
     */
    public static void tidalLogout(Fragment fragment) {
        final String title = LPMSConfig.getSafeString(R.string.new_tidal_Logout);
        String message = LPMSConfig.getSafeString(R.string.new_tidal_Would_you_like_to_log_out_);
        String cancel = LPMSConfig.getSafeString(R.string.new_tidal_Cancel);
        String ok = LPMSConfig.getSafeString(R.string.new_tidal_Logout);
        PrimeRequestAction.showmessageDialog(fragment.getActivity(), title, message, cancel, ok, new PrimeRequestAction.OnPrimeMessagClickListener() {
            @Override
            public void onOption() {
                DeviceItem item = null;
                if (LPMSConfig.isAlarmMode) {
                    item = ZentaliaApplication.me.deviceItem;
                } else {
                    item = ZentaliaApplication.me.CurrentDevice;
                }
                // The wait dialog opens before the request so that both logout callbacks can close
                // it.
                LPMSCommonUtils.showWaitDlg(fragment.getActivity(), 10000);
                LPMSBaseAction.INSTANCE.deviceLogout(item, "Tidal", new DeviceLogoutCallback() {
                    @Override
                    public void onSuccess() {
                        LPMSCommonUtils.closeProgDlg(fragment.getActivity());
                        LPMSTidalAction.onLogout(fragment);
                    }

                    @Override
                    public void onError(Exception e) {
                        LPMSUtil.showToast(LPMSConfig.sContext, "Logout error");
                        LPMSCommonUtils.closeProgDlg(fragment.getActivity());
                    }
                });
            }

            @Override
            public void onCancle() {
            }
        });
    }

    /**
     * Guards onLogout against repeated calls; it is set on entry and cleared by a delayed task.
     */
    private static boolean isUserLogout = false;

    /**
     * Shows the logout toast, then re-reads the device's Tidal state through getUserInfo to choose
     * the next page. A token leads to the Tidal index page and a missing token to the login page,
     * each replacing the back stack. A failure only closes the wait dialog.
     */
    public static synchronized void onLogout(Fragment fragment) {
        // A call made while the flag is set returns at once, so closely repeated logout events
        // give one toast and one page change. The flag is cleared by a UI-thread task scheduled
        // with a delay of 1000.
        if (isUserLogout) {
            return;
        }
        isUserLogout = true;
        LPMSCommonUtils.runOnUiThreadDelayed(() -> isUserLogout = false, 1000);

        ZentaliaApplication.me.toastMessage(fragment.getActivity(),true,SkinResourcesUtils.getString("tidal_Tidal_account_has_logout"));
        DeviceItem item = null;
        if (LPMSConfig.isAlarmMode) {
            item = ZentaliaApplication.me.deviceItem;
        } else {
            item = ZentaliaApplication.me.CurrentDevice;
        }

        LPMSCommonUtils.showWaitDlg(fragment.getActivity(), 10000);

        getUserInfo(item, new DeviceGetUserInfoCallback() {
            @Override
            public void onSuccess(String access_token) {
                LPMSCommonUtils.closeProgDlg(fragment.getActivity());

                LPMSCommonUtils.runOnUiThread(() -> {
                    FragmentTabUtils.addFragmentWithClearStack(fragment,new FragTidalIndex(),true);
                });
            }

            @Override
            public void gotoLogin(String reason) {
                LPMSCommonUtils.closeProgDlg(fragment.getActivity());
                LPMSCommonUtils.runOnUiThread(() -> {
                    FragmentTabUtils.addFragmentWithClearStack(fragment,new FragTidalLogin(),true);
                });
            }

            @Override
            public void onFailed(Exception e) {
                e.printStackTrace();
                LPMSCommonUtils.closeProgDlg(fragment.getActivity());
            }
        });
    }

    /**
     * Pushes a Tidal track list to the device as a queue source, starting at the list's index.
     * Lists whose header is not a TidalHeader are ignored. The source is marked logged in, not a
     * radio and version 2.0, under the account's user ID.
     */
    public static void play(Activity activity, LPPlayMusicList tracks) {
        LPPlayHeader header = tracks.getHeader();
        if (header instanceof TidalHeader) {
            SourceItemBase tidalPlaylistSourceItemBase = new SourceItemBase();
            tidalPlaylistSourceItemBase.Name = header.getHeadTitle();
            tidalPlaylistSourceItemBase.Source = "Tidal";
            tidalPlaylistSourceItemBase.SearchUrl = header.getSearchUrl();
            tidalPlaylistSourceItemBase.isRadio = false;
            tidalPlaylistSourceItemBase.SrcParent = "";
            tidalPlaylistSourceItemBase.sourceVersion = "2.0";
            tidalPlaylistSourceItemBase.userID = tracks.getAccount().getUserId();
            tidalPlaylistSourceItemBase.isLogin = 1;

            MusicPushHelper.playNewTidal(tidalPlaylistSourceItemBase, (TidalHeader) header, tracks.getIndex());
        }
    }

    /**
     * An alarm source is built only when the fragment sits in AlarmMusicSelectActivity and the
     * list has a TidalHeader; otherwise nothing happens.
     */
    public static void setAlarm(Fragment fragment, LPPlayMusicList tracks) {
        if (fragment == null) {
            return;
        }

        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof AlarmMusicSelectActivity) {
            if (tracks.getHeader() instanceof TidalHeader) {
                TidalHeader header = (TidalHeader) tracks.getHeader();
                ListInfoItem listInfoItem = new ListInfoItem();
                listInfoItem.SearchUrl = header.getSearchUrl();
                listInfoItem.LastPlayIndex = tracks.getIndex();
                // The cover comes from the parent play item when there is one; otherwise PicUrl
                // stays unset.
                if(header.getFatherPlayItem()!=null){
                    listInfoItem.PicUrl = header.getFatherPlayItem().getTrackImage();
                }
                // The track count prefers the header's total, parsed as an integer, so a
                // non-numeric value throws NumberFormatException. With no total it falls back to
                // index + 1, so index 4 gives 5 and the count still covers the chosen track.
                if(!TextUtils.isEmpty(tracks.getHeader().getTotalTracks())){
                    listInfoItem.TrackNumber = Integer.parseInt(tracks.getHeader().getTotalTracks());
                }else{
                    listInfoItem.TrackNumber = tracks.getIndex()+1;
                }
                // The alarm source is named after the list account's source, not a fixed Tidal
                // value.
                AlarmContextItem contextItem = new AlarmContextItem(tracks.getAccount().getSource(), listInfoItem);
                contextItem.setName(tracks.getHeader().getHeadTitle());
                ((AlarmMusicSelectActivity) activity).setAlarContextItem(contextItem);
            }
        }
    }

    /**
     * Parses tidal_version as a decimal and answers true only for the range from 2.0 up to but not
     * including 3.0: "2.5" gives true, while "3.0" and "1.9" give false. A missing device or
     * devStatus, or a null or non-numeric version, gives false. With isClickTidal set, the whole
     * device item is first logged as JSON.
     */
    public static boolean isTidal2(DeviceItem deviceItem, boolean isClickTidal) {
        boolean istidal2 = false;
        try {
            if (deviceItem != null && deviceItem.devStatus != null) {
                DeviceProperty deviceProperty = deviceItem.devStatus;

                if (isClickTidal) {
                    LPLogUtil.d("LPMSTidalUI", "isTidal2 = " + GsonCore.toJson(deviceItem));
                }
                double value = Double.parseDouble(deviceProperty.tidal_version);
                if (value >= 2.0 && value < 3.0) {
                    istidal2 = true;
                }
            }
        } catch (Exception e) {
        }
        return istidal2;
    }

    /**
     * The service version is compared part by part against 2.1. For example, "2.1" and "2.2.1"
     * give true and "2.0" gives false. Any exception gives false.
     */
    private static boolean isSupportUPNPLogin(DeviceItem deviceItem) {
        try {
            String version21 = "2.1";
            Version value = new Version(deviceItem.getServicesCapability().getStreamServiceVersion("Tidal"));
            if (value.isAtLeast(version21)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Compares the Tidal service version part by part, so "2.2" and "2.10" pass while "2.1.9" does
     * not. Any exception, such as missing capabilities, gives false.
     */
    public static boolean isSupportStrQuality(DeviceItem deviceItem) {
        try {
            Version version = new Version(deviceItem.getServicesCapability().getStreamServiceVersion("Tidal"));
            return version.isAtLeast("2.2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the same 2.2 threshold as isSupportStrQuality; getUserInfo relies on it to decide
     * whether surround options are set.
     */
    public static boolean isSupportAtoms(DeviceItem deviceItem) {
        try {
            Version version = new Version(deviceItem.getServicesCapability().getStreamServiceVersion("Tidal"));
            return version.isAtLeast("2.2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Needs 2.2.1 or later, so "2.2" gives false while "2.2.1" and "2.3" give true.
     */
    public static boolean isSupportHideNoStreaming(DeviceItem deviceItem) {
        try {
            Version version = new Version(deviceItem.getServicesCapability().getStreamServiceVersion("Tidal"));
            return version.isAtLeast("2.2.1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false for every device, with no version check.
     */
    public static boolean isSupportFastPlay() {
        return false;
    }

    /**
     * Also returns false for every device, with no version check.
     */
    public static boolean isSupportSetQuality() {
        return false;
    }

    /**
     * Turns a play error into a long toast. Sub-status 4006 gets a fixed message, 4001 shows
     * nothing, and any other value shows the user message carried in the payload. A null info or
     * payload shows nothing.
     */
    public static void showToast(NewTidalPlayErrorInfo info){
        if(info==null || info.getPlayLoad()==null){
            return;
        }
        String message = "";
        if(info.getPlayLoad().getSubStatus()==4006){
            message = "This account is playing on other devices";
        }else if(info.getPlayLoad().getSubStatus() == 4001){
            return;
        }else{
            message = info.getPlayLoad().getUserMessage();
        }
        LPMSUtil.showLongToast(LPMSConfig.sContext,message);
    }
}
