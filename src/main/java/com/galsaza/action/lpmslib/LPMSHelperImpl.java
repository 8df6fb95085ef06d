/*
 * Implements LPMSHelper as a lazily created singleton. It sends music-service requests to
 * per-service action objects, and it handles device playback requests itself through the current
 * device's DLNA provider. Login, logout, alarm, play and explicit-content calls branch on the
 * account or service source string, matched case-insensitively against literals such as "Tidal",
 * "Prime", "CalmRadio", "newTuneIn", "Qobuz" and "Rhapsody". Shuffle, play/pause, quality and
 * play-next read and update the state held by ZentaliaApplication.me.CurrentDevice and its
 * devInfoExt. Favourites and recently played lists are written through LPSourceCacheManager under
 * the "favorite" category. The object also tracks whether a music-service page is in the
 * foreground and reports each change to the SDK helper.
 */
package com.galsaza.action.lpmslib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.webkit.URLUtil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.LPMSHelper;
import com.zentalia.baseui.BaseFragment;
import com.zentalia.baseui.RootFragment;
import com.zentalia.callback.DeviceExplicitCallback;
import com.zentalia.callback.LPMSDeviceLoginCallback;
import com.zentalia.callback.LPMSDevicePresetCallback;
import com.zentalia.callback.LPMSGetPresetCallback;
import com.zentalia.callback.LPMSGetQualityCallback;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.callback.StreamServiceConfigCallback;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmsamazonmusicui.page.FragAMLogin;
import com.zentalia.lpmscalmradioui.page.FragCalmRadioLogin;
import com.zentalia.lpmstidalui.page.FragTidalLogin;
import com.zentalia.lpmstuneinui.page.FragTuneInWeb;
import com.zentalia.utils.LPMSCommonUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmslib.amazonmusic.LPMSAmazonMusicAction;
import com.galsaza.action.lpmslib.calmradio.LPMSCalmRadioAction;
import com.galsaza.action.lpmslib.iheartradio.LPMSIHeartRadioAction;
import com.galsaza.action.lpmslib.napster.LPMSNapsterAction;
import com.galsaza.action.lpmslib.newtidal.LPMSTidalAction;
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction;
import com.galsaza.action.lpmslib.tunein.LPMSTuneInAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.PlayQueueXmlCreator;
import com.galsaza.utils.source.SourceCurrentQueueItem;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.dlg.DlgPlayOnAnotherDevice;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.MusicServiceBase;
import com.galsaza.view.pagesmsccontent.RUDY_BaseFragment;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragTabIndexPage;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragTabLoginRequestPage;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragTabSignUp;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzLoginWeb;
import com.galsaza.view.pagesmsccontent.radiotune.FragCustomRadioTuneIn;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyLogin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.xml.XmlUtilPlayQueue;

/**
 * Holds only two pieces of mutable state, the page-visibility flag and the browse root fragment.
 * Every other method reads shared application state or forwards to an action object, so callers
 * can reach all behaviour through getInstance().
 */
public class LPMSHelperImpl implements LPMSHelper {

    private static final String TAG = "LPMSHelperImpl";

    /**
     * Created on the first getInstance() call and kept for the life of the process.
     */
    private static LPMSHelperImpl instance;

    /**
     * 是否在服务页面
     */
    private boolean isShow;

    /**
     * Set and read only through the accessors at the end of the class, which do nothing else with
     * it.
     */
    private RootFragment mBrowseRootFragment;

    private LPMSHelperImpl() {
    }

    /**
     * Uses a double check: the lock is taken only while no instance exists, and the second null
     * test inside the lock stops two threads that both saw null from creating two objects.
     */
    public static LPMSHelperImpl getInstance() {
        if (instance == null) {
            synchronized (LPMSHelperImpl.class) {
                if (instance == null) {
                    instance = new LPMSHelperImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the device-side login for the account's source. An unknown source, or a null account,
     * returns without calling the callback, so callers must not wait for it in those cases. The
     * url is passed on only for the "Tidal" and "Qobuz" sources, and the account itself only for
     * "CalmRadio".
     */
    @Override
    public void gotoDeviceLogin(LPAccount lpAccount, String url, LPMSDeviceLoginCallback lpmsDeviceLoginCallback) {
        if (lpAccount == null) {
            return;
        }
        String source = lpAccount.getSource();
        if ("Tidal".equalsIgnoreCase(source)) {
            LPLogUtil.i("LPMSTidalUI", "login success = " + GsonCore.toJson(lpAccount));
            LPMSTidalAction.tidalDeviceLogin(url, lpmsDeviceLoginCallback);
        } else if ("ZentaliaSpotify".equalsIgnoreCase(source)) {
            LPLogUtil.i("LPMSSpotify", "login success = " + GsonCore.toJson(lpAccount));
            // No device step is taken for ZentaliaSpotify. Success is reported at once with empty
            // strings.
            lpmsDeviceLoginCallback.onSuccess("", "");
        } else if ("Prime".equalsIgnoreCase(source)) {
            LPLogUtil.i("LPMSAmazonMusic", "login success = " + GsonCore.toJson(lpAccount));
            LPMSAmazonMusicAction.INSTANCE.amazonMusicDeviceLogin(lpmsDeviceLoginCallback);
        } else if ("CalmRadio".equalsIgnoreCase(source)) {
            LPMSCalmRadioAction.INSTANCE.calmRadioDeviceLogin(lpAccount, lpmsDeviceLoginCallback);
        } else if ("newTuneIn".equalsIgnoreCase(source)) {
            LPMSTuneInAction.INSTANCE.deviceLogin(lpmsDeviceLoginCallback);
        } else if ("Qobuz".equalsIgnoreCase(source)) {
            LPMSQobuzAction.INSTANCE.deviceLogin(url, lpmsDeviceLoginCallback);
        }
    }

    /**
     * Runs the service's logout handling only when the logout concerns the device currently
     * selected in the app. Sources other than the four listed below are ignored.
     */
    @Override
    public void onLogout(Fragment target, String deviceUuid, LPAccount lpAccount) {
        if (lpAccount == null) {
            return;
        }
        // Every link in the chain is null-checked, so a missing current device or device status
        // turns the call into a no-op instead of an exception.
        if (ZentaliaApplication.me.CurrentDevice != null && ZentaliaApplication.me.CurrentDevice.devStatus != null && TextUtils.equals(ZentaliaApplication.me.CurrentDevice.devStatus.uuid, deviceUuid)) {
            if ("Tidal".equalsIgnoreCase(lpAccount.getSource())) {
                LPMSTidalAction.onLogout(target);
            } else if ("CalmRadio".equalsIgnoreCase(lpAccount.getSource())) {
                LPMSCalmRadioAction.INSTANCE.onLogout(target);
            } else if ("newTuneIn".equalsIgnoreCase(lpAccount.getSource())) {
                LPMSTuneInAction.INSTANCE.onLogout(target);
            } else if ("Prime".equalsIgnoreCase(lpAccount.getSource())) {
                LPMSAmazonMusicAction.INSTANCE.onLogout(target);
            }
        }
    }

    /**
     * Reacts to an account change only for the currently selected device, matched by uuid in the
     * same way as onLogout.
     */
    @Override
    public void onAccountChange(Fragment fragment, String deviceUuid, LPAccount lpAccount) {
        if (lpAccount == null) {
            return;
        }
        if (ZentaliaApplication.me.CurrentDevice != null && ZentaliaApplication.me.CurrentDevice.devStatus != null && TextUtils.equals(ZentaliaApplication.me.CurrentDevice.devStatus.uuid, deviceUuid)) {
            // The "newTuneIn" source takes no action here. Every other source gets a menu refresh.
            if ("newTuneIn".equalsIgnoreCase(lpAccount.getSource())) {

            } else {
                // The refresh flag and the menu notification are posted to the UI thread, so this
                // method may be called from any thread.
                LPMSCommonUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RUDY_BaseFragment.bRefreshMenu = true;
                        MenuSlideInstaller.me().notifySupportMenu();
                    }
                });
            }
        }
    }

    /**
     * Unlike onLogout, this path does not compare against the current device. It forwards the
     * user's logout click straight to the service action for four sources.
     */
    @Override
    public void onClickLogout(Fragment fragment, LPAccount lpAccount) {
        if (lpAccount == null) {
            return;
        }
        if ("Tidal".equalsIgnoreCase(lpAccount.getSource())) {
            LPMSTidalAction.tidalLogout(fragment);
        } else if ("Prime".equalsIgnoreCase(lpAccount.getSource())) {
            LPMSAmazonMusicAction.INSTANCE.amazonMusicLogout(fragment);
        } else if ("CalmRadio".equalsIgnoreCase(lpAccount.getSource())) {
            LPMSCalmRadioAction.INSTANCE.logout(fragment);
        } else if ("newTuneIn".equalsIgnoreCase(lpAccount.getSource())) {
            LPMSTuneInAction.INSTANCE.logout(fragment);
        }
    }

    /**
     * Turns shuffle on or off by choosing a new loop-mode value from the device's current one. The
     * device is told first, and then the local copy is updated, so the UI reflects the request
     * before the device reports back.
     */
    @Override
    public void setPlayShuffle(boolean isShowShuffle) {
        DeviceItem mDevice = ZentaliaApplication.me.CurrentDevice;
        if (mDevice == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = mDevice.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }
        // Stays true only when the switch below picks a new mode. Any unchanged or unknown current
        // mode clears it, and the method then returns without sending anything.
        boolean change = true;
        int curMode = deviceInfoExt.getDlnaPlayMode();
        int playMode = 0;
        // The modes pair up as 0↔2, 1↔5 and 4↔3. Turning shuffle on moves 0→2, 1→5 and 4→3, while
        // turning it off moves 2→0, 5→1 and 3→4. For example, current mode 1 with isShowShuffle
        // true sends 5. Current mode 1 with false changes nothing.
        switch (curMode) {
            case 0:
                if (isShowShuffle) {
                    playMode = 2;
                } else {
                    change = false;
                }
                break;
            case 1:
                if (isShowShuffle) {
                    playMode = 5;
                } else {
                    change = false;
                }
                break;
            case 2:
                if (!isShowShuffle) {
                    change = true;
                    playMode = 0;
                } else {
                    change = false;
                }
                break;
            case 3:
                if (!isShowShuffle) {
                    playMode = 4;
                } else {
                    change = false;
                }
                break;
            case 4:
                if (isShowShuffle) {
                    playMode = 3;
                } else {
                    change = false;
                }
                break;
            case 5:
                if (!isShowShuffle) {
                    playMode = 1;
                } else {
                    change = false;
                }
                break;
            default:
                change = false;
                break;
        }
        if (!change) {
            return;
        }
        DlnaServiceProvider fetcher = ZentaliaApplication.me.GetCurrentServerProvider();
        if (fetcher == null) {
            return;
        }
        // The local play mode is set only after the command has been handed to the provider. When
        // no provider exists, neither the device nor the local state changes.
        fetcher.makeDlnaSetQueueLoopMode(playMode);
        deviceInfoExt.setDlnaPlayModeByLocal(playMode);
    }

    /**
     * A null list means the play button was pressed with nothing to load, so the current track is
     * toggled instead. Otherwise the song id is stored, and the list is passed to the player of
     * the account's source. A list whose account is null returns before any of this happens.
     */
    @Override
    public void play(Activity context, LPPlayMusicList lpPlayMusicList, String playingSongId) {
        if (lpPlayMusicList == null) {
            ClickPlayBtn();
            return;
        }
        LPAccount lpAccount = lpPlayMusicList.getAccount();
        if (lpAccount == null) {
            return;
        }
        // Stored before dispatch, so the service action can already read the playing song id while
        // it runs.
        LPMSConfig.setPlayingSongId(playingSongId);
        if ("Tidal".equalsIgnoreCase(lpAccount.getSource())) {
            LPMSTidalAction.play(context, lpPlayMusicList);
        } else if ("Prime".equalsIgnoreCase(lpAccount.getSource())) {
            // For "Prime", the header title is kept as the playing station only when the header
            // type is 4. Other header types leave the stored station as it was.
            if (lpPlayMusicList.getHeader() != null && 4 == lpPlayMusicList.getHeader().getHeadType()) {
                LPMSConfig.setPlayingStation(lpPlayMusicList.getHeader().getHeadTitle());
            }
            LPMSAmazonMusicAction.INSTANCE.play(lpPlayMusicList);
        } else if ("CalmRadio".equalsIgnoreCase(lpAccount.getSource())) {
            // For "CalmRadio", the station name is the first item's track name. An empty or null
            // list, or a null first item, stores an empty string instead.
            LPMSConfig.setPlayingStation((lpPlayMusicList.getList() == null || lpPlayMusicList.getList().isEmpty() || lpPlayMusicList.getList().get(0) == null) ? "" : lpPlayMusicList.getList().get(0).getTrackName());
            LPMSCalmRadioAction.INSTANCE.play(context, lpPlayMusicList);
        } else if ("newTuneIn".equalsIgnoreCase(lpAccount.getSource())) {
            // "newTuneIn" records the header title as the station only for header type 6.
            if (lpPlayMusicList.getHeader() != null && 6 == lpPlayMusicList.getHeader().getHeadType()) {
                LPMSConfig.setPlayingStation(lpPlayMusicList.getHeader().getHeadTitle());
            }
            LPMSTuneInAction.INSTANCE.play(context, lpPlayMusicList);
        } else if ("iHeartRadio".equalsIgnoreCase(lpAccount.getSource())) {
            LPMSIHeartRadioAction.INSTANCE.play(context, lpPlayMusicList);
        } else if ("Qobuz".equalsIgnoreCase(lpAccount.getSource())) {
            LPMSQobuzAction.INSTANCE.play(context, lpPlayMusicList);
        } else if ("Rhapsody".equalsIgnoreCase(lpAccount.getSource())) {
            LPMSNapsterAction.INSTANCE.play(context, lpPlayMusicList);
        }

        // Every source except ZentaliaSpotify is recorded as recently played, including sources
        // with no play branch above. Lists with no header, or header type 5, are not recorded.
        if (!"ZentaliaSpotify".equalsIgnoreCase(lpAccount.getSource())) {
            if (lpPlayMusicList.getHeader() != null && lpPlayMusicList.getHeader().getHeadType() != 5) {
                LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite", lpPlayMusicList);
            }
        }
    }

    /**
     * Shows the device picker dialog at the bottom of the fragment's view, so the fragment must
     * already have its view created.
     */
    @Override
    public void playOnAnotherDevice(Fragment fragment, LPPlayMusicList lpPlayMusicList) {
        new DlgPlayOnAnotherDevice(fragment, lpPlayMusicList).showAtLocation((fragment.getView()), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Toggles playback on the current device, then writes the expected state locally. It does this
     * without waiting for the device to report its new status.
     */
    private void ClickPlayBtn() {
        DeviceItem mDevice = ZentaliaApplication.me.CurrentDevice;
        if (mDevice == null) {
            return;
        }
        DeviceInfoExt deviceInfoExt = mDevice.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }
        // The pause/play delay timer is restarted on every press, including presses that end with
        // no command sent.
        mDevice.devInfoExt.mPausePlayDelayedTimer.updateStartTime();
        String playStatus = deviceInfoExt.getDlnaPlayStatus();
        // Starts as the current status, so any status other than the three handled below is
        // written back unchanged.
        String targetState = playStatus;
        String source = deviceInfoExt.getDlnaTrackSource();

        DlnaServiceProvider fetcher = ZentaliaApplication.me.GetCurrentServerProvider();
        if (fetcher == null) {
            return;
        }

        if (playStatus.equals("STOPPED")) {
            fetcher.makeDlnaPlay();
            targetState = "PLAYING";

        } else if (playStatus.equals("PLAYING")) {
            fetcher.makeDlnaPause();
            targetState = "PAUSED_PLAYBACK";

        } else if (playStatus.equals("PAUSED_PLAYBACK")) {
            fetcher.makeDlnaPlay();
            //resume
            boolean isAmazonMusic = false;
            // After a resume on the "Prime" track source, the local state is left as
            // PAUSED_PLAYBACK, and only the device's next report changes it. Every other source is
            // set to PLAYING at once.
            if (source.equals("Prime")) {
                isAmazonMusic = true;
            }
            if (!isAmazonMusic) {
                targetState = "PLAYING";
            }
        }
        deviceInfoExt.setDlnaPlayStatusByLocal(targetState);
    }

    /**
     * Needs a list, a header and an account, and returns quietly if any of them is null. Only four
     * sources have an alarm action, and other sources do nothing.
     */
    @Override
    public void setAlarm(Fragment fragment, LPPlayMusicList lpPlayMusicList) {
        if (lpPlayMusicList == null) {
            return;
        }
        if (lpPlayMusicList.getHeader() == null) {
            return;
        }
        if (lpPlayMusicList.getAccount() == null) {
            return;
        }
        if ("Tidal".equalsIgnoreCase(lpPlayMusicList.getAccount().getSource())) {
            LPMSTidalAction.setAlarm(fragment, lpPlayMusicList);
        } else if ("newTuneIn".equalsIgnoreCase(lpPlayMusicList.getAccount().getSource())) {
            LPMSTuneInAction.INSTANCE.setAlarm(fragment, lpPlayMusicList);
        } else if ("Prime".equalsIgnoreCase(lpPlayMusicList.getAccount().getSource())) {
            LPMSAmazonMusicAction.INSTANCE.setAlarm(fragment, lpPlayMusicList);
        } else if ("CalmRadio".equalsIgnoreCase(lpPlayMusicList.getAccount().getSource())) {
            LPMSCalmRadioAction.INSTANCE.setAlarm(fragment, lpPlayMusicList);
        }
    }

    @Override
    public void setPreset(Fragment fragment, LPPlayMusicList lpPlayMusicList) {
        // All preset logic, including null handling, lives in LPMSPresetUtil.
        LPMSPresetUtil.doPreset(fragment, lpPlayMusicList);
    }

    /**
     * Closes the hosting screen only when the fragment sits inside AlarmMusicSelectActivity. Other
     * hosts are left open.
     */
    @Override
    public void onAlarmViewDestroy(Fragment fragment) {
        if (fragment != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof AlarmMusicSelectActivity) {
                activity.finish();
            }
        }
    }

    /**
     * The stubs that follow return fixed values or do nothing, so features that depend on them
     * stay off for this app.
     */
    @Override
    public boolean isSupportFavorite() {
        return false;
    }

    @Override
    public boolean isSongExist(LPPlayMusicList lpPlayMusicList, String deviceIp, String lpKey) {
        return false;
    }

    @Override
    public void onAmazonMusicRegistration() {

    }

    @Override
    public void onAmazonMusicSubscription() {

    }

    /**
     * The callback is never called, so a caller waiting for a preset list gets no reply.
     */
    @Override
    public void getPresetList(LPMSGetPresetCallback presetCallback) {

    }

    /**
     * Support is judged by the Tidal action's flag whatever serviceName is passed. The device's
     * reply is ignored, so a failed set goes unreported.
     */
    @Override
    public void setQuality(String serviceName, String requestQuality) {
        boolean supportSetQuality = LPMSTidalAction.isSupportSetQuality();
        if (!supportSetQuality) {
            return;
        }
        DlnaServiceProvider fetcher = ZentaliaApplication.me.GetCurrentServerProvider();
        if (fetcher == null) {
            return;
        }
        fetcher.makeDlnaSetQuality(serviceName, requestQuality, new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {

            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Reads the stream quality from the device and accepts only whole numbers from 0 to 3. For
     * example, "2" gives onSuccess(2), while "7", a missing key or "abc" all end in onError.
     */
    @Override
    public void getQuality(String serviceName, final LPMSGetQualityCallback qualityCallback) {
        boolean supportSetQuality = LPMSTidalAction.isSupportSetQuality();
        if (!supportSetQuality) {
            if (qualityCallback != null) {
                qualityCallback.onError(new Exception("not support"));
            }
            return;
        }
        DlnaServiceProvider fetcher = ZentaliaApplication.me.GetCurrentServerProvider();
        // With no provider, the method returns without calling the callback. Only the unsupported
        // case above reports an error synchronously.
        if (fetcher == null) {
            return;
        }
        fetcher.makeDlnaGetQuality(serviceName, new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                if (datamap == null || !datamap.containsKey("quality")) {
                    onFailure(new Exception("get quality error"));
                    return;
                }
                Object quality = datamap.get("quality");
                if (quality == null) {
                    onFailure(new Exception("get quality error"));
                    return;
                }
                try {
                    int value = Integer.parseInt(quality.toString());
                    // The range check runs after parsing. A non-numeric value throws inside
                    // parseInt and is sent to the same failure path by the catch below.
                    if (value < 0 || value > 3) {
                        onFailure(new Exception("get quality error"));
                        return;
                    }
                    if (qualityCallback != null) {
                        qualityCallback.onSuccess(value);
                    }
                } catch (Exception e) {
                    onFailure(new Exception("get quality error"));
                }
            }

            // Passes on only the message of the error, wrapped in a new Exception, so the original
            // type and stack trace are dropped.
            @Override
            public void onFailure(Throwable error) {
                if (qualityCallback != null) {
                    qualityCallback.onError(new Exception(error.getMessage()));
                }
            }
        });
    }

    /**
     * Only "Prime", matched case-insensitively, forwards the explicit-content value. Other
     * services leave the callback uncalled.
     */
    @Override
    public void setDeviceExplicit(String serviceName, int explict, DeviceExplicitCallback callback) {
        if ("Prime".equalsIgnoreCase(serviceName)) {
            LPMSAmazonMusicAction.INSTANCE.setMusicExplicit(explict, callback);
        }
    }

    /**
     * Only the "newTuneIn" source has a device token refresh. Other sources never call the
     * callback.
     */
    @Override
    public void notifyDeviceRefreshToken(String source, LPMSDeviceLoginCallback callback) {
        if ("newTuneIn".equalsIgnoreCase(source)) {
            LPMSTuneInAction.INSTANCE.deviceRefreshToken(callback);
        }
    }

    /**
     * Pushes the custom radio page into the host activity's R.id.vfrag container. A null container
     * fragment does nothing.
     */
    @Override
    public void onTuneInCustomClick(Fragment containerFragment) {
        if (containerFragment != null) {
            FragTabUtils.addFrag(containerFragment.getActivity(), R.id.vfrag, new FragCustomRadioTuneIn(), true);
        }
    }

    /**
     * Always goes to the TuneIn action, whichever service the favourite came from.
     */
    @Override
    public void sendFavoriteState(String favoriteUrl) {
        LPMSTuneInAction.INSTANCE.sendFavoriteState(favoriteUrl);
    }

    @Override
    public void getStreamServiceConfig(String serviceName, final StreamServiceConfigCallback callback) {
    }

    @Override
    public void setStreamServiceConfig(String serviceName, boolean isAutoPlay, final StreamServiceConfigCallback callback) {
    }

    /**
     * Unlike the case-insensitive checks elsewhere, this uses case-sensitive equals, so only the
     * exact string "Prime" is forwarded. setAtmosStatus below works the same way.
     */
    @Override
    public void setHDStatus(String serviceName, boolean isOpenHD) {
        if ("Prime".equals(serviceName)) {
            LPMSAmazonMusicAction.INSTANCE.sendHDStatus2Device(isOpenHD);
        }
    }

    @Override
    public void setAtmosStatus(String serviceName, boolean isOpenAtmos) {
        if ("Prime".equals(serviceName)) {
            LPMSAmazonMusicAction.INSTANCE.sendAtmosStatus2Device(isOpenAtmos);
        }
    }

    @Override
    public boolean showLPMSDBView() {
        return false;
    }

    @Override
    public void createNewPlaylist(String playlistName) {

    }

    @Override
    public boolean isPlaylistExist(String playlistName) {
        return false;
    }

    @Override
    public void addSongToPlaylist(String playlistName, LPPlayMusicList lpPlayMusicList) {

    }

    /**
     * Returns the application's language-specific context so that library strings follow the app's
     * language setting.
     */
    @Override
    public Context getAppLanguageContext() {
        return ZentaliaApplication.me.mAppLanguageContext;
    }

    @Override
    public void devicePreset(String playIndex, LPMSDevicePresetCallback lpmsDevicePresetCallback) {

    }

    @Override
    public void deletePreset(String playIndex, LPMSDevicePresetCallback lpmsDevicePresetCallback) {

    }

    /**
     * Queues the first track of the list to play next. It checks whether that track is already
     * playing, then browses the device queue. If the track is found there, it is removed and
     * appended again, otherwise it is appended. Toasts report the outcome. The list needs an
     * account, a header and at least one item.
     */
    @Override
    public void playNext(final Activity activity, LPPlayMusicList playlist) {
        if (playlist == null) {
            return;
        }
        LPAccount lpAccount = playlist.getAccount();
        if (lpAccount == null) {
            return;
        }
        if (playlist.getHeader() == null) {
            return;
        }
        final List<LPPlayItem> lpPlayItemList = playlist.getList();
        if (lpPlayItemList == null || lpPlayItemList.isEmpty()) {
            return;
        }

        final LPAccount playlistAccount = lpAccount;
        final LPPlayItem lpPlayItem = lpPlayItemList.get(0);

        // Any failure while reading the current device's track, such as a null device or
        // devInfoExt, is caught, and the method carries on to the queue path.
        try {
            AlbumInfo deviceTrack = ZentaliaApplication.me.CurrentDevice.devInfoExt.getAlbumInfo();
            // When the first item is the track playing now, the user is told so and the queue is
            // left untouched.
            if (compareSong(playlistAccount.getSource(), lpPlayItem, deviceTrack)) {
                ZentaliaApplication.me.toastMessage(activity, true, SkinResourcesUtils.getString("content_The_music_is_playing"));
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The wait dialog opened here is closed in each callback that shows a toast.
        LPMSCommonUtils.showWaitDlg(activity, 10 * 1000);
        // Created fresh for each call and filled inside the browse callback, which can only reach
        // it because it is final.
        final List<AlbumInfo> currentQueueList = new ArrayList<>();
        MusicPushHelper.browseCurrentQueue(new DlnaServiceProvider.IQueryCurrentQueue() {
            @Override
            public void onSuccess(SourceCurrentQueueItem currentQueueItem) {
                // An empty or missing queue returns from the callback without appending anything.
                if (currentQueueItem == null || currentQueueItem.tracksList == null || currentQueueItem.tracksList.isEmpty()) {
                    return;
                }
                for (AlbumInfo albumInfo : currentQueueItem.tracksList) {
                    if (albumInfo != null) {
                        // A track with neither creator nor artist gets the "<unknown>" placeholder
                        // in both fields. The queue's own AlbumInfo objects are changed, not
                        // copies.
                        if (TextUtils.isEmpty(albumInfo.creator) && TextUtils.isEmpty(albumInfo.artist)) {
                            albumInfo.creator = "<unknown>";
                            albumInfo.artist = "<unknown>";
                        }
                        currentQueueList.add(albumInfo);
                    }
                }
                if (currentQueueList.isEmpty()) {
                    return;
                }

                // A 1-based position that counts over the non-null tracks collected above. For
                // example, a match on the third collected track gives index 3, and
                // removeTracksInQueue(3, 3) removes that single entry.
                int index = 1;
                for (AlbumInfo albumInfo : currentQueueList) {
                    if (compareSong(playlistAccount.getSource(), lpPlayItem, albumInfo)) {
                        // already in the queue: remove it first, then append it again
                        MusicPushHelper.removeTracksInQueue(index, index, new IDlnaQueryListener() {
                            @Override
                            public void onSuccess(Map datamap) {
                                // The append request describes the same queue source that the
                                // device reported. Name and SearchUrl are decoded from their queue
                                // XML form before use, and isRadio is always false here.
                                SourceItemBase base = new SourceItemBase();
                                base.Name = XmlUtilPlayQueue.Decode(currentQueueItem.Name);
                                base.Source = currentQueueItem.Source;
                                base.SearchUrl = XmlUtilPlayQueue.Decode(currentQueueItem.SearchUrl);
                                base.isRadio = false;
                                base.Quality = currentQueueItem.Quality;

                                String xmlAdd = "";
                                // In this path, a source other than Tidal, Prime, Qobuz or
                                // Rhapsody falls back to createAddToQueueXml.
                                if ("Tidal".equalsIgnoreCase(playlistAccount.getSource())) {
                                    xmlAdd = PlayQueueXmlCreator.createAddToQueueXml(base, Collections.singletonList(lpPlayItem));
                                } else if ("Prime".equalsIgnoreCase(playlistAccount.getSource())) {
                                    xmlAdd = LPMSAmazonMusicAction.INSTANCE.getAppendXml(base, playlist);
                                } else if ("Qobuz".equalsIgnoreCase(playlistAccount.getSource())) {
                                    base.requestQuality = LPMSQobuzAction.INSTANCE.getRequestQuality();
                                    xmlAdd = PlayQueueXmlCreator.createAddToQueueXml(base, Collections.singletonList(lpPlayItem));
                                } else if ("Rhapsody".equalsIgnoreCase(playlistAccount.getSource())) {
                                    xmlAdd = LPMSNapsterAction.INSTANCE.getAppendXml(base, lpPlayItem);
                                } else {
                                    xmlAdd = PlayQueueXmlCreator.createAddToQueueXml(base, Collections.singletonList(lpPlayItem));
                                }
                                // Runs only after the removal has succeeded, so the track is never
                                // appended while its old entry is still in the queue.
                                MusicPushHelper.appendTracksInQueueEx(xmlAdd, 1, new IDlnaQueryListener() {
                                    @Override
                                    public void onSuccess(Map datamap) {
                                        LPMSCommonUtils.closeProgDlg(activity);
                                        ZentaliaApplication.me.toastMessage(activity, true, SkinResourcesUtils.getString("content_Next_To_Play") + " " + lpPlayItem.getTrackName());
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        LPMSCommonUtils.closeProgDlg(activity);
                                        ZentaliaApplication.me.toastMessage(activity, true, SkinResourcesUtils.getString("content_Added_failed"));
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                LPMSCommonUtils.closeProgDlg(activity);
                                ZentaliaApplication.me.toastMessage(activity, true, SkinResourcesUtils.getString("content_Added_failed"));
                            }
                        });
                        // Stops the scan after the first match, so only one matching entry is
                        // removed and re-added.
                        return;
                    }
                    // Moves the position on only after a non-matching entry, which keeps index
                    // equal to the matched entry's position when the loop breaks out.
                    index++;
                }

                // Reached only when no entry matched. It builds the same source description as the
                // removal path, then appends without removing anything.
                SourceItemBase base = new SourceItemBase();
                base.Name = XmlUtilPlayQueue.Decode(currentQueueItem.Name);
                base.Source = currentQueueItem.Source;
                base.SearchUrl = XmlUtilPlayQueue.Decode(currentQueueItem.SearchUrl);
                base.isRadio = false;
                base.Quality = currentQueueItem.Quality;

                // "Prime" builds its XML from the whole playlist and "Rhapsody" from the single
                // item. Every other source uses the shared creator, and "Qobuz" first sets the
                // request quality its action reports.
                String xmlAdd = "";
                if ("Prime".equalsIgnoreCase(playlistAccount.getSource())) {
                    xmlAdd = LPMSAmazonMusicAction.INSTANCE.getAppendXml(base, playlist);
                } else if ("Rhapsody".equalsIgnoreCase(playlistAccount.getSource())) {
                    xmlAdd = LPMSNapsterAction.INSTANCE.getAppendXml(base, lpPlayItem);
                } else {
                    if ("Qobuz".equalsIgnoreCase(playlistAccount.getSource())) {
                        base.requestQuality = LPMSQobuzAction.INSTANCE.getRequestQuality();
                    }
                    xmlAdd = PlayQueueXmlCreator.createAddToQueueXml(base, Collections.singletonList(lpPlayItem));
                }
                MusicPushHelper.appendTracksInQueueEx(xmlAdd, 1, new IDlnaQueryListener() {
                    @Override
                    public void onSuccess(Map datamap) {
                        LPMSCommonUtils.closeProgDlg(activity);
                        ZentaliaApplication.me.toastMessage(activity, true, SkinResourcesUtils.getString("content_Next_To_Play") + " " + lpPlayItem.getTrackName());
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LPMSCommonUtils.closeProgDlg(activity);
                        ZentaliaApplication.me.toastMessage(activity, true, SkinResourcesUtils.getString("content_Added_failed"));
                    }
                });
            }

            // A failed queue browse ends the operation with the same failure toast as a failed
            // append.
            @Override
            public void onFailure(Throwable error) {
                LPMSCommonUtils.closeProgDlg(activity);
                ZentaliaApplication.me.toastMessage(activity, true, SkinResourcesUtils.getString("content_Added_failed"));
            }
        });
    }

    private void playSearchTrack(LPPlayMusicList lpPlayMusicList) {
    }

    @Override
    public void addToQueue(Activity activity, LPPlayMusicList lpPlayMusicList) {
    }

    private void playTrackList(LPPlayMusicList searchResultList) {
    }

    /**
     * The directory is "Liked songs" for header type 5 and "Station" for everything else,
     * including a null list or header. addToFavorite and removeFromFavorite pick the directory the
     * same way, so all three always look at the same place.
     */
    @Override
    public boolean isFavorited(LPPlayMusicList lpPlayMusicList) {
        String directoryName = "Station";
        if (lpPlayMusicList != null) {
            if (lpPlayMusicList.getHeader() != null && lpPlayMusicList.getHeader().getHeadType() == 5) {
                directoryName = "Liked songs";
            }
        }

        return LPSourceCacheManager.getInstance().selectMusicIsCachePlayMusicList(lpPlayMusicList, directoryName, "favorite");
    }

    /**
     * Writes the list to the cache and then shows the success toast whatever the cache call did.
     */
    @Override
    public void addToFavorite(LPPlayMusicList lpPlayMusicList) {
        String directoryName = "Station";
        if (lpPlayMusicList != null) {
            if (lpPlayMusicList.getHeader() != null && lpPlayMusicList.getHeader().getHeadType() == 5) {
                directoryName = "Liked songs";
            }
        }
        LPSourceCacheManager.getInstance().addMusicWithDirectoryName(directoryName, "favorite", lpPlayMusicList);
        LPMSUtil.showToast(ZentaliaApplication.me, "Favorite Success");
    }

    /**
     * Removes the list from the directory picked above, then shows the deletion toast
     * unconditionally.
     */
    @Override
    public void removeFromFavorite(LPPlayMusicList lpPlayMusicList) {
        String directoryName = "Station";
        if (lpPlayMusicList != null) {
            if (lpPlayMusicList.getHeader() != null && lpPlayMusicList.getHeader().getHeadType() == 5) {
                directoryName = "Liked songs";
            }
        }
        LPSourceCacheManager.getInstance().removeMusicWithPlayMusicList(lpPlayMusicList, directoryName, "favorite");
        LPMSUtil.showToast(ZentaliaApplication.me, "Delete Favorite Success");
    }

    /**
     * Treats two tracks as the same only when the source type, track name and track id all match.
     * The device-side type and title are trimmed first. TextUtils.equals treats two nulls as
     * equal. Any exception, such as a null des or a null title, gives false.
     */
    private boolean compareSong(String sourceType, LPPlayItem source, AlbumInfo des) {
        try {
            String trackName = source.getTrackName();
            String songId = source.getTrackId();

            if (TextUtils.equals(sourceType, des.getSourceType().trim())
                    && TextUtils.equals(trackName, des.getTitle().trim())
                    && TextUtils.equals(songId, des.getRealSongId())) {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Play-next is offered only on a current device whose play medium names a song list, network
     * or local. It is withheld while a "Prime" station is playing.
     */
    @Override
    public boolean isPlayNextEnable() {
        DeviceItem mDevice = ZentaliaApplication.me.CurrentDevice;
        if (mDevice == null) {
            return false;
        }
        DeviceInfoExt deviceInfoExt = mDevice.devInfoExt;
        if (deviceInfoExt == null) {
            return false;
        }
        if (isAMStationPlaying()) {
            return false;
        }
        String dlnaPlayMedium = deviceInfoExt.getDlnaPlayMedium();
        // contains is used rather than an exact match, so a longer medium string that includes
        // either marker still counts.
        if (!TextUtils.isEmpty(dlnaPlayMedium) && (dlnaPlayMedium.contains("SONGLIST-NETWORK") || dlnaPlayMedium.contains("SONGLIST-LOCAL"))) {
            return true;
        }
        return false;
    }

    /**
     * An empty sourceType always gives false. When nothing is playing, the answer depends only on
     * the service version being at least "1.2". When something is playing, it needs the same
     * source as the current track and a song-list medium.
     */
    @Override
    public boolean isAddToQueueEnable(String sourceType) {
        DeviceItem mDevice = ZentaliaApplication.me.CurrentDevice;
        if (mDevice == null) {
            return false;
        }
        DeviceInfoExt deviceInfoExt = mDevice.devInfoExt;
        if (deviceInfoExt == null) {
            return false;
        }
        if (isAMStationPlaying()) {
            return false;
        }
        String dlnaPlayMedium = deviceInfoExt.getDlnaPlayMedium();
        boolean playMedium = !TextUtils.isEmpty(dlnaPlayMedium) && (dlnaPlayMedium.contains("SONGLIST-NETWORK") || dlnaPlayMedium.contains("SONGLIST-LOCAL"));

        if (!TextUtils.isEmpty(sourceType)) {
            // Nothing playing means the queue holds nothing that could conflict, so only the
            // version check applies.
            if (!isNowPlaying()) {
                return LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2");
            } else {
                // Adding is allowed only into a queue of the same source. For example, a "Qobuz"
                // request while "Tidal" plays gives false even on a song-list medium.
                if (sourceType.equals(LPMSConfig.sCurrentPlaySourceType)) {
                    return playMedium;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 当前设备是否有正在播放的曲目（标题不为空）
     */
    public boolean isNowPlaying() {
        // The cast and every dereference on the way to the title sit inside the try, so a missing
        // device, devInfoExt or album info counts as nothing playing.
        try {
            String title = ((AlbumInfo) ZentaliaApplication.me.CurrentDevice.devInfoExt.albumInfo).title;
            if (TextUtils.isEmpty(title)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 是否为AM Station Radio正在播放
     */
    private boolean isAMStationPlaying() {
        DeviceItem mDevice = ZentaliaApplication.me.CurrentDevice;
        if (mDevice == null || mDevice.devInfoExt == null) {
            return false;
        }
        // The check runs only when the current play source is exactly "Prime", compared
        // case-sensitively.
        if ("Prime".equals(LPMSConfig.sCurrentPlaySourceType)) {
            String trackMetaData = mDevice.devInfoExt.getDlnaTrackMetaData();
            if (trackMetaData.contains("ratingURI")) {
                String mediaUrl = null;
                try {
                    // Takes the text between the first opening tag and the last closing tag. If a
                    // tag is missing, the substring call can throw, the catch leaves mediaUrl
                    // null, and the method returns false.
                    int start = trackMetaData.indexOf("<upnp:ratingURI>");
                    int end = trackMetaData.lastIndexOf("</upnp:ratingURI>");
                    mediaUrl = trackMetaData.substring(start + "<upnp:ratingURI>".length(), end);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Counts as a station when the extracted value matches Patterns.WEB_URL or passes
                // URLUtil.isValidUrl. Either test is enough.
                if (!TextUtils.isEmpty(mediaUrl) && (Patterns.WEB_URL.matcher(mediaUrl).matches() || URLUtil.isValidUrl(mediaUrl))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The fragment is only held here. Nothing in this class creates, clears or uses it.
     */
    public RootFragment getBrowseRootFragment() {
        return mBrowseRootFragment;
    }

    public void setBrowseRootFragment(RootFragment browseRootFragment) {
        mBrowseRootFragment = browseRootFragment;
    }

    /**
     * 监听前台到音乐服务页面和离开音乐服务页面
     */
    @Override
    public synchronized void onMusicServicePageChanged(FragmentManager fragmentManager) {
        // Decides whether a music-service page is in front from the manager's current fragments.
        // Login pages do not count, and any fragment hosted in the alarm selection screen cancels
        // the update entirely.
        if (fragmentManager == null) {
            return;
        }

        // Stays false when no qualifying fragment is found, which means leaving the service pages.
        boolean isOpened = false;
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof BaseFragment || fragment instanceof MusicServiceBase) {
                Activity activity = fragment.getActivity();
                // A qualifying fragment inside AlarmMusicSelectActivity returns at once, so
                // picking alarm music never changes the reported state.
                if (activity instanceof AlarmMusicSelectActivity) {
                    return;
                }
                // Login pages are skipped rather than ending the scan, so a later non-login
                // service fragment can still mark the page as open.
                if (isLoginPage(fragment)) {
                    continue;
                }
                isOpened = true;
                break;
            }
        }
        // The SDK helper hears only about transitions, so repeated calls with the same fragment
        // set send nothing.
        if (isShow != isOpened) {
            isShow = isOpened;
            ZentaliaApplication.me.mSDKHelper.setMusicServiceOpened(isShow);
        }
    }

    /**
     * 是否为登录页面
     */
    private boolean isLoginPage(Fragment fragment) {
        // Nine fragment types count as login pages. A page of a new service should be added to
        // this chain to keep it from being reported as an open service page.
        boolean isLoginPage = fragment instanceof FragQobuzLoginWeb;
        isLoginPage = isLoginPage || fragment instanceof FragAMLogin;
        isLoginPage = isLoginPage || fragment instanceof FragTidalLogin;
        isLoginPage = isLoginPage || fragment instanceof FragRhapsodyLogin;
        isLoginPage = isLoginPage || fragment instanceof FragCalmRadioLogin;
        isLoginPage = isLoginPage || fragment instanceof FragTuneInWeb;

        isLoginPage = isLoginPage || fragment instanceof NFragTabLoginRequestPage;
        isLoginPage = isLoginPage || fragment instanceof NFragTabSignUp;
        isLoginPage = isLoginPage || fragment instanceof NFragTabIndexPage;
        return isLoginPage;
    }
}
