/*
 * Main screen that hosts the device and browse tabs (through navigate and mCurrentTab from
 * DeviceLoserFragmentActivity) and connects app-wide events to them. onCreate registers the
 * activity as an EventBus subscriber and as an Observer on three observables, and onDestroy
 * removes all of these. Hardware volume keys, and RxBus volume events that arrive while the app is
 * in the background, go to adjustDeviceVolume. The back key follows a fixed order of fallbacks
 * that ends in a press-twice-to-exit rule. Observer messages switch tabs, open more-menu views, or
 * refresh the current-queue cache that is kept per selected device through a DLNA browse.
 */
package com.galsaza.view.pagesmsccontent;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.AppUtils;
import com.quavorio.bar.app.R;
import com.quavorio.bean.CommonEvent;
import com.quavorio.utils.Utils;
import com.zentalia.baseui.FragmentTabUtils;
import com.rxjava.rxlife.RxLife;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.lan.LocaleLanConfigUtil;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmslib.LPMSHelperImpl;
import com.galsaza.action.skin.ResourcesUtils;
import com.galsaza.action.skin.SkinInstaller;
import com.galsaza.action.skin.SkinPkgManager;
import com.galsaza.app.IInitView;
import com.galsaza.app.WAActivityManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.EventMessageItem;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.model.playviewmore.MessageMoreCurrentObject;
import com.galsaza.model.playviewmore.MessageMoreObject;
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue;
import com.galsaza.model.playviewmore.PlayMoreOption;
import com.galsaza.model.rightfrag_obervable.MenuRightFragInstaller;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.PermissionUtil;
import com.galsaza.utils.SDKINTVersionUtils;
import com.galsaza.utils.cloudRequest.model.AppUpdateResponse;
import com.galsaza.utils.rxjava.RxBus;
import com.galsaza.utils.rxjava.RxBusEventType;
import com.galsaza.view.pagesdevcenter.local.FAQFragment;
import com.galsaza.view.pagesdevcenter.local.LogoFragment;
import com.galsaza.view.pagesdevconfig.devicesForceOTA.view.AppUpdatePopupView;
import com.galsaza.view.pagesmsccenter.NewPlayControlFragment;
import com.galsaza.view.pagesmsccenter.more.PlayMoreFactory;
import com.galsaza.view.pagesmsccenter.more.PlayMoreUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.menu_favorite.FragMenuContentFavorite;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzLoginWeb;
import com.galsaza.view.pagesmsccontent.qobuz.options.streaming.FragStreaming;

import config.GlobalConstant;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.teleal.cling.support.playqueue.callback.xml.XmlUtilPlayQueue;

/**
 * Implements Observer so that update() receives album, more-menu and current-queue messages from
 * the observables registered in onCreate.
 */
public class MusicContentPagersActivity extends DeviceLoserFragmentActivity implements IInitView, Observer {
    View cview;
    FragMenuContentCT contentPlayCtrl = null;
    FragMenuContentFavorite contentFavorite = null;
    /**
     * Set to the newest instance in onCreate; onEvent clears the fragment stack through this
     * reference.
     */
    public static MusicContentPagersActivity me;
    /**
     * True from onPause until the next onResume.
     */
    public static boolean contentPagePaused = false;
    public static boolean isShowing;
    /**
     * Becomes true once the user confirms or cancels the update popup; while it is false, each
     * onResume calls initDelayJob.
     */
    private boolean bOnceShowDlg = false;
    /**
     * While true, showAppUpdateDialog returns without showing anything.
     */
    private boolean isActivityOnPause = false;
    /**
     * Set to true when the popup is first shown and not reset in this class, so each instance
     * shows the popup at most once.
     */
    private boolean showAppUpdateDialog = false;
    /**
     * Language captured in attachBaseContext; onResume compares it with the current default
     * language.
     */
    private String lastLan = "";

    // what == 1: show obj as a toast message
    public static Handler g_mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // Messages with any other what value are ignored; obj must be a String, or the cast
            // throws ClassCastException.
            if (message.what == 1) {
                WAApplication.me.toastMessage(null, true, (String) message.obj);
            }
        }
    };

    /**
     * Wraps the base context in the app's chosen language before the activity uses it, and stores
     * the wrapped context on the application so that onResume and onEvent can reapply the language
     * to that same context. A null context is passed straight to super.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        if (newBase == null) {
            super.attachBaseContext(newBase);
        } else {
            Context changeAppLan = LocaleLanConfigUtil.INSTANCE.changeAppLan(newBase);
            WAApplication.me.mAppLanguageContext = changeAppLan;
            lastLan = LocaleLanConfigUtil.INSTANCE.getDefaultAppLan();
            super.attachBaseContext(changeAppLan);
        }
    }

    /**
     * Extra key set by resumeDashboard; only its presence is checked, and its boolean value is
     * never read.
     */
    public static String AFTER_OOBE_FROM_ADD_PRODUCT = "AFTER_OOBE_FROM_ADD_PRODUCT";

    /**
     * When an existing instance receives an intent carrying the post-setup extra, it records tab 0
     * in mCurrentTab and switches to it; other intents change nothing here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.hasExtra(AFTER_OOBE_FROM_ADD_PRODUCT)) {
            mCurrentTab = 0;
            navigate(mCurrentTab);
        }
    }

    /**
     * The window is decorated before super.onCreate, and every observer added here has a matching
     * removal in onDestroy. If the intent carries FROM_GBMAIN_MUSIC, the method shows that string
     * as a toast, shows a progress dialog for one second and returns early, so that instance never
     * sets up the background volume subscription.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Utils.decorateHarmanWindow(this);
        super.onCreate(savedInstanceState);
        LogsUtil.i("UI", "page=" + getClass().getSimpleName() + ":onCreate");

        // register
        EventBus.getDefault().register(this);

        // Assigned before the observers are added, so anything reaching this activity through me
        // already finds it set.
        me = this;
        WAApplication.startApp = true;
        initView();

        // 添加到activity管理中
        WAActivityManager.me().addActivity(this);
        // From here on, update() is called for notifications from these three sources until
        // onDestroy deletes the observers.
        AlbumMetadataUpdater.me().addObserver(this);
        MenuRightFragInstaller.getInstance().addObserver(this);
        PlayMoreOption.getInstance().addObserver(this);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("FROM_GBMAIN_MUSIC")) {
            String show = intent.getStringExtra("FROM_GBMAIN_MUSIC");
            WAApplication.me.toastMessage(this, true, show);
            WAApplication.me.showProgDlg(this, true, SkinResourcesUtils.getString("content_Please_wait"));
            // The progress dialog is hidden 1000 ms later from the uihd queue.
            uihd.postDelayed(() -> WAApplication.me.showProgDlg(this, false, ""), 1000);
            return;
        }

        // 应用在后台时，根据RxBus音量事件调节当前设备音量
        RxBus.Companion.getInstance().asFlowable()
                .filter(event -> !AppUtils.isAppForeground())
                .debounce(150, TimeUnit.MILLISECONDS)
                .as(RxLife.as(this))
                .subscribe(event -> {
                    // Only events from the background reach this point because of the filter.
                    // debounce keeps just the last event of any burst arriving within 150 ms, so
                    // rapid repeats cause one change. The subscription is bound to this activity's
                    // lifecycle through RxLife, and nothing happens while no device is current.
                    DeviceItem deviceItem = WAApplication.me.CurrentDevice;
                    if (deviceItem == null) {
                        return;
                    }
                    RxBusEventType eventType = event.getEventType();
                    if (eventType == RxBusEventType.VOLUME_UP) {
                        adjustDeviceVolume(KeyEvent.KEYCODE_VOLUME_UP, GlobalConstant.deltaVolume, null);
                    } else if (eventType == RxBusEventType.VOLUME_DOWN) {
                        adjustDeviceVolume(KeyEvent.KEYCODE_VOLUME_DOWN, GlobalConstant.deltaVolume, null);
                    } else if (eventType == RxBusEventType.VOLUME_SET) {
                        // VOLUME_SET carries an absolute Integer target, which is turned into a
                        // relative step from the device's current DLNA volume. Example: target 30
                        // with current 45 gives delta 15 and a VOLUME_DOWN step of 15; equal
                        // values send nothing.
                        int volume = (Integer) event.getEventObject();
                        int currentVolume = deviceItem.devInfoExt.getDlnaCurrentVolume();
                        int delta = Math.abs(volume - currentVolume);
                        if (volume > currentVolume) {
                            adjustDeviceVolume(KeyEvent.KEYCODE_VOLUME_UP, delta, null);
                        } else if (volume < currentVolume) {
                            adjustDeviceVolume(KeyEvent.KEYCODE_VOLUME_DOWN, delta, null);
                        }
                    }
                });
    }

    /**
     * Shows the update popup only while the activity is not paused, only when the response and its
     * result are non-null, and only once per instance. Either button sets bOnceShowDlg, so later
     * resumes stop calling initDelayJob.
     */
    private void showAppUpdateDialog(AppUpdateResponse appUpdate) {
        LogsUtil.d("OTA", "showAppUpdateDialog:showAppUpdateDialog=" + showAppUpdateDialog);
        if (isActivityOnPause) {
            return;
        }
        if (appUpdate != null && appUpdate.getResult() != null) {
            if (showAppUpdateDialog) {
                //已经显示弹窗了，不需要再显示
                return;
            }
            // Set before the popup is built, so a second call made while it is showing returns
            // early.
            showAppUpdateDialog = true;

            AppUpdatePopupView alert = new AppUpdatePopupView(this, new AppUpdatePopupView.Listener() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    bOnceShowDlg = true;
                    // When the response gives no store URI, falls back to a store details URI
                    // built from this app's package name.
                    String storeUrl = appUpdate.getResult().getStoreUri();
                    if (TextUtils.isEmpty(storeUrl))
                        storeUrl = "market://details?id=" + AppUtils.getAppPackageName();

                    // Any exception from parsing the URI or starting the view intent, such as no
                    // app handling it, is caught and only printed.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(storeUrl));

                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    bOnceShowDlg = true;
                }
            });
            alert.setVersion(appUpdate);
            alert.show(this);
        }
    }

    /**
     * Rebuilds the stored language context when the default language differs from the one captured
     * in attachBaseContext and no locale language is set. It then clears the paused flags, runs a
     * device search if the app was asleep in the background, and queues the location permission
     * check.
     */
    @Override
    protected void onResume() {

        super.onResume();
        String currentLan = LocaleLanConfigUtil.INSTANCE.getDefaultAppLan();
        // Example: lastLan is captured as one language and the system default changes while the
        // activity is paused; with getLocaleLan empty the context is rebuilt, and with a non-empty
        // getLocaleLan the change is ignored.
        if (!TextUtils.equals(lastLan, currentLan) && TextUtils.isEmpty(LocaleLanConfigUtil.INSTANCE.getLocaleLan())) {
            Context context = LocaleLanConfigUtil.INSTANCE.changeAppLan(WAApplication.me.mAppLanguageContext);
            WAApplication.me.mAppLanguageContext = context;
        }
        contentPagePaused = false;
        isActivityOnPause = false;
        if (!bOnceShowDlg) {
            initDelayJob();
        }
        LinkDeviceAddActivity.isDirectLink = false;
        ((WAApplication) getApplication()).openMultiLock();
        // refreshDevice clears backgroundSleep itself after 500 ms, so a quick second resume can
        // search again.
        if (WAApplication.backgroundSleep) {
            refreshDevice();
        }

        // Posted to uihd with delay 0, so the permission check runs later from the handler queue
        // rather than inside onResume.
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                locationPermission();
            }
        }, 0);

    }

    /**
     * If fine location is not granted, shows the permission dialog unless one is already showing,
     * so repeated resumes do not stack dialogs. Once the permission is granted, any open dialog is
     * dismissed.
     */
    private void locationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            if (PermissionUtil.isShowDiglog()) {
                return;
            }
            PermissionUtil.showPermissionDialog(this);
        } else {
            PermissionUtil.dismissPermissionDialog();
        }
    }

    /**
     * Forwards the raw result to EventBus subscribers as a Permission_Location_Type
     * EventMessageItem whose message is a map with keys CODE, PERMISSIONS and GRANTRESULTS; this
     * activity takes no other action on the result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogsUtil.i("Device-Setting", "MusicContentPagersActivity onRequestPermissionsResult permissions: " + Arrays.toString(permissions));
        EventMessageItem item = new EventMessageItem();
        Map map = new HashMap();
        map.put("CODE", requestCode);
        map.put("PERMISSIONS", permissions);
        map.put("GRANTRESULTS", grantResults);
        item.setType(EventMessageItem.MessageType.Permission_Location_Type);
        item.setMessage(map);
        EventBus.getDefault().post(item);
    }

    /**
     * Sets the paused flags before super.onPause. On Android S and later, the permission dialog is
     * dismissed if Bluetooth scan or connect is not granted; below S, it is dismissed if fine
     * location is not granted.
     */
    @Override
    protected void onPause() {
        contentPagePaused = true;
        isActivityOnPause = true;
        if (SDKINTVersionUtils.INSTANCE.isBuildVersionAtLeastS()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                PermissionUtil.dismissPermissionDialog();
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                PermissionUtil.dismissPermissionDialog();
            }

        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Delegates to FragMenuContentCT to hide its control views for this activity.
     */
    @SuppressWarnings("deprecation")
    public void resetPlayingPageData() {
        FragMenuContentCT.hideControlViews(this);
    }

    /**
     * Undoes every registration made in onCreate, then calls destroyAllBack and exitApp on the
     * application.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy", ">>>>>>>>>>>onDestroy" + this.getClass().getSimpleName());
        EventBus.getDefault().unregister(this);
        AlbumMetadataUpdater.me().deleteObserver(this);
        MenuRightFragInstaller.getInstance().deleteObserver(this);
        PlayMoreOption.getInstance().deleteObserver(this);
        WAApplication.me.destroyAllBack();
        WAApplication.me.exitApp();
    }

    /**
     * Empties the supplied list (a null list is allowed), looks up four skin label strings and
     * returns 0.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected int supplyTabs(List<TabInfo> tabs) {
        if (null != tabs)
            tabs.clear();

        SkinResourcesUtils.getString("adddevice_Favorites");
        SkinResourcesUtils.getString("NewDeviceList_Browse");
        SkinResourcesUtils.getString("NewDeviceList_Device");
        SkinResourcesUtils.getString("NewDeviceList_Settings");

        return 0;
    }

    /**
     * Compares the skin-resolved content background colour with the built-in resource colour. Only
     * when the two are equal does it reload the last skin pack and, on success, notify skin
     * listeners; the start and failure callbacks do nothing.
     */
    public void WisoundDetectPacketError() {
        int colorInt = ResourcesUtils.getColor(WAApplication.me, R.color.color_content_bg, "color_content_bg");
        if (WAApplication.me.getResources().getColor(R.color.color_content_bg) == colorInt) {
            WAApplication.me.sa.loadLastSkinPacks(new SkinPkgManager.ILoadSkinCallBack() {

                @Override
                public void startLoadSkin() {

                }

                @Override
                public void loadSkinSuccess(String currSkinId, Resources resources, String path) {
                    SkinInstaller.me().notifySkinChanged();
                }

                @Override
                public void loadSkinFailure() {

                }

            });
        }

    }


    /**
     * Volume keys are tried first, and when adjustDeviceVolume reports the key as handled, that
     * result is returned at once. Back is then handled in this order: the expanded play panel, the
     * browse tab's child back stack, the activity back stack, and finally the press-twice exit.
     * Any other key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            LogsUtil.d("Device-Setting", "MusicContentPagersActivity KeyEvent: VOLUME_DOWN, deltaVolume: " + GlobalConstant.deltaVolume);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            LogsUtil.d("Device-Setting", "MusicContentPagersActivity KeyEvent: VOLUME_UP, deltaVolume: " + GlobalConstant.deltaVolume);
        }
        boolean volFlag = adjustDeviceVolume(keyCode, GlobalConstant.deltaVolume, event);
        if (volFlag) {
            return volFlag;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Applies when the panel is expanded and isPlayPrime is set. If the back stack has
            // entries, back only collapses the panel and returns false; otherwise it uses the same
            // press-twice exit as onBackClicked and returns true.
            if (FragMenuContentCT.g_isSlidingUpPanelCollapsed == false && NewPlayControlFragment.isPlayPrime == true) {

                int cnt = getSupportFragmentManager().getBackStackEntryCount();

                if (cnt > 0) {
                    showSlidingUpPanel(false);
                    return false;
                }
                long millis = System.currentTimeMillis();
                // Example: presses at 10000 ms and 11500 ms are 1500 ms apart, which is at most
                // 2000, so the second press exits and resets keybackMillis to 0. A press at 13000
                // ms after one at 10000 ms only moves the timestamp and shows the toast again.
                if (millis - keybackMillis <= 2000) {
                    keybackMillis = 0;
                    WAApplication.me.destroyAllBack();
                    WAApplication.me.exitApp();

                } else {
                    keybackMillis = millis;
                    String str_again = getString(com.galsaza.R.string.content_Exit_application__please_press_Back_Key_again);
                    ComponentToastKt.showToast(str_again, ContextCompat.getColor(this, R.color.fg_activate), null, true);
                }
                return true;
            }

            // On tab 1, the browse root fragment's own child stack is popped first while the
            // fragment is added and has entries.
            if (mCurrentTab == 1 && LPMSHelperImpl.getInstance().getBrowseRootFragment() != null
                    && LPMSHelperImpl.getInstance().getBrowseRootFragment().isAdded()
                    && LPMSHelperImpl.getInstance().getBrowseRootFragment().getChildFragmentManager().getBackStackEntryCount() > 0) {
                FragmentTabUtils.popBack(LPMSHelperImpl.getInstance().getBrowseRootFragment());
                return false;
            }

            FragmentManager fragmentManagerRoot = getSupportFragmentManager();
            int count = fragmentManagerRoot.getBackStackEntryCount();
            if (count > 0) {
                // When the topmost fragment is the login web page fragment, back goes to the exit
                // rule and returns true instead of popping.
                List<Fragment> fragList = fragmentManagerRoot.getFragments();
                int len = fragList.size();
                if (len > 0) {
                    Fragment frag = (Fragment) fragList.get(len - 1);
                    if (frag instanceof FragQobuzLoginWeb) {
                        return onBackClicked();
                    }
                }

                // The fragment in the vfrag_setting container gets its onBackKeyDown hook before
                // the pop, and exactly one pop is scheduled whatever type it is.
                Fragment frag = fragmentManagerRoot.findFragmentById(com.galsaza.R.id.vfrag_setting);
                if (null != frag) {
                    if (frag instanceof LogoFragment) {
                        ((LogoFragment) frag).onBackKeyDown();
                    } else if (frag instanceof FAQFragment) {
                        ((FAQFragment) frag).onBackKeyDown();
                    } else if (frag instanceof FragTabBackBase) {
                        ((FragTabBackBase) frag).onBackKeyDown();
                    }
                }
                fragmentManagerRoot.popBackStack();
                return false;
            }
            // With nothing left to pop, back falls through to the press-twice exit; its result is
            // ignored and false is returned.
            onBackClicked();
        }
        return false;
    }

    /**
     * Uses the same 2000 ms press-twice rule as the panel branch of onKeyDown and shares
     * keybackMillis with it; returns true on both paths.
     */
    private boolean onBackClicked() {
        long millis = System.currentTimeMillis();
        if (millis - keybackMillis <= 2000) {
            keybackMillis = 0;
            WAApplication.me.destroyAllBack();
            WAApplication.me.exitApp();

        } else {
            keybackMillis = millis;
            String str_again = getString(com.galsaza.R.string.content_Exit_application__please_press_Back_Key_again);
            ComponentToastKt.showToast(str_again, ContextCompat.getColor(this, R.color.fg_activate), null, true);
        }
        return true;
    }

    /**
     * Time of the last back press not yet confirmed by a second one; 0 after an exit or before any
     * press.
     */
    long keybackMillis = 0;

    public void slideSourcePage() {
        navigate(1);
    }

    /**
     * Resets browse-service mode and the tab background before switching to tab 1.
     */
    public void openMenu(boolean toggle) {
        isBrowseMusicService = false;
        changeTabBackground();
        navigate(1);
    }

    public void showContent(boolean toggle) {
        navigate(1);

    }

    /**
     * Switches to tab 0 and sets the indicator's selected menu count to 1.
     */
    public void openRTMenu(boolean toggle) {

        navigate(0);
        getIndicator().mMenuSelectedCount = 1;

    }

    public void showSlidingUpPanel(boolean bShow) {
        FragMenuContentCT.showSlidingUpPanel(this, bShow);
    }

    /**
     * Returns to the device tab only when no device is current, or when the current device is no
     * longer listed and no other device is online. If the current device is still listed, or any
     * device remains, the current tab is kept.
     */
    @Override
    protected void notifyDeviceLosed() {
        super.notifyDeviceLosed();
        DeviceItem cur = WAApplication.me.CurrentDevice;

        if (null == cur) {
            LogsUtil.i("MUZO-UI", "Current Device lost");
            openRTMenu(true);
            return;
        }

        if (WAUpnpDeviceManager.me().hasDeviceItem(cur)) {
            return;
        }

        int cnt = WAUpnpDeviceManager.me().getCount();
        if (cnt > 0) {
            return;
        }

        LogsUtil.i("MUZO-UI", "No Online Devices");
        openRTMenu(true);
    }

    /**
     * Marks a refresh in progress and starts a UPnP search if the search helper exists. 500 ms
     * later it clears needLoading for the devices recorded in refreshUUIDMap, resets the refresh
     * flag, the map and backgroundSleep, and notifies device-added listeners. refreshNeedLoading
     * must run before the map is cleared, because it walks the map's keys.
     */
    private void refreshDevice() {
        WAApplication.isRefreshDevice = true;
        WAApplication mApplication = (WAApplication) getApplication();
        if (mApplication.upnptempl != null) {
            mApplication.upnptempl.executeUpnpSearch();
        }
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshNeedLoading();
                WAApplication.isRefreshDevice = false;
                WAApplication.refreshUUIDMap.clear();
                WAApplication.backgroundSleep = false;
                MenuRightFragInstaller.getInstance().notifyDevice_Added();

            }
        }, 500);
    }

    /**
     * UUIDs in the map with no matching device item are skipped.
     */
    private void refreshNeedLoading() {
        Set<String> curDevicesKey = WAApplication.refreshUUIDMap.keySet();
        for (String uuid : curDevicesKey) {
            DeviceItem curDevice = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid);
            if (curDevice != null) {
                curDevice.needLoading = false;
            }
        }
    }

    public void withWaiting3sShowing() {
        // Expands the sliding play panel immediately.
        showSlidingUpPanel(true);
    }

    /**
     * Waits 8 s on a new Timer thread and cancels the timer on the first run. It then shows a
     * centred load-failure toast unless the current album's source type contains the station
     * marker. A missing device, device info or album info skips the toast.
     */
    public void setStationPlayStatus() {

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                DeviceItem item = WAApplication.me.CurrentDevice;
                if (null == item)
                    return;
                if (null == item.devInfoExt)
                    return;
                if (null == item.devInfoExt.albumInfo)
                    return;
                if (!item.devInfoExt.albumInfo.getSourceType().contains("TuneIn")) {
                    String str = SkinResourcesUtils.getString("playview_Load_fail");
                    WAApplication.me.toastMessage(MusicContentPagersActivity.this, true, str, Gravity.CENTER);
                }
            }
        }, 8 * 1000);
    }

    /**
     * Synchronized on this activity. Resets browse-service mode and the tab background, then pops
     * the activity back stack one entry at a time with popBackStackImmediate until it is empty; a
     * pop that throws stops the loop. If entries still remain, the second loop schedules a single
     * inclusive pop of the whole stack and leaves.
     */
    public synchronized void clearFragmentStack() {

        isBrowseMusicService = false;
        changeTabBackground();

        FragmentManager root = getSupportFragmentManager();
        if (root == null) {
            return;
        }

        while (true) {
            if (root != null && root.getBackStackEntryCount() > 0) {
                try {
                    root.popBackStackImmediate();
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            } else {
                break;
            }
        }

        while (true) {
            if (root != null && root.getBackStackEntryCount() > 0) {
                try {
                    root.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            } else {
                break;
            }
        }

    }

    /**
     * Dispatches on the message type. An album slide-to-device-list message posts a switch to tab
     * 0. A more-menu message clears the stacks and then opens the requested view. A current-queue
     * message refreshes or patches the cached queue. Any other argument, or any unlisted type
     * string, does nothing further.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof MessageAlbumObject) {
            if (((MessageAlbumObject) arg).getType() == MessageAlbumType.TYPE_SLIDE_TO_DEVICELIST) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        navigate(0);
                    }
                });
            }

        } else if (arg instanceof MessageMoreObject) {

            // The back stack is cleared here, before the posted block runs from uihd with delay 0.
            clearFragmentStack();
            MessageMoreObject spittedMessageObject = (MessageMoreObject) arg;

            uihd.postDelayed(() -> {
                showContent(true);
                FragTabUtils.clearHiding();
                FragTabUtils.clearFragmentStack(MusicContentPagersActivity.this);
                FragTabUtils.removeAllContentView(MusicContentPagersActivity.this);
                // Concatenating with an empty string turns a null message into the text null
                // rather than throwing.
                String message = "" + spittedMessageObject.getMessage();
                if (spittedMessageObject.getType().equals("Action_Show_Artist")) {
                    PlayMoreFactory.createPlayMoreManager(message, false).ViewArtist(MusicContentPagersActivity.this);
                } else if (spittedMessageObject.getType().equals("Action_Show_PlayList")) {
                    PlayMoreFactory.createPlayMoreManager(message, false).AddToPlayList(MusicContentPagersActivity.this);
                } else if (spittedMessageObject.getType().equals("Action_Show_Album")) {
                    PlayMoreFactory.createPlayMoreManager(message, false).ViewAlbum(MusicContentPagersActivity.this);
                } else if (spittedMessageObject.getType().equals("ACTION_Show_Qobuze_quatily")) {
                    // The streaming-quality view is added to the browse root fragment instead of
                    // being built from the message.
                    FragmentTabUtils.addFragment(LPMSHelperImpl.getInstance().getBrowseRootFragment(), new FragStreaming(), true);
                }
            }, 0);
        } else if (arg instanceof MessageMoreCurrentObject) {
            MessageMoreCurrentObject spittedMessageObject = (MessageMoreCurrentObject) arg;
            // Action_Current_Change re-reads the whole queue from the device; Action_index_change
            // only rewrites the stored play index.
            if (spittedMessageObject.getType().equals("Action_Current_Change")) {
                getCurrentQueue();
            } else if (spittedMessageObject.getType().equals("Action_index_change")) {
                updatePlayIndex("" + spittedMessageObject.getMessage());
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

    }

    /**
     * Asks the selected device's DLNA helper to browse CurrentQueue. On success it parses the
     * QueueContext text with plain string searches into a PlayMoreCurrentQueue and saves it under
     * selectedUUID. A missing helper, a null map, a missing key or a failure saves nothing.
     */
    public void getCurrentQueue() {
        DlnaServiceProvider dlanHelper = DlnaServiceProviderPool.me().getDlanHelper(WAApplication.me.selectedUUID);
        if (dlanHelper == null) {
            return;
        }
        dlanHelper.makeDlnaBrowseQueue("CurrentQueue", new IDlnaQueryListener() {

            @Override
            public void onSuccess(Map obj) {
                if (obj == null) {
                    return;
                }

                if (obj.containsKey("QueueContext")) {
                    PlayMoreCurrentQueue playMoreCurrentQueue = new PlayMoreCurrentQueue();
                    String data = obj.get("QueueContext").toString();
                    String SearchUrl = "";
                    // Each field takes the text from its opening tag up to its closing tag and
                    // then strips the opening tag; only the first occurrence counts. Example:
                    // <LastPlayIndex>5</LastPlayIndex> gives the substring <LastPlayIndex>5 and
                    // then 5.
                    if (data.contains("<SearchUrl>") && data.contains("</SearchUrl>")) {
                        SearchUrl = data.substring(data.indexOf("<SearchUrl>"), data.indexOf("</SearchUrl>")).replace("<SearchUrl>", "");
                    }

                    // URL is used only when SearchUrl is absent or empty; whichever value is
                    // chosen is passed through XmlUtilPlayQueue.Decode.
                    if (TextUtils.isEmpty(SearchUrl)) {
                        if (data.contains("<URL>") && data.contains("</URL>")) {
                            SearchUrl = data.substring(data.indexOf("<URL>"), data.indexOf("</URL>")).replace("<URL>", "");
                        }
                    }

                    playMoreCurrentQueue.setSearch_url(XmlUtilPlayQueue.Decode(SearchUrl));

                    // Defaults when a tag is missing: LastPlayIndex 1, CurrentPage, TotalPages and
                    // TrackNumber 0, and every other field empty.
                    String LastPlayIndex = "1";
                    if (data.contains("<LastPlayIndex>") && data.contains("</LastPlayIndex>")) {
                        LastPlayIndex = data.substring(data.indexOf("<LastPlayIndex>"), data.indexOf("</LastPlayIndex>")).replace("<LastPlayIndex>", "");
                    }
                    playMoreCurrentQueue.setLastPlayIndex(LastPlayIndex);

                    String CurrentPage = "0";
                    if (data.contains("<CurrentPage>") && data.contains("</CurrentPage>")) {
                        CurrentPage = data.substring(data.indexOf("<CurrentPage>"), data.indexOf("</CurrentPage>")).replace("<CurrentPage>", "");
                    }
                    playMoreCurrentQueue.setCurrentpage(CurrentPage);

                    String TotalPages = "0";
                    if (data.contains("<TotalPages>") && data.contains("</TotalPages>")) {
                        TotalPages = data.substring(data.indexOf("<TotalPages>"), data.indexOf("</TotalPages>")).replace("<TotalPages>", "");
                    }
                    playMoreCurrentQueue.setTotalpages(TotalPages);

                    String Login_username = "";
                    if (data.contains("<Login_username>") && data.contains("</Login_username>")) {
                        Login_username = data.substring(data.indexOf("<Login_username>"), data.indexOf("</Login_username>")).replace("<Login_username>", "");
                    }
                    playMoreCurrentQueue.setLoginUserName(Login_username);

                    String ListName = "";
                    if (data.contains("<ListName>") && data.contains("</ListName>")) {
                        ListName = data.substring(data.indexOf("<ListName>"), data.indexOf("</ListName>")).replace("<ListName>", "");
                    }
                    playMoreCurrentQueue.setListname(ListName);

                    String SrcParent = "";
                    if (data.contains("<SrcParent>") && data.contains("</SrcParent>")) {
                        SrcParent = data.substring(data.indexOf("<SrcParent>"), data.indexOf("</SrcParent>")).replace("<SrcParent>", "");
                    }
                    playMoreCurrentQueue.setSrcParent(SrcParent);

                    String AlbumInfos = "";
                    // The Tracks text is kept raw, inner tags included, and stored as the album
                    // infos.
                    if (data.contains("<Tracks>") && data.contains("</Tracks>")) {
                        AlbumInfos = data.substring(data.indexOf("<Tracks>"), data.indexOf("</Tracks>")).replace("<Tracks>", "");
                    }
                    playMoreCurrentQueue.setAlbumInfos(AlbumInfos);

                    String Tracknum = "0";
                    if (data.contains("<TrackNumber>") && data.contains("</TrackNumber>")) {
                        Tracknum = data.substring(data.indexOf("<TrackNumber>"), data.indexOf("</TrackNumber>")).replace("<TrackNumber>", "");
                    }
                    playMoreCurrentQueue.setTracknum(Tracknum);

                    PlayMoreUtils.getInstance().saveData(WAApplication.me.selectedUUID, playMoreCurrentQueue);
                }

            }

            @Override
            public void onFailure(Throwable error) {

            }
        });

    }

    /**
     * Reads the stored queue for the selected device, replaces only LastPlayIndex, and saves the
     * queue back under the same UUID.
     */
    private void updatePlayIndex(String playIndex) {
        PlayMoreCurrentQueue playMoreCurrentQueue = PlayMoreUtils.getInstance().getData(WAApplication.me.selectedUUID);
        playMoreCurrentQueue.setLastPlayIndex(playIndex);
        PlayMoreUtils.getInstance().saveData(WAApplication.me.selectedUUID, playMoreCurrentQueue);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initUtils() {

    }

    @Override
    public void bindSlots() {

    }

    /**
     * Runs on the main thread and handles only the language-refresh string. It reapplies the
     * language to the stored context, sets FragMenuContentLT.bRefreshMenu, notifies menu
     * listeners, and clears the back stack through the static me.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if (TextUtils.equals(message, LocaleLanConfigUtil.INSTANCE.getEVENT_REFRESH_LANGUAGE())) {
            LocaleLanConfigUtil.INSTANCE.changeAppLan(WAApplication.me.mAppLanguageContext);
            FragMenuContentLT.bRefreshMenu = true;
            MenuSlideInstaller.me().notifySupportMenu();
            me.clearFragmentStack();
        }
    }

    /**
     * The back_to_home_device_list event moves the pager to page 0 with animation; other event
     * names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent event) {
        if (TextUtils.equals("back_to_home_device_list", event.getName())) {
            mPager.setCurrentItem(0, true);
        }
    }

    /**
     * Can be started from any context, so FLAG_ACTIVITY_NEW_TASK is added. When the intent reaches
     * an existing instance through onNewIntent, the extra makes it switch to tab 0; onCreate does
     * not check the extra.
     */
    public static void resumeDashboard(Context context) {
        Intent intent = new Intent(context, MusicContentPagersActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra(AFTER_OOBE_FROM_ADD_PRODUCT, true);
        context.startActivity(intent);
    }

    private void initDelayJob() {
    }

}
