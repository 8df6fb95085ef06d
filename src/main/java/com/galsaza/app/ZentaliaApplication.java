/*
 * Global Android Application that starts the app's music-source SDKs, database, logging, network
 * helpers and UPnP and mDNS device discovery, and then acts as a shared hub that other code
 * reaches through the static field me. onCreate runs a fixed sequence ending with the memory
 * cache. Discovery starts only later, when initUPNPSearch and startUpnpSearchTimer are called. A
 * multicast lock and the openMulti flag gate the periodic search, and exitApp, enterOutdoor and
 * researchDevice tear discovery down or restart it in fixed orders. The class also owns one shared
 * loading dialog, a throttled toast, a bitmap and drawable LRU cache, and per-device DLNA provider
 * lookup.
 */
package com.galsaza.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.LruCache;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.Utils;
import com.zentalia.app.LPMSConfig;
import com.zentalia.bonjour.model.ZentaLiaService;
import com.zentalia.bonjour.presenter.LPServiceCallback;
import com.zentalia.bonjour.presenter.LPServiceManager;
import com.zentalia.bonjour.utils.BonjourLog;
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager;
import com.zentalia.lpmdpkit.callback.LPPrintLogCallback;
import com.zentalia.lpmdpkit.utils.LPCustomTabsUtil;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmscalmradio.LPMSCalmRadioManager;
import com.zentalia.lpmsdbkit.LPDBManager;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.niosdk.presenter.ILPUartLogCallback;
import com.zentalia.niosdk.presenter.LPUartLogUtil;
import com.menucontroller.drawermenu.library.MenuDrawer;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmslib.LPMSHelperImpl;
import com.galsaza.action.lpmslib.LPMediaSourceProtocolImpl;
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction;
import com.galsaza.action.skin.SkinApplication;
import com.galsaza.db.DBHelper;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DlnaPlayerData;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.UpnpBrowseRegistryListener;
import com.galsaza.service.UpnpSearchTemplate;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.service.online_service.bonjour.ZentaLiaServiceReport;
import com.galsaza.service.online_service.local.LocalOnlineBroadcastReceiver;
import com.galsaza.service.online_service.sub_nsdserviece.NSDServiceManager;
import com.galsaza.utils.AlarmTimer;
import com.galsaza.utils.SDKINTVersionUtils;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.utils.Util;
import com.galsaza.utils.WiFiConnectTools;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.view.dlg.DlgLoadingProgress;
import com.galsaza.view.dlg.DlgToast;
import com.galsaza.view.pagesmsccontent.VolumeKeyController;

import config.GlobalUIConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.braretro.LPSSDPSDKHelper;
import org.teleal.cling.android.AndroidUpnpService;
import org.ellelia.IElleLiaCallback;
import org.ellelia.LogsUpnpSearchUtil;

import rxhttp.RxHttpPlugins;

/**
 * Also receives mDNS service events as LPServiceCallback and Bonjour log lines as
 * BonjourLogCallback, and forwards both to the app's own service report and logger.
 */
public class ZentaliaApplication extends Application
        implements LPServiceCallback, BonjourLog.BonjourLogCallback {
    public static Bitmap captureBlurBitmap;

    /**
     * 是否在前台运行
     */
    public static boolean isForeground = true;
    public static boolean startApp = false;
    public static boolean g_bSearchRunning = false;
    public static int iCurrentTabIndex = 0;
    public static Resources mResources = null;
    public static boolean isRefreshDevice = false;
    /**
     * A concurrent map, so discovery threads and the UI can touch it without outside locking;
     * queueName_queueContext below is a plain HashMap and has no such guarantee.
     */
    public static ConcurrentHashMap<String, String> refreshUUIDMap = new ConcurrentHashMap<>();
    public static HashMap<String, String> queueName_queueContext = new HashMap<>();
    /**
     * Assigned at the start of onCreate and never cleared, so static helpers such as clearDevice
     * and clearDMS, and the toast fallback context, reach the running instance through it.
     */
    public static ZentaliaApplication me = null;
    public static boolean backgroundSleep = false;
    public static String queueName;
    /**
     * Static so that clearDevice can reach it; it stays null until initUPNPSearch runs.
     */
    public static UpnpBrowseRegistryListener upnpBrowseListener = null;
    public static boolean upgrading = false;

    public static final String LATE_INIT_CONFIG = "late init config";

    public Context mAppLanguageContext = null;
    Timer discoveryTimer;
    public ZentaliaSDKHelper mSDKHelper;
    public LPSSDPSDKHelper mSSDPSDKHelper;
    private DlnaServiceProvider dlnaPlayService = null;
    public AndroidUpnpService upnpservice;
    public UpnpSearchTemplate upnptempl;
    public String selectedUUID = "";
    /**
     * clearSocket compares it by object identity, and getCurrentServiceProvider uses its uuid to
     * look up the provider pool.
     */
    public DeviceItem CurrentDevice = null;
    public boolean enableAllTimer = false;
    public boolean bExitApp = false;
    public boolean isDebug;
    public ConnectivityManager connManager;
    public String commitId = "";
    public boolean needReplaceCurrentQueue = false;
    public boolean isWifiConnectAP = false;
    public String lastWifiSSID;
    public int PhoneStatusHeight = 0;
    public int PhoneScreenWidth = 0;
    public int PhoneScreenHeight = 0;
    public DeviceItem deviceItem;
    public VolumeKeyController volumeKeyController;
    /**
     * Recorded the app is on created or not
     */
    public boolean isAPPOnCreated = false;
    public IDeviceManagerObserver deviceManagerObserver;
    LPServiceManager serviceManager;
    LocalOnlineBroadcastReceiver localOnlineBroadcastReceiver;
    /**
     * Created on the first openMultiLock call and reused after that; both acquire and release
     * happen while multiLock is held.
     */
    private WifiManager.MulticastLock multicastLock;
    private WifiManager wifiManager;
    /**
     * Serializes openMultiLock and closeMultiLock, so the isHeld checks and the acquire or release
     * calls cannot interleave across threads.
     */
    private ReentrantLock multiLock =
            new ReentrantLock();
    /**
     * The m-search timer task reads this before each search. openMultiLock sets it and
     * closeMultiLock clears it, so searching pauses while multicast is closed.
     */
    private boolean openMulti = true;
    private final long MAX_BACKGROUND_TIME = 56000;
    private long preTime = System.currentTimeMillis();
    public SQLiteDatabase dbHelper;
    public SkinApplication sa = null;
    /**
     * Bitmaps and drawables share this one cache and one key space, with sizes in kilobytes as
     * defined by the sizeOf override built in onCreate.
     */
    private LruCache mMemoryCache;
    public String App_ID = "";

    public boolean isFirstLoadDefaultDevice = true;

    @Override
    public void onCreate() {
        super.onCreate();
        long startMillis = SystemClock.elapsedRealtime();

        // Set before any initialization step, so code that the steps below reach through
        // ZentaliaApplication.me finds this instance and not null.
        me = this;
        musicServicesInit();
        dbHelper = DBHelper.me(this.getApplicationContext());
        mResources = getResources();
        // Must be assigned before init(), because init calls initWiFiListener, which registers its
        // callback on connManager.
        connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        projectInit();
        initFont();
        init();
        setRxJavaErrorHandler();

        // Get max available VM memory in kilobytes.
        final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Cache capacity is a twelfth of that value.
        final int cacheSize = memClass / 12;

        // A Bitmap costs its byte count in KB. For example, a 1000×1000 ARGB_8888 bitmap of
        // 4000000 bytes costs 3906. Any other value, such as a Drawable, costs 1, so drawables
        // barely use the budget.
        mMemoryCache = new LruCache(cacheSize) {

            @Override
            protected int sizeOf(Object key, Object value) {
                if (value instanceof Bitmap) {
                    return ((Bitmap) value).getByteCount() / 1024;
                }
                return 1;
            }
        };
        long endMillis = SystemClock.elapsedRealtime();
        LogsUtil.d("MUZO-UI", "Application onCreate cost " + (endMillis - startMillis) + " ms");
    }

    /**
     * Hands the shared LPMSHelperImpl to LPMSConfig first, then initializes each music-service
     * manager, three of which share one LPMediaSourceProtocolImpl instance; the two cache managers
     * are initialized last.
     */
    private void musicServicesInit() {
        LPCustomTabsUtil.warmupCustomTabs(this);
        LPMediaSourceProtocolImpl mediaSourceIO = new LPMediaSourceProtocolImpl();
        LPMSConfig.init(this, LPMSHelperImpl.getInstance());
        LPMSConfig.isHidePreset = true;
        LPMSConfig.isOldMuzo = false;
        LPMSTidalManager.getInstance().init(this, mediaSourceIO);
        LPMSAmazonMusicManager.getInstance().init(this, mediaSourceIO);
        LPMSCalmRadioManager.getInstance().init(this);
        LPMSTuneInManager.getInstance().init(this, mediaSourceIO);
        LPMSQobuzAction.INSTANCE.init();

        /* media source cache */
        LPDBManager.getInstance().init(this);
        LPSourceCacheManager.getInstance().init(this);
    }

    private void setRxJavaErrorHandler() {
        // Installs a global RxJava handler that only logs. Without a handler, RxJava 2 passes
        // errors it cannot deliver, for example after a subscriber is disposed, to the thread's
        // uncaught exception handler. A null throwable logs an empty message.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogsUtil.i("UI", "ZentaliaApplication:setRxJavaErrorHandler:" +
                        (throwable != null ? throwable.getLocalizedMessage() : ""));
            }
        });
    }

    /**
     * Needs connManager to be set already, since the callback is registered on it; the request
     * matches only networks with Wi-Fi transport.
     */
    private void initWiFiListener() {
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
        CompositeDisposable compositeDisposable = new CompositeDisposable();

        connManager.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
            }
        });
    }

    /**
     * Initializes LogsUtil first, then routes the logging callbacks of LPLogUtil and LPUartLogUtil
     * into LogsUtil with the same tag and level, so their output lands in one log.
     */
    protected void startLogInfo() {
        LogsUtil.init();
        Util.INSTANCE.logAppInfo();

        UserPhoneInfo.getCurrLanguage();

        LPLogUtil.init(new LPPrintLogCallback() {
            @Override
            public void i(String tag, String log) {
                LogsUtil.i(tag, log);
            }

            @Override
            public void d(String tag, String log) {
                LogsUtil.d(tag, log);
            }

            @Override
            public void e(String tag, String log) {
                LogsUtil.e(tag, log);
            }

            @Override
            public void v(String tag, String log) {
                LogsUtil.v(tag, log);
            }

            @Override
            public void w(String tag, String log) {
                LogsUtil.w(tag, log);
            }
        });

        LPUartLogUtil.init(new ILPUartLogCallback() {
            @Override
            public void uart_log_i(String tag, String log) {
                LogsUtil.i(tag, log);
            }

            @Override
            public void uart_log_e(String tag, String log) {
                LogsUtil.e(tag, log);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs here, after the base context is attached and before onCreate, so
        // classes in secondary dex files can be loaded by the time onCreate starts initialization.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Puts the bitmap only when the key has no entry, so an existing entry is never replaced; to
     * refresh an entry, remove the key first. The getters cast their result, so reading a key with
     * the wrong getter throws ClassCastException.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return (Bitmap) mMemoryCache.get(key);
    }

    /**
     * Follows the same put-if-absent rule as addBitmapToMemoryCache, in the same cache and key
     * space.
     */
    public void addDrawableToMemoryCache(String key, Drawable drawable) {
        if (getDrawableFromMemCache(key) == null) {
            mMemoryCache.put(key, drawable);
        }
    }

    public Drawable getDrawableFromMemCache(String key) {
        return (Drawable) mMemoryCache.get(key);
    }

    /**
     * Removes the entry only if it is present. The presence check goes through the Bitmap getter,
     * so the key must hold a Bitmap.
     */
    public void removeBitmaoFromMemCache(String key) {
        if (getBitmapFromMemCache(key) != null) {
            mMemoryCache.remove(key);
        }
    }

    private void initFont() {
    }

    public void destroyAllBack() {

    }

    private void projectInit() {
        GlobalUIConfig.initProjectColor();
    }

    // Function used to init apps global values
    private void init() {
        Utils.init(this);
        volumeKeyController = new VolumeKeyController(this);
        DlnaPlayerData.me().resetDlnaPlayerData(this);

        // init logupnpsearch
        LogsUpnpSearchUtil.setElleLiaCallback(new IElleLiaCallback() {
            @Override
            public void log_i(String TAG, String msg) {
                LogsUtil.i(TAG, msg);
            }

            @Override
            public void log_e(String TAG, String msg) {
                LogsUtil.e(TAG, msg);
            }

            @Override
            public void log_d(String TAG, String msg) {
                LogsUtil.d(TAG, msg);
            }

            @Override
            public void log_v(String TAG, String msg) {
                LogsUtil.v(TAG, msg);
            }

            @Override
            public void log_w(String TAG, String msg) {
                LogsUtil.w(TAG, msg);
            }
        });

        WiFiConnectTools.getInstance().registerWiFiReceiver(this);

        // These flags mark the app as created and not exiting; exitApp is what later ends the
        // process.
        isAPPOnCreated = true;
        bExitApp = false;
        // Schedules a repeating alarm that starts now and fires every 10000 ms with this action
        // string. exitApp cancels it with the same string, so the two strings must stay identical.
        AlarmTimer.setRepeatingAlarmTimer(this, System.currentTimeMillis(), 10000L, "com.galsaza.TIMER_ACTION_REPEATING", 0);
        PhoneScreenWidth = MenuDrawer.MenuSizeHelper.getMaxMenuWidth(this);
        PhoneScreenHeight = MenuDrawer.MenuSizeHelper.getMaxMenuHeight(this);
        // These two calls run last. initWiFiListener depends on connManager, which onCreate sets
        // before init, and initCloudRequest reads isDebug as it stands at this moment.
        initWiFiListener();
        initCloudRequest();

    }

    public void initCloudRequest() {
        initRxHttpPlugins();
    }

    /**
     * Builds RxHttp on ApiRequest's OkHttp client. Debug mode follows isDebug, and
     * ApiRequest.handleParam is applied to the parameters of every request as it is assembled.
     */
    private void initRxHttpPlugins() {
        RxHttpPlugins.init(ApiRequest.INSTANCE.getOkHttpClient())
                .setDebug(isDebug)
                .setOnParamAssembly(ApiRequest.INSTANCE::handleParam);
    }

    /**
     * Builds the search template and the static browse listener, wires the listener into the
     * template and starts the UPnP stack; periodic m-search runs only after startUpnpSearchTimer.
     * Calling this again replaces the template and the listener, but the receiver is registered
     * only while its field is null.
     */
    public void initUPNPSearch() {
        upnptempl = new UpnpSearchTemplate(this);
        upnpBrowseListener = new UpnpBrowseRegistryListener(this);
        upnpBrowseListener.setOnlineDeviceProjects(getOnlineDeviceProjects());
        upnptempl.setRegistryListener(upnpBrowseListener);
        upnptempl.initUpnpSearch();
        // devices found by other means (BLE setup) are announced with LOCAL_ONLINE_NOTIFY_DEVICE
        if (localOnlineBroadcastReceiver == null) {
            localOnlineBroadcastReceiver = new LocalOnlineBroadcastReceiver();
            // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app. exitApp and
            // enterOutdoor unregister it and null the field, so a later initUPNPSearch can
            // register it again.
            ContextCompat.registerReceiver(this, localOnlineBroadcastReceiver,
                    new IntentFilter(LocalOnlineBroadcastReceiver.IP_LOC_ONLINE_ACTION),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Returns null here. initUPNPSearch passes the value straight to the browse listener, and a
     * subclass can override this method to supply a list.
     */
    public List<String> getOnlineDeviceProjects() {
        return null;
    }

    public String getKeyStorePass() {
        return "";
    }

    /**
     * Records the time and sets openMulti so the search timer resumes. On first use it creates the
     * Wi-Fi multicast lock, tagged with the runtime class's simple name, and acquires it if it is
     * not held. Android drops incoming multicast such as SSDP and mDNS replies unless such a lock
     * is held.
     */
    public void openMultiLock() {
        preTime = System.currentTimeMillis();
        multiLock.lock();
        openMulti = true;
        if (multicastLock == null) {
            wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
            multicastLock = wifiManager
                    .createMulticastLock(this.getClass().getSimpleName());
        }
        if (!multicastLock.isHeld()) {
            multicastLock.acquire();
        }
        multiLock.unlock();
    }

    /**
     * Clears openMulti and releases the multicast lock, unless upgrading is true; in that case it
     * returns early and leaves both as they are, and the finally block still unlocks multiLock.
     * Exceptions are caught, so callers such as exitApp carry on.
     */
    public void closeMultiLock() {
        try {
            multiLock.lock();
            if (upgrading) {
                return;
            }
            openMulti = false;
            if (multicastLock != null) {
                if (multicastLock.isHeld()) {
                    multicastLock.release();
                }
            }
        } catch (Exception e) {
        } finally {
            multiLock.unlock();
        }
    }

    /**
     * Returns a fixed 60 seconds. The method is public and not final, so a subclass can supply a
     * different value.
     */
    public int getRegisterItemMaintainMaxAgeSeconds() {
        return 60;
    }

    /**
     * 判断App是否在前台运行
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        try {
            ActivityManager activityManager = (ActivityManager) getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);

            String packageName = getApplicationContext().getPackageName();

            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            // A null process list from ActivityManager, or any exception during the lookup, gives
            // false, which means background.
            if (appProcesses == null) return false;

            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName)) {
                    int importance = appProcess.importance;
                }

            }

            // Returns true only when a process named exactly like the package reports
            // IMPORTANCE_FOREGROUND; a process with a lower importance, such as visible or
            // service, counts as background.
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // The name of the process that this object is associated
                // with.
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }

            return false;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Tears down in this order: the mDNS manager, then NSD when isBuildVersionAtLeastS is true,
     * the local-online receiver, the log service, the multicast lock, both discovery timers and
     * the UPnP device manager. It then stores first-run status as false, finishes every activity,
     * cancels the repeating alarm and ends the process with System.exit(0).
     */
    public void exitApp() {

        // Close all process and exit app
        if (serviceManager != null) {
            serviceManager.stop();
        }
        if (SDKINTVersionUtils.INSTANCE.isBuildVersionAtLeastS()) {
            NSDServiceManager.getInstance().stopNsdService();
        }
        if (localOnlineBroadcastReceiver != null) {
            unregisterReceiver(localOnlineBroadcastReceiver);
            localOnlineBroadcastReceiver = null;
        }
        LogsUtil.stopService(this);
        closeMultiLock();
        stopUpnpSearchTimer();
        if (discoveryTimer != null) {
            discoveryTimer.cancel();
        }
        WAUpnpDeviceManager.me().shutdown();
        AppFirstTimeSessions.saveAppRunFirstStatus(false);
        WAActivityManager.me().finishAllActivity();
        AlarmTimer.cancelAlarmTimer(this, "com.galsaza.TIMER_ACTION_REPEATING");
        System.exit(0);
    }

    /**
     * Throttle state shared by both toastMessage overloads. millStart holds the time of the last
     * shown toast and starts at this object's creation, so a toast within 2 s of creation is
     * dropped.
     */
    long millStart = System.currentTimeMillis();
    long millEnd = 0;

    DlgLoadingProgress appdlg = null;

    /**
     * Shows msg at most once per 2000 ms across both overloads; calls inside the window are
     * dropped, not queued. Example: a toast at t=10000 sets millStart=10000, one at t=11500 is
     * dropped and one at t=12001 is shown. A null activity falls back to me. Off the main thread,
     * the check runs when the post reaches the main looper.
     */
    public void toastMessage(final Activity cxt, boolean isShow, final String msg) {
        if (!isShow) return;

        final Context context;

        if (cxt != null)
            context = cxt;
        else
            context = me;

        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Thread() {
                public void run() {
                    Handler mainHandler = new Handler(getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            millEnd = System.currentTimeMillis();
                            if (millEnd - millStart > 2000) {
                                millStart = System.currentTimeMillis();
                                LPMSUtil.showToast(context, msg);
                            }
                        }
                    });
                }
            }.start();
        } else {
            millEnd = System.currentTimeMillis();
            if (millEnd - millStart > 2000) {
                millStart = System.currentTimeMillis();
                LPMSUtil.showToast(context, msg);
            }
        }
    }

    /**
     * Uses the same throttle and thread handling as the other toastMessage, but shows a short
     * DlgToast with the given gravity.
     */
    public void toastMessage(final Activity cxt, boolean isShow, final String msg, final int gravity) {
        if (!isShow) return;

        final Context context;

        if (cxt != null)
            context = cxt;
        else
            context = me;

        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Thread() {
                public void run() {
                    Handler mainHandler = new Handler(getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            millEnd = System.currentTimeMillis();
                            if (millEnd - millStart > 2000) {
                                millStart = System.currentTimeMillis();
                                DlgToast.makeToast(context, Toast.LENGTH_SHORT, msg, gravity).show();
                            }
                        }
                    });
                }
            }.start();
        } else {
            millEnd = System.currentTimeMillis();
            if (millEnd - millStart > 2000) {
                millStart = System.currentTimeMillis();
                DlgToast.makeToast(context, Toast.LENGTH_SHORT, msg, gravity).show();
            }
        }
    }

    /**
     * Every progress-dialog method shares appdlg and dlgCountDownTimer and touches them only on
     * cxt's UI thread. Showing while a dialog is up only changes its title. Hiding cancels any
     * pending auto-dismiss countdown, then dismisses and clears appdlg; it does nothing when no
     * dialog is showing. Exceptions are printed and ignored.
     */
    public void showProgDlg(final Activity cxt, final boolean b, final String title) {
        if (cxt == null) return;
        if (getApplicationContext() == null) return;
        cxt.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    if (b) {
                        if (appdlg != null && appdlg.isShowing()) {
                            appdlg.setDlgTitle(title);
                            return;
                        }

                        appdlg = new DlgLoadingProgress(cxt);
                        appdlg.setDlgTitle(title);
                        appdlg.setCanceledOnTouchOutside(false);
                        appdlg.setCancelable(false);
                        appdlg.show();
                    } else {
                        if(dlgCountDownTimer != null)
                            dlgCountDownTimer.cancel();
                        if (appdlg == null || !appdlg.isShowing())
                            return;

                        appdlg.dismiss();
                        appdlg = null;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Works like the three-argument form, but bBGColor is applied only when a new dialog is built;
     * a dialog that is already showing keeps its background setting.
     */
    public void showProgDlg(final Activity cxt, final boolean b, boolean bBGColor, final String title) {
        if (cxt == null) return;
        if (getApplicationContext() == null) return;
        cxt.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    if (b) {
                        if (appdlg != null && appdlg.isShowing()) {
                            appdlg.setDlgTitle(title);
                            return;
                        }

                        appdlg = new DlgLoadingProgress(cxt);
                        appdlg.setDlgTitle(title);
                        appdlg.setDlgHasBGColor(bBGColor);
                        appdlg.setCanceledOnTouchOutside(false);
                        appdlg.setCancelable(false);
                        appdlg.show();
                    } else {
                        if (dlgCountDownTimer != null)
                            dlgCountDownTimer.cancel();

                        if (appdlg == null || !appdlg.isShowing())
                            return;

                        appdlg.dismiss();
                        appdlg = null;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }
    /**
     * The auto-dismiss countdown used by the timed dialog methods; hiding through showProgDlg(cxt,
     * false, ...) cancels it.
     */
    private CountDownTimer dlgCountDownTimer;

    /**
     * Shows a dialog the user cannot cancel, which dismisses itself after checkTIme ms unless the
     * activity is finishing. If a dialog is already showing, only the title changes, and the
     * existing countdown restarts with its original duration, not the new checkTIme. Example: 5000
     * at t=0 and a repeat at t=3000 dismiss at about t=8000.
     */
    public void showProgDlg(final Activity cxt, final long checkTIme, final String title) {
        if (cxt == null) return;
        if (getApplicationContext() == null) return;
        cxt.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    if (appdlg != null && appdlg.isShowing()) {
                        if (dlgCountDownTimer != null) {
                            dlgCountDownTimer.cancel();
                            dlgCountDownTimer.start();
                        }
                        appdlg.setDlgTitle(title);
                        return;
                    }

                    appdlg = new DlgLoadingProgress(cxt);
                    appdlg.setDlgTitle(title);
                    appdlg.setCanceledOnTouchOutside(false);
                    appdlg.setCancelable(false);
                    appdlg.show();
                    // onTick does nothing; only onFinish matters. onFinish dismisses without
                    // clearing appdlg, so the next show call sees isShowing false and builds a new
                    // dialog.
                    dlgCountDownTimer = new CountDownTimer(checkTIme, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            if (!cxt.isFinishing() && appdlg != null && appdlg.isShowing())
                                appdlg.dismiss();
                        }
                    };
                    dlgCountDownTimer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Timed in the same way as showProgDlg(cxt, checkTIme, title), with drawable set as the
     * progress image; the image is applied only when a new dialog is built.
     */
    public void showCustomProgDlg(final Activity cxt, final long checkTIme, final String title, Drawable drawable) {
        if (cxt == null) return;
        if (getApplicationContext() == null) return;
        cxt.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    if (appdlg != null && appdlg.isShowing()) {
                        if (dlgCountDownTimer != null) {
                            dlgCountDownTimer.cancel();
                            dlgCountDownTimer.start();
                        }
                        appdlg.setDlgTitle(title);
                        return;
                    }

                    appdlg = new DlgLoadingProgress(cxt);
                    appdlg.setDlgTitle(title);
                    appdlg.setProImg(drawable);
                    appdlg.setCanceledOnTouchOutside(false);
                    appdlg.setCancelable(false);
                    appdlg.show();
                    dlgCountDownTimer = new CountDownTimer(checkTIme, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            if (!cxt.isFinishing() && appdlg != null && appdlg.isShowing())
                                appdlg.dismiss();
                        }
                    };
                    dlgCountDownTimer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Holds the latest auto-hide thread. A new call replaces this reference but does not stop an
     * earlier thread, which still hides the current dialog when its own sleep ends.
     */
    Thread dissmissThread = null;

    /**
     * Uses the skin's localized loading string as the title.
     */
    public void showProgDlg(final Activity cxt, final boolean b, final long time) {
        showProgDlg(cxt, b, SkinResourcesUtils.getString("adddevice_Loading____"), time);
    }

    /**
     * Starts a thread that sleeps for time ms and then hides the dialog through the three-argument
     * showProgDlg, which also cancels any countdown; the thread starts even when b is false. When
     * b is true, any dialog already showing is dismissed and replaced rather than retitled.
     * Example: time=3000 shows the dialog now and hides it about 3 s later.
     */
    public void showProgDlg(final Activity cxt, final boolean b, final String title, final long time) {
        if (cxt == null) return;

        if (getApplicationContext() == null) return;

        dissmissThread = null;
        dissmissThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                showProgDlg(cxt, false, title);
            }
        });

        dissmissThread.start();

        cxt.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    if (b) {
                        if (appdlg != null && appdlg.isShowing()) {
                            appdlg.dismiss();
                        }

                        appdlg = new DlgLoadingProgress(cxt);
                        appdlg.setDlgTitle(title);
                        appdlg.setCanceledOnTouchOutside(false);
                        appdlg.setCancelable(false);
                        appdlg.show();
                    } else {
                        if (appdlg == null || !appdlg.isShowing())
                            return;

                        appdlg.dismiss();
                        appdlg = null;

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Removes at most one leading and one trailing double quote; Android reports the SSID of a
     * UTF-8 network wrapped in quotes. Examples: "Home" in quotes gives Home, a quote at only one
     * end loses just that quote, null gives an empty string, and a lone quote character gives an
     * empty string.
     */
    public static String makeSSIDNoneQuoted(String str) {

        if (str == null)
            return "";

        if (str.startsWith("\""))
            str = str.substring(1);

        if (str.endsWith("\""))
            str = str.substring(0, str.length() - 1);

        return str;
    }

    /**
     * In this class, only startUpnpSearchTimer and stopUpnpSearchTimer create or cancel this
     * periodic m-search timer.
     */
    Timer timer = null;

    String lastSsid = "";

    /**
     * Cancels any running timer before creating a new one, so repeated calls never stack searches.
     * The first search runs 2000 ms after the call and then every 5000 ms on the Timer's own
     * thread, for example at 2 s, 7 s and 12 s. A run is skipped while upnptempl is null or
     * openMulti is false.
     */
    public void startUpnpSearchTimer() {
        LogsUtil.i("UPnP", "ZentaliaApplication:startUpnpSearchTimer: m-search timer start");

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                if (upnptempl == null || (!openMulti))
                    return;

                upnptempl.executeUpnpSearch();
            }
        }, 2000, 5000);
    }

    public void stopUpnpSearchTimer() {
        if (timer != null) {
            LogsUtil.i("UPnP", "ZentaliaApplication:stopUpnpSearchTimer: m-search timer stop");
            timer.cancel();
            timer = null;
        }

    }

    /**
     * Static and synchronized on the class, so concurrent clears run one at a time. Each listed
     * device is first removed through upnpBrowseListener, so initUPNPSearch must have set the
     * listener whenever devices exist. Then the provider pool, the player data, the registry's
     * remote devices and both device managers are emptied, and the list view is notified last.
     */
    public static synchronized void clearDevice() {
        List<DeviceItem> removeDlist = WAUpnpDeviceManager.me().getAllDevices();

        for (DeviceItem item : removeDlist) {
            upnpBrowseListener.deviceRemove(item.uuid);

        }
        DlnaServiceProviderPool.me().clearPool();
        DlnaPlayerData.me().clearMediaServers();
        DlnaPlayerData.me().clearMediaRenderers();
        if (me != null && me.upnpservice != null && me.upnpservice.getRegistry() != null)
            me.upnpservice.getRegistry().removeAllRemoteDevices();
        WAUpnpDeviceManager.me().clear();
        WASlaveListDeviceManager.me().clear();
        AlbumMetadataUpdater.me().notifySlideToDeviceList();
    }

    /**
     * Unlike clearDevice, this dereferences me.upnpservice and its registry without null checks,
     * so the UPnP service must be bound before the call.
     */
    public static synchronized void clearDMS() {
        DlnaPlayerData.me().clearMediaServers();
        me.upnpservice.getRegistry().removeAllDMSDevices();
    }

    public String getVersion() {
        return Util.INSTANCE.getVersion();
    }

    /**
     * For example, com.galsaza.app gives app. A name without a dot is returned whole, and any
     * failure gives a single space.
     */
    public String getLastPkgName() {
        String lastPkgName;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),
                    0);

            String pkgName = packageInfo.applicationInfo.packageName;

            int index = pkgName.lastIndexOf(".");

            if (index != -1) {
                pkgName = pkgName.substring(index + 1);
            }

            lastPkgName = pkgName;

        } catch (Exception e) {
            lastPkgName = " ";
        }

        return lastPkgName;
    }

    /**
     * Returns whatever SetCurrentServerProvider last stored, independent of the provider pool and
     * of CurrentDevice.
     */
    public synchronized DlnaServiceProvider GetCurrentServerProvider() {
        return dlnaPlayService;
    }

    public synchronized void SetCurrentServerProvider(DlnaServiceProvider ptdlanplayserver) {
        dlnaPlayService = ptdlanplayserver;
    }

    /**
     * Only looks up the pool by CurrentDevice's uuid and never creates a provider. It returns null
     * when there is no current device or when getServiceProvider has not yet built a provider for
     * it.
     */
    public synchronized DlnaServiceProvider getCurrentServiceProvider() {

        DlnaServiceProvider provider = null;

        if (CurrentDevice != null) {
            provider = DlnaServiceProviderPool.me().getDlanHelper(CurrentDevice.uuid);
        }

        return provider;
    }

    /**
     * Get-or-create by uuid. A pooled provider is returned as is; otherwise a new one is created,
     * added to the pool and then subscribed to all its DLNA events. The method is synchronized, so
     * two callers cannot create duplicate providers for one uuid. A null device gives null.
     */
    public synchronized DlnaServiceProvider getServiceProvider(DeviceItem device) {
        DlnaServiceProvider dlnahelper = null;

        if (device != null) {
            LogsUtil.i("UPnP", "getServiceProvider: DeviceItem is exist");
            dlnahelper = DlnaServiceProviderPool.me().getDlanHelper(device.uuid);

            if (dlnahelper == null) {
                LogsUtil.i("UPnP", "getServiceProvider++");
                dlnahelper = new DlnaServiceProvider(device);

                DlnaServiceProviderPool.me().addDlnaHelper(device.uuid, dlnahelper);

                dlnahelper.makeDlnaSubscriptionAll();
                LogsUtil.i("UPnP", "getServiceProvider--");
            }
        }

        return dlnahelper;
    }

    /**
     * This method and the next two forward to the mDNS service manager and do nothing while
     * serviceManager is null.
     */
    public void removeHandlerMessage(String ip) {
        if (serviceManager == null) {
            return;
        }
        serviceManager.removeHandlerMessage(ip);
    }

    public void notifyMDNSDeviceOnline() {
        if (serviceManager == null) {
            return;
        }
        serviceManager.syncronizeDevices();
    }

    public void reconfirmRecord(String ip) {
        if (serviceManager == null) {
            return;
        }
        serviceManager.reconfirmRecord(ip);
    }

    /**
     * Reports only services whose uuid begins with uuid: in any letter case, such as UUID:1234.
     * The service and its uuid must be non-null here, unlike in LPServiceReady, which checks for
     * null first.
     */
    @Override
    public void LPServiceAdd(ZentaLiaService service) {
        if (service.getUuid().toLowerCase().startsWith("uuid:")) {
            ZentaLiaServiceReport.addService(service);
        }
    }

    @Override
    public void LPServiceReady(ZentaLiaService service) {
        LogsUtil.i("UPnP", "LPServiceReady: device=" + service);

        if (service == null) {
            return;
        }
        if (service.getUuid().toLowerCase().startsWith("uuid:")) {
            ZentaLiaServiceReport.addService(service);
        }
    }

    @Override
    public void LPServiceUpdate(ZentaLiaService service) {
        if (service.getUuid().toLowerCase().startsWith("uuid:")) {
            ZentaLiaServiceReport.addService(service);
        }
    }

    /**
     * Removal is passed on for every service, without the uuid-prefix filter that the add paths
     * use.
     */
    @Override
    public void LPServiceRemove(ZentaLiaService service) {
        ZentaLiaServiceReport.removeService(service);
    }

    /**
     * Stops the pooled provider of every known device except CurrentDevice, matched by object
     * identity rather than uuid; it returns at once for a null or empty list.
     */
    private void clearSocket() {
        List<DeviceItem> deviceLists = WAUpnpDeviceManager.me().getAllDevices();

        if (deviceLists == null || deviceLists.size() <= 0)
            return;

        for (final DeviceItem item : deviceLists) {
            if (item == CurrentDevice)
                continue;

            DlnaServiceProviderPool.me().stopServiceProvider(item.uuid);
        }
    }

    /**
     * Routes mDNS library log lines into LogsUtil at info level.
     */
    @Override
    public void log(String tag, String log) {
        LogsUtil.i(tag, log);
    }

    public void runningForeGround() {
        if (serviceManager != null) {
            serviceManager.runningForeGround();
        }

    }

    /**
     * Stops discovery as exitApp does, but keeps the process, the activities, NSD and the
     * repeating alarm alive. The receiver comes back only through initUPNPSearch, and searching
     * resumes only after openMultiLock and startUpnpSearchTimer.
     */
    public void enterOutdoor() {
        if (serviceManager != null) {
            serviceManager.stop();
        }

        if (localOnlineBroadcastReceiver != null) {
            unregisterReceiver(localOnlineBroadcastReceiver);
            localOnlineBroadcastReceiver = null;
        }

        closeMultiLock();
        stopUpnpSearchTimer();
        if (discoveryTimer != null) {
            discoveryTimer.cancel();
        }

        WAUpnpDeviceManager.me().shutdown();
    }

    /**
     * Clears all known devices first, so upnpBrowseListener must be set when devices exist. When
     * isBuildVersionAtLeastS is true, NSD is sent to background, emptied and brought back to
     * foreground with a fixed service type. Otherwise the mDNS manager goes to background and
     * runningForeGround brings it back.
     */
    public void researchDevice() {
        clearDevice();

        if (SDKINTVersionUtils.INSTANCE.isBuildVersionAtLeastS()) {
            NSDServiceManager.getInstance().runningBackGround();
            NSDServiceManager.getInstance().clearDevices();
            NSDServiceManager.getInstance().setServiceType("_jbl-product._tcp").runningForeGround();
        } else {
            if (serviceManager != null) {
                serviceManager.runningBackGround();
            }
            runningForeGround();
        }
    }

}
