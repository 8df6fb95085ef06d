/*
 * Sets up process-wide services in a fixed order around super.onCreate: credentials, the Glide
 * cache and the SDK launcher's pre-create hook first, then music-service tokens, the post-create
 * hook, BLE, a customer id, Firebase, remote config, MMKV and a connectivity receiver. The
 * wificast receiver turns system connectivity changes into the app's own broadcasts and flags on
 * the shared me instance, and it starts the UPnP search when LATE_INIT_CONFIG arrives.
 * destroyAllBack reverses part of this by closing the database, stopping the search and
 * unregistering receivers.
 */
package com.galsaza.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quavorio.FirebaseLogEventSharePreference;
import com.quavorio.discover.filter.DeviceFilterKt;
import com.quavorio.hkone.Util;
import com.quavorio.ble.HBBLEManagerCompat;
import com.quavorio.legallib.LegalManager;
import com.quavorio.log.DebugHelper;
import com.quavorio.log.Logger;
import com.quavorio.oobe.wifi.LocalCacheAdapter;
import com.quavorio.rating.RatingInAppMgr;
import com.quavorio.remote.config.RemoteConfig;
import com.quavorio.remote.config.RemoteConfigCallback;
import com.quavorio.service.CredentialManager;
import com.quavorio.support.IWiFiStatusListener;
import com.quavorio.support.ZentaLiaSDKHelperImpl;
import com.quavorio.support.ZentaLiaSDKHelperNonEventsImpl;
import com.quavorio.support.ZentaLiaSDKHelperProxy;
import com.quavorio.v5protocol.V5SpecificationCheckerKt;
import com.ralteto.one.configuration.AppConfigurationUtils;
import com.raltator.ble.manager.HBBLEManager;
import com.zentalia.linkplayamazonmusicsdk.auth.AMTokenManager;
import com.zentalia.linkplaytuneinsdk.auth.LPTuneInTokenManager;
import com.zentalia.lpmstidal.auth.TidalTokenManager;
import com.tencent.mmkv.MMKV;
import com.galsaza.action.LocalSharedPreferenceUtil;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.config.RemoteConfigHelper;
import com.galsaza.model.EventMessageItem;
import com.galsaza.utils.WiFiConnectTools;
import com.galsaza.utils.WifiResultsUtil;
import com.galsaza.utils.cloudRequest.rxhttp.RxHttpConfigs;
import com.galsaza.utils.device.APInfoUtil;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WAApplication extends ZentaliaApplication {

    private static final String TAG = "WAApplication";
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
    /**
     * Replaced with a new empty set on every onCreate, so its contents live only for the current
     * process.
     */
    public static HashSet<String> customerIDDevices;

    /**
     * Connect and disconnect post the same WiFi_Type message, so EventBus subscribers cannot tell
     * them apart from the message and must query the current Wi-Fi state themselves.
     */
    private final IWiFiStatusListener mWiFiStatusListener = new IWiFiStatusListener() {
        @Override
        public void onWiFiConnected() {
            EventMessageItem messageItem = new EventMessageItem();
            messageItem.setType(EventMessageItem.MessageType.WiFi_Type);
            EventBus.getDefault().post(messageItem);
        }

        @Override
        public void onWiFiDisconnected() {
            EventMessageItem messageItem = new EventMessageItem();
            messageItem.setType(EventMessageItem.MessageType.WiFi_Type);
            EventBus.getDefault().post(messageItem);
        }
    };

    @Override
    public void onCreate() {
        // Runs first, ahead of every CredentialManager construction below, including the one
        // inside genKeyStorePass on the launcher call.
        CredentialManager.setContext(this.getApplicationContext());
        customerIDDevices = new HashSet<>();
        if (Logger.isUsable) {
            // Debug tooling is set up only when logging is usable; startLogInfo applies the same
            // gate.
            DebugHelper.init(this);
        }

        AppUtils.AppInfo appInfo = AppUtils.getAppInfo();
        if (appInfo != null) {
            Logger.d(TAG, "APP launch >>> appInfo:[" + appInfo + "]");
        }

        // 设置全局Glide内存缓存：40MB
        Glide.init(this.getApplicationContext(), new GlideBuilder().
                setMemoryCache(new LruResourceCache(1024 * 1024 * 40L)));
        ZentaLiaSDKHelperProxy.INSTANCE.setNonEventHandler(ZentaLiaSDKHelperNonEventsImpl.INSTANCE);
        // Pre-create hook, given the key store password, runs before super.onCreate; its
        // counterpart afterApplicationCreate runs after it, once the music-service tokens are set.
        ZentaLiaLauncher.INSTANCE.beforeApplicationCreate(this, genKeyStorePass(), false);
        super.onCreate();

        // 授权初始化
        initMusicServiceCipher();
        // Hands the SDK the Wi-Fi listener that feeds EventBus, a device observer and the SDK
        // helper.
        ZentaLiaLauncher.INSTANCE.afterApplicationCreate(this, mWiFiStatusListener, new DeviceManagerObserver(), ZentaLiaSDKHelperImpl.INSTANCE);
        // BLE 模块初始化
        HBBLEManagerCompat.getInstance().init(this);
        HBBLEManager.getInstance().init(this);

        // Advertisement filters are bound after both BLE managers have been initialised.
        DeviceFilterKt.bindBLEAdvFilters();
        Util.updateSeq();
        initCustomerId();
        // Firebase is initialised before the remote config load and before the analytics and
        // crash-reporting switches below.
        FirebaseApp.initializeApp(this);
        RemoteConfigHelper.INSTANCE.loadRemoteConfig(this.getApplicationContext());
        // UPnP search starts here only when getPrivacyStatusVisible returns false; the other path
        // that calls initUPNPSearch is the LATE_INIT_CONFIG branch of wificast.
        if (!LocalSharedPreferenceUtil.getPrivacyStatusVisible())
            ZentaLiaLauncher.INSTANCE.initUPNPSearch();
        FirebaseLogEventSharePreference.Companion.clearLogEventUpload();
        APInfoUtil.INSTANCE.clearOOBERecord();
        // init firebase
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // register remote config callback and initial the rating sdk
        RemoteConfig.getInstance().setCallback(new RemoteConfigCallback() {

            @Override
            public void onFailure() {
                LogsUtil.i("Firebase Remote Config Failed");
            }

            @Override
            public void onSuccess() {
                LogsUtil.i("Firebase Remote Config Success");
                // Rating support is initialised only after a successful fetch, using the
                // "RatingInAppAndroid" value; a failure only logs, leaving the rating manager
                // uninitialised.
                RatingInAppMgr.getInstance().init(getApplicationContext(), null, RemoteConfig.getInstance().getString("RatingInAppAndroid"));
            }
        });

        MMKV.initialize(this);
        init();
        // Configures the legal-document source that Splash2Activity.startPrivacy later queries for
        // a newer version.
        LegalManager.INSTANCE.init(getApplicationContext(), "https://storage.example/general/legal/v2/legal.json", "2.0");
        LocalCacheAdapter.INSTANCE.init();
        V5SpecificationCheckerKt.v5CheckDevFeatHasDuplicates();

    }


    private void initStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectAll()   //检测线程中违规的操作
                .penaltyLog()        //打印logcat，看到错误的信息
                .build());
    }

    /**
     * Reads KEY_CUSTOMER_ID from the preferences file named after the package plus "_preferences".
     * A missing or empty id is replaced by "A" followed by the current epoch milliseconds, so the
     * id is created once and stays stable on later launches. apply writes asynchronously.
     */
    private void initCustomerId() {
        String packageName = getPackageName();
        SharedPreferences preferences = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE);
        String id = preferences.getString("KEY_CUSTOMER_ID","");
        LogsUtil.i("Customer Id is : " + id);
        if(id==null||id.isEmpty()){
            preferences.edit().putString("KEY_CUSTOMER_ID", "A" + System.currentTimeMillis()).apply();
        }
    }

    /**
     * One receiver handles both the system connectivity action and the app's LATE_INIT_CONFIG
     * action. From API 33 it is registered with RECEIVER_NOT_EXPORTED, so other apps cannot
     * deliver broadcasts to it.
     */
    private void init() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(ZentaliaApplication.LATE_INIT_CONFIG);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(wificast, intentFilter, RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(wificast, intentFilter);
    }


    /**
     * onReceive is synchronized, so two broadcasts are never processed at once. Only CONNECTED and
     * DISCONNECTED Wi-Fi states produce a broadcast, other states are ignored, and a missing
     * service or network info returns silently.
     */
    BroadcastReceiver wificast = new BroadcastReceiver() {

        @Override
        public synchronized void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                if (connectivityManager == null) return;
                NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (netInfo == null) return;
                NetworkInfo.State wifiState = netInfo.getState();
                if (wifiState == NetworkInfo.State.CONNECTED) {
                    // Listeners must register for these exact action strings; only a connect marks
                    // the current queue for replacement on the shared instance.
                    sendBroadcast(new Intent("wifi  connected"));
                    me.needReplaceCurrentQueue = true;
                } else if (wifiState == NetworkInfo.State.DISCONNECTED) {
                    sendBroadcast(new Intent("wifi disconnected"));
                }
            } else if (TextUtils.equals(action, ZentaliaApplication.LATE_INIT_CONFIG)) {
                initUPNPSearch();
                // isWifiConnectAP is set to the negation of isWiimuWifi at the moment the late
                // config arrives.
                me.isWifiConnectAP = !WifiResultsUtil.isWiimuWifi();
            }

        }
    };

    @Override
    public void initCloudRequest() {
        CredentialManager credentialManager = new CredentialManager();
        // App id, access key and secret key are placed on RxHttpConfigs before the base
        // implementation runs.
        RxHttpConfigs.INSTANCE.setAppID(credentialManager.getRxHttpAppId());
        RxHttpConfigs.INSTANCE.setAccessKey(credentialManager.getRxHttpAccessKey());
        RxHttpConfigs.INSTANCE.setSecretKey(credentialManager.getRxHttpSecretKey());
        super.initCloudRequest();
    }

    @Override
    public String getKeyStorePass() {
        // Builds a fresh CredentialManager on each call rather than caching the password.
        return genKeyStorePass();
    }

    /**
     * Gives the three music-service token managers their client id and secret pairs; onCreate
     * calls this after super.onCreate and before afterApplicationCreate.
     */
    private void initMusicServiceCipher() {
        CredentialManager credentialManager = new CredentialManager();
        AMTokenManager.init(credentialManager.getAMClientId(), credentialManager.getAMClientSecret());
        TidalTokenManager.init(credentialManager.getTidalClientId(), credentialManager.getTidalClientSecret());
        LPTuneInTokenManager.init(credentialManager.getTuneInClientId(), credentialManager.getTuneInClientSecret());
    }

    @Override
    public void destroyAllBack() {
        // Database close and receiver unregistration swallow their exceptions, so a receiver that
        // is already unregistered, which makes unregisterReceiver throw, does not stop the rest of
        // the teardown.
        try {
            dbHelper.close();
        } catch (Exception e) {
        }

        upnptempl.stopUpnpSearch();
        try {
            unregisterReceiver(wificast);
        } catch (Exception e) {
        }

        LogsUtil.i("MUZO-UI", "----------end of main----------");
        WiFiConnectTools.getInstance().unRegisterWiFiReceiver(this);
    }

    private Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
        if (uncaughtExceptionHandler == null) {
            uncaughtExceptionHandler = CrashExceptionHandler.getInstance(this);
        }
        return uncaughtExceptionHandler;
    }

    @Override
    public void exitApp() {
        super.exitApp();
    }

    @Override
    public List<String> getOnlineDeviceProjects() {
        // Supported model names come from the app configuration and are returned as given after
        // being logged.
        List<String> supportModels = AppConfigurationUtils.INSTANCE.getSupportModelNameList();
        LogsUtil.i("MUZO-UI", "----------end of getOnlineDeviceProjects----------" + supportModels);
        return supportModels;
    }


    private String genKeyStorePass() {
        CredentialManager manager = new CredentialManager();
        // Passes true to getKeyStorePwd; both onCreate and getKeyStorePass obtain the password
        // this way.
        return manager.getKeyStorePwd(true);
    }


    @Override
    protected void startLogInfo() {
        // Skips base log startup entirely when logging is not usable.
        if (!Logger.isUsable) return;
        super.startLogInfo();
    }
}
