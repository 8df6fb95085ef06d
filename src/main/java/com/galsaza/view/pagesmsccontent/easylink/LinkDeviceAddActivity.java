/*
 * Hosts the device-add and network-setup wizard. onCreate reads which extra the launching Intent
 * carries and opens a first page. Each page is a fragment pushed into R.id.vlink_add_frame through
 * makeLinkWizardPage or makeLinkWizardPageSwitch. Public static fields hold setup state that is
 * shared across steps and outlives each instance, so onCreate resets only some of them. A
 * broadcast receiver registered in onCreate forwards Wi-Fi events to whichever page is in the
 * container and turns Bluetooth on/off changes into EventBus messages, while onDestroy releases
 * the registrations and the BLE session.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.actionbarsherlock.internal.nineoldandroids.view.ViewHelper;
import com.quavorio.bar.app.R;
import com.quavorio.ble.HBBLEManagerCompat;
import com.quavorio.utils.Utils;
import com.raltator.ble.entity.HBBluetoothDevice;
import com.raltator.ble.listener.StatisticCallback;
import com.raltator.ble.manager.HBBLEManager;
import com.raltator.ble.model.HBApItem;
import com.raltator.ble.utils.BLELog;
import com.zentalia.ap_setup.FragApModeManualSetupUI;
import com.zentalia.base.LPFragment;
import com.zentalia.ble.FragBLEConnectingWiFi;
import com.zentalia.ble.FragBLEInputPWD;
import com.zentalia.ble.FragBLENoWiFiTips;
import com.zentalia.ble.FragBLETurnOnWiFi;
import com.galsaza.action.LocalSharedPreferenceUtil;
import com.galsaza.action.lan.LocaleLanConfigUtil;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.EventMessageItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.easylink.SpeakerSelectModeItem;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.utils.FragmentHelper;
import com.galsaza.utils.NavigationBarColorHelper;
import com.galsaza.utils.PermissionUtil;
import com.galsaza.utils.SetupUtil;
import com.galsaza.utils.WiFiUtils;
import com.galsaza.utils.WifiResultsUtil;
import com.galsaza.utils.device.APInfoUtil;
import com.galsaza.utils.forcedtoupgrade.AppForceUpgradeItem;
import com.galsaza.utils.forcedtoupgrade.ForcedToUpgradeUtil;
import com.galsaza.utils.statusbar.SystemBarTintManager;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model.APItemInfo;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BLELog.BLELogCallback and StatisticCallback so that setBleServiceManager can install
 * this activity as the BLE log and statistic sink; onDestroy clears both again.
 */
public class LinkDeviceAddActivity extends AppCompatActivity implements BLELog.BLELogCallback, StatisticCallback {
    public static boolean isLinkLoader = false; //是否直接添加设备
    public static boolean isDirectLink = false;
    public static boolean bBackFromAnotherNetworkPage = false;
    public static boolean searchOnce = true;
    public static int speakerType = 0;
    public static String speakerName = "";
    public static String DIRECT_UUID = "";
    public static String DIRECT_IP = "";
    public static String STR_NAME = "";
    public static String STR_SSIDNAME = "";
    public static boolean apConnected = false;
    public static boolean bDeviceMode = false;
    public static boolean bFromOldEzlink = false;
    public static WifiInfo wifiInfo = null;
    public static WifiInfo lastWifiInfo = null;
    public static ScanResult mSelectWiFi = null;
    public static SpeakerSelectModeItem mSelectMode = null;
    public static ApScanItem apScanItem;
    public static APItemInfo curApItemInfo;
    public static List<HBApItem> curApItemList;
    public static HBBluetoothDevice curBLEDevice;
    public static boolean bOnceDirectLinkFailed = false;
    /**
     * Set to -1 in both onCreate and onDestroy, because a static value would otherwise carry over
     * from a previous wizard run.
     */
    public static int updateStatus = -1;
    /**
     * Created lazily by getBle3SelectApItem, so anyone reading it through that getter never sees
     * null.
     */
    private HBApItem ble3SelectApItem;
    /**
     * Intent extra keys. ALEXA_ACCOUNT_STATUS selects the Alexa branch in onCreate and carries a
     * boolean, and ALEXA_SPLASH chooses which of the two splash handlers runs.
     */
    public static final String ALEXA_ACCOUNT_STATUS = "ALEXA_ACCOUNT_STATUS";
    public static final String ALEXA_SPLASH = "ALEXA_SPLASH";
    /**
     * EASY_RETRY opens LINK_DEVICES_ADD_STEP2 and DIRECTLINK_FROM_EASYLINK opens
     * LINK_DIRECT_SELECT_DEVICE; onCreate only tests whether these keys are present, never their
     * values.
     */
    public static final String EASY_RETRY = "EASY_RETRY";
    public static final String DIRECTLINK_FROM_EASYLINK = "DIRECTLINK_FROM_EASYLINK";
    public String apPwd = "";
    public String curName = "";
    public static boolean hasOnce = false;
    private DeviceItem deviceItem;
    private Intent intent;

    /**
     * Names each wizard page. makeFragmentNormal maps a step to a fragment, and setIsDirectLink
     * derives isDirectLink from it. Descriptions are not unique (LINK_ZIP_CODE and
     * LINK_ALEXA_LANGUAGE share one), so a desc alone cannot identify a step.
     */
    public enum STEPLINK {
        LINK_ZIP_CODE("choose language of Alexa"),
        LINK_ALEXA_LANGUAGE("choose language of Alexa"),
        LINK_STEP_WPS("show wps"),
        LINK_POWER_NOTICE("power notice"),
        LINK_DEVICE_MODE("device mode"),
        LINK_DEVICE_DROP_MODE("device mode"),
        LINK_INPUT_PWD("input pwd"),
        LINK_STEP_DEVICE_CONFIG("link config stop"),
        LINK_STEP_NULL("link failed and retry"),
        LINK_SUCCESS("link successful"),
        LINK_RETRY("link retry"),
        LINK_FAILED("link failed"),
        LINK_DIRECT_FAILED("link direct failed"),
        LINK_DIRECT_SUCCESS("link direct success"),
        LINK_DEVICES_SEARCH("device search for 2 seconds"),
        LINK_DEVICES_SELECT_MODE("fabriq select device mode"),
        LINK_DEVICES_ADDED("fabriq device added"),
        LINK_DEVICES_ADD_STEP1("fabriq device add step1"),
        LINK_DEVICES_ADD_STEP2("fabriq device add step2"),
        LINK_DEVICES_ADD_STEP3("fabriq device add step3"),
        LINK_ALEXA_1("fabriq alexa step 1"),
        LINK_ALEXA_2("fabriq alexa step 2"),
        LINK_ALEXA_3("fabriq alexa step 3"),
        LINK_ALEXA_4("fabriq alexa step 4"),
        LINK_DEVICES_HELP("fabriq link help"),
        LINK_DEVICES_SETTING("device setting"),
        LINK_SET_CONNECT_NETWORK("setting connect network"),
        LINK_SPEAKER_COMPATIBLE("device compatible"),
        LINK_2P4G("2.4G"),
        LINK_USER_CANCEL("link user cancel"),
        LINK_NOWIFI("please open wifi"),
        LINK_NETWORK_CONFIG("network config"),
        LINK_HELP("help"),
        LINK_GET_CTRL_FAIL_TIPS("get_ctrl_fail_tips"),  // wifi直连操作中，获取控制权失败的提示页面
        LINK_BT_SMART_HUB_TIPS("bt_smart_hub_tips"),    // 蓝牙配网smart hub操作提示页面

        // new flow
        LINK_NEW_STEP_PWD("input password"),
        LINK_NEW_STEP_WPS("show wps"),
        LINK_NEW_STEP_DEVICE_CONFIG("link config stop"),
        LINK_NEW_STEP_NULL("link failed and retry"),
        LINK_NEW_SUCCESS("link successful"),
        LINK_NEW_RETRY("link retry"),
        LINK_NEW_FAILED("link failed"),
        LINK_NEW_DEVICES_SEARCH("device search for 2 seconds"),
        LINK_NEW_DEVICES_SETTING("device setting"),
        LINK_NEW_SET_CONNECT_NETWORK("setting connect network"),

        LINK_DIRECT_DEVICE_LIST("direct device list"),
        LINK_DIRECT_SELECT_DEVICE("direct select your device"),
        LINK_DIRECT_CHOOSE_NETWORK("direct choose your network"),
        LINK_DIRECT_ALMOST_DONE("direct almost done"),
        LINK_DIRECT_CONNECT_FAILED("direct connect failed"),
        LINK_DIRECT_RESEARCH("direct research"),
        LINK_DIRECT_CONNECT_SUCCESS("direct connect success"),

        LINK_DIRECTEZ3_CHOOSE_APLIST("direct ez3 choose speaker reback aplist"),
        LINK_DIRECTEZ3_INPUT_WIFI_PASSWORD("direct ez3 input wifi password"),
        LINK_DIRECTEZ3_ANOTHER_NETWORK("direct ez3 recheck another"),
        LINK_DIRECTEZ3_CONNECT_FAILED("direct ez3 connect failed"),
        LINK_DIRECTEZ3_CONNECTING("direct ez3 connecting"),
        LINK_DIRECTEZ3_SUCCESS("direct ez3 success"),

        LINK_DIRECTEZ4_CHOOSE_APLIST("direct ez4 choose speaker reback aplist"),
        LINK_DIRECTEZ4_INPUT_WIFI_PASSWORD("direct ez4 input wifi password"),
        LINK_DIRECTEZ4_ANOTHER_NETWORK("direct ez4 recheck another"),
        LINK_DIRECTEZ4_CONNECT_FAILED("direct ez4 connect failed"),
        LINK_DIRECTEZ4_CONNECTING("direct ez4 connecting"),
        LINK_DIRECTEZ4_SUCCESS("direct ez4 success"),

        //ble连接流程
        LINK_BLE_24G("the page of ble 24g"),
        LINK_BLE_WPS("the page of ble wps"),
        LINK_BLE_LIST("the list of ble device"),
        LINK_BLE_PWD("input password"),
        LINK_BLE_CONFIG("config device with ble"),
        LINK_BLE_SUCCESS("connect success"),
        LINK_BLE_FAILED("connect failed"),

        //ble2.0连接流程
        LINK_FragBLEConnectingWiFi("LINK_FragBLEConnectingWiFi"),
        LINK_FragBLEInputPWD("LINK_FragBLEInputPWD"),   //显示蓝牙连接 + 输入密码
        LINK_FragBLENoWiFiTips("LINK_FragBLENoWiFiTips"),

        //ble3.0连接流程
        LINK_BLE3_PRODUCT("ble3 product"),
        LINK_BLE3_POWERON("ble3 power page"),
        LINK_BLE3_WPS("ble3 wps page"),
        LINK_BLE3_SEARCH("ble3 search page");

        /**
         * Read only by onCreate, where the three BLE 2.0 descs serve as extra keys.
         */
        private String desc;

        STEPLINK(String desc) {
            this.desc = desc;
        }
    }

    public boolean shouldShowHelpWhenCannotFindDevice;
    long keybackMillis = 0L;

    @Override
    protected void attachBaseContext(Context newBase) {
        // A null base skips changeAppLan and goes straight to super. Otherwise the locale-adjusted
        // context becomes the base, so resources resolve in the app's chosen language.
        if (newBase == null) {
            super.attachBaseContext(newBase);
            return;
        }
        Context context = LocaleLanConfigUtil.INSTANCE.changeAppLan(newBase);
        super.attachBaseContext(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window decoration and the transparent background (ColorDrawable(0) is fully transparent)
        // are set before super.onCreate. EventBus registration comes before any page is opened, so
        // subscribers such as appForceUpgrade receive events from creation on.
        Utils.decorateHarmanWindow(LinkDeviceAddActivity.this);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        super.onCreate(savedInstanceState);
        LogsUtil.i("UI", "page=" + this.getClass().getSimpleName() + ":onCreate");
        EventBus.getDefault().register(this);

        setContentView(R.layout.act_link_add);
        // These statics survive the previous instance, so each new wizard starts with speakerType
        // 0, bFromOldEzlink false and updateStatus -1; every other static keeps whatever earlier
        // runs left.
        speakerType = 0;
        bFromOldEzlink = false;
        updateStatus = -1;

        NavigationBarColorHelper.INSTANCE.setNavigationBarColor(this);
        // The receiver is registered before the Intent check, so even the early return below
        // leaves it registered, and onDestroy still balances it.
        registerWificast();

        Intent ilaunch = getIntent();
        // Without an Intent no page is opened and the container stays empty.
        if (ilaunch == null) return;
        if (ilaunch.hasExtra("LinkLoader")) { //直接添加设备进入...
            isLinkLoader = true;
            // When hasOnce is already true, the LinkLoader entry opens no page at all, although
            // isLinkLoader has still been set to true.
            if (!hasOnce) {
                // Among the LinkLoader values, "no wifi" opens the turn-on-Wi-Fi page and
                // "direct_ap_mode_setup" opens manual AP setup. Any value not tested here falls
                // through to LINK_DEVICES_SEARCH.
                if (ilaunch.getStringExtra("LinkLoader").equals("no wifi")) {
                    makeLinkWizardPage(STEPLINK.LINK_NOWIFI, false);
                } else if (ilaunch.getStringExtra("LinkLoader").equals("ble_aplist")
                        || ilaunch.getStringExtra("LinkLoader").equals("ble_password")) {
                    // no page is opened for these entries
                } else if (ilaunch.getStringExtra("LinkLoader").equals("ble_verify_device")) {
                    toBLEVerifyDevice();
                } else if (ilaunch.getStringExtra("LinkLoader").equals("direct_ap_mode_setup")) {
                    toApModeSetupDevice();
                } else if (ilaunch.getStringExtra("LinkLoader").equals("ble_connecting")
                        || ilaunch.getStringExtra("LinkLoader").equals("ble_connect_product")) {
                    // no page is opened for these entries
                } else {
                    makeLinkWizardPage(STEPLINK.LINK_DEVICES_SEARCH, false);
                }
            }
        } else if (ilaunch.hasExtra("ConnectNetwork")) { //设备配网
            makeLinkWizardPage(STEPLINK.LINK_NEW_SET_CONNECT_NETWORK, false);
            // The launching Intent is kept only on this branch; for other entries the field stays
            // null.
            this.intent = ilaunch;
        } else if (ilaunch.hasExtra("zipcode")) {
            makeLinkWizardPage(STEPLINK.LINK_ZIP_CODE, false);
        } else if (ilaunch.hasExtra("isAlexaLanguage")) {
            makeLinkWizardPage(STEPLINK.LINK_ALEXA_LANGUAGE, false);
        } else if (ilaunch.hasExtra(ALEXA_ACCOUNT_STATUS)) {
            // status defaults to false when the extra has no boolean. setDeviceItem copies the
            // app-wide device into this activity before either splash handler runs, and a null
            // app-wide device leaves the field unchanged.
            boolean status = ilaunch.getBooleanExtra(ALEXA_ACCOUNT_STATUS, false);
            boolean isSplash = ilaunch.getBooleanExtra(ALEXA_SPLASH, false);
            this.setDeviceItem(WAApplication.me.deviceItem);
            if (isSplash) {
                // The profile comes from the serializable "data" extra; the cast throws
                // ClassCastException if that extra holds another type.
                AlexaProfileInfo profile = (AlexaProfileInfo) ilaunch.getSerializableExtra("data");
                amazonSplashSetup(profile);
            } else {
                zentaliaSplashSetup(status);
            }
        } else if (ilaunch.hasExtra("spotify_login")) {
            spotifyLogin();
        } else if (ilaunch.hasExtra(EASY_RETRY)) {
            makeLinkWizardPage(STEPLINK.LINK_DEVICES_ADD_STEP2, false);
        } else if (ilaunch.hasExtra(DIRECTLINK_FROM_EASYLINK)) {
            makeLinkWizardPage(STEPLINK.LINK_DIRECT_SELECT_DEVICE, false);
        } else if (ilaunch.hasExtra("fromBLElist")) { //从蓝牙列表进入
            makeLinkWizardPage(STEPLINK.LINK_DEVICES_SEARCH, false);
        } else if (ilaunch.hasExtra(STEPLINK.LINK_FragBLEConnectingWiFi.desc)) {
            // The BLE 2.0 connecting entry looks up stored AP info for the SSID the phone is on
            // now. toBLEConnectingPage dereferences the result, so the lookup must not return
            // null.
            String SSID = WiFiUtils.getSSID();
            toBLEConnectingPage(APInfoUtil.INSTANCE.getAPInfo(SSID));
        } else if (ilaunch.hasExtra(STEPLINK.LINK_FragBLEInputPWD.desc)) {
            toInputPassPage();
        } else if (ilaunch.hasExtra(STEPLINK.LINK_FragBLENoWiFiTips.desc)) {
            toNoWiFiTipsPage();
        } else if (ilaunch.hasExtra("raltator_search")) {
            // no page is opened for this entry
        } else {
            // The default entry clears the static isLinkLoader that an earlier LinkLoader launch
            // may have left set.
            isLinkLoader = false;
            if (WifiResultsUtil.isWiimuWifi()) {
                // The one-argument overload behaves like passing true as the flag. The
                // input-password step below is requested whether or not this Wi-Fi check passed.
                makeLinkWizardPage(STEPLINK.LINK_DIRECTEZ4_CHOOSE_APLIST);
            }
            makeLinkWizardPage(STEPLINK.LINK_INPUT_PWD, false);
        }
    }

    private void toNoWiFiTipsPage() {
        FragBLENoWiFiTips fragBLEInputPWD = new FragBLENoWiFiTips();
        fragBLEInputPWD.setCurrBLEDevice(LinkDeviceAddActivity.curBLEDevice);
        makeLinkWizardPageSwitch(fragBLEInputPWD, false);
    }

    /**
     * Expects apItemInfo and its AP item to be non-null. The SSID and password given to the page
     * both come from it, along with the shared static curBLEDevice.
     */
    private void toBLEConnectingPage(APItemInfo apItemInfo) {
        FragBLEConnectingWiFi fragBLEConnectingWiFi = new FragBLEConnectingWiFi();
        fragBLEConnectingWiFi.setCurrBLEDevice(LinkDeviceAddActivity.curBLEDevice);
        fragBLEConnectingWiFi.setSSID(apItemInfo.getApItem().getSsid(), apItemInfo.getPassword());
        fragBLEConnectingWiFi.setApItem(apItemInfo);
        makeLinkWizardPageSwitch(fragBLEConnectingWiFi, false);
    }

    private void toInputPassPage() {
        FragmentHelper.INSTANCE.popBack(this);
        FragBLEInputPWD fragBLEInputPWD = new FragBLEInputPWD();
        fragBLEInputPWD.setCurrBLEDevice(LinkDeviceAddActivity.curBLEDevice);
        fragBLEInputPWD.setCurrApItem(null);
        makeLinkWizardPageSwitch(fragBLEInputPWD, false);
    }

    private void toBLEVerifyDevice() {
    }

    private void toApModeSetupDevice() {
        // Manual AP-mode setup receives the shared static curBLEDevice, which starts as null until
        // some step assigns it.
        FragApModeManualSetupUI page = new FragApModeManualSetupUI();
        page.setCurrBLEDevice(curBLEDevice);
        makeLinkWizardPageSwitch(page, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. A storage grant starts the log service. The first denied
        // location or Bluetooth permission posts a Permission_Location_Type event carrying the
        // code, names and results, then returns before the dialog is dismissed. Example: for
        // [FINE_LOCATION granted, BLUETOOTH_SCAN denied], one event is posted at index 1 and the
        // method stops. Without such a denial the loop completes and the dialog is dismissed, even
        // when storage was refused.
        if (requestCode == 1) {
            // grantResults is indexed with the permissions index, relying on both arrays having
            // the same length as the platform delivers them.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        LogsUtil.startService(this);
                    }
                } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.BLUETOOTH_SCAN.equals(permission) || Manifest.permission.BLUETOOTH_CONNECT.equals(permission)) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        LogsUtil.i("Location", "LinkDeviceAddActivity:checkPermission:checkSelfPermission: denied");
                        EventMessageItem eventMessageItem = new EventMessageItem();
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("CODE", requestCode);
                        map.put("PERMISSIONS", permissions);
                        map.put("GRANTRESULTS", grantResults);
                        eventMessageItem.setType(EventMessageItem.MessageType.Permission_Location_Type);
                        eventMessageItem.setMessage(map);
                        EventBus.getDefault().post(eventMessageItem);
                        return;
                    }
                }
            }
            LogsUtil.i("Location", "LinkDeviceAddActivity:checkPermission:checkSelfPermission: authorized");
            PermissionUtil.dismissPermissionDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((WAApplication) getApplication()).openMultiLock();
        startPrivacy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Any BLE scan stops whenever the activity leaves the foreground. onResume does not
        // restart it, so scanning has to be started again by whatever needs it.
        HBBLEManagerCompat.getInstance().stopScan();
    }

    private void startPrivacy() {
        // Launches the privacy details page whenever the stored flag says it is visible. Because
        // this runs from onResume, each return here repeats the launch until that flag changes.
        if (LocalSharedPreferenceUtil.getPrivacyStatusVisible()) {
            Intent intent = new Intent(this, ContainerActivity.class);
            intent.putExtra("FRAGMENT_TAG", "privacy_details");
            startActivity(intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BLE auth is cancelled, the link is dropped and the statistic and log callbacks are
        // cleared before the receiver and EventBus are released.
        HBBLEManager.getInstance().bleAuthCancel();
        HBBLEManager.getInstance().disConnect();
        HBBLEManager.getInstance().setStatisticCallback(null);
        BLELog.setLogCallback(null);
        // The static status is reset here as well, so readers after this instance is gone do not
        // see this run's value.
        updateStatus = -1;
        unregistWificast();
        EventBus.getDefault().unregister(this);
        SetupUtil.INSTANCE.finishOOBE();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to the current page. With a non-empty back stack, a FragEasyLinkBackBase
        // page handles it through onClickPrev and the key is consumed. With an empty stack the
        // page still gets onClickPrev, but false is returned without calling super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                Fragment frag = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
                if (frag instanceof FragEasyLinkBackBase) {
                    ((FragEasyLinkBackBase) frag).onClickPrev();
                    return true;
                }
            }
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
            if (frag instanceof FragEasyLinkBackBase) {
                ((FragEasyLinkBackBase) frag).onClickPrev();
            }

            return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    private void setIsDirectLink(STEPLINK step) {
        // Each call overwrites the static flag. Only the four device-setting and connect-network
        // steps set it true, and any other step clears it, so for example LINK_ZIP_CODE after
        // LINK_SET_CONNECT_NETWORK turns it back to false.
        switch (step) {
            case LINK_DEVICES_SETTING:
                isDirectLink = true;
                break;
            case LINK_NEW_DEVICES_SETTING:
                isDirectLink = true;
                break;
            case LINK_SET_CONNECT_NETWORK:
                isDirectLink = true;
                break;
            case LINK_NEW_SET_CONNECT_NETWORK:
                isDirectLink = true;
                break;
            default:
                isDirectLink = false;
                break;
        }
    }

    /**
     * Synchronized on the activity. popBackStackImmediate runs at least once and repeats while
     * back-stack entries remain; an exception from a pop is printed and the loop carries on.
     */
    public synchronized void clearFragmentStack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) return;
        do {
            try {
                fm.popBackStackImmediate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (fm != null && fm.getBackStackEntryCount() > 0);
        while (fm != null && fm.getBackStackEntryCount() > 0) {
            try {
                fm.popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes true as the flag. Both overloads update isDirectLink from the step first, so the flag
     * changes even when the step yields no fragment.
     */
    public void makeLinkWizardPage(STEPLINK step) {
        setIsDirectLink(step);

        Fragment frag = makeFragment(step);

        makeLinkWizardPageSwitch(frag, true);
    }

    public void makeLinkWizardPage(STEPLINK step, boolean nornmal) {
        setIsDirectLink(step);

        Fragment frag = makeFragment(step);
        makeLinkWizardPageSwitch(frag, nornmal);
    }


    public void makeLinkWizardPageSwitch(final Fragment frag, final boolean to) {
        // The transaction is posted to the UI thread so that callers on worker threads can use
        // this method. A null fragment makes the runnable return with nothing changed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (frag == null) return;

                final FragmentManager fManager = getSupportFragmentManager();
                // The class name serves as the tag, so pushing a page class again removes the
                // earlier instance carrying that tag. That removal goes in its own transaction,
                // committed before ft, so it is applied first.
                String tag = frag.getClass().getName();
                FragmentTransaction ft = fManager.beginTransaction();
                Fragment oldFrag = fManager.findFragmentByTag(tag);
                if (oldFrag != null) {
                    FragmentTransaction transaction = fManager.beginTransaction();
                    transaction.remove(oldFrag).commitAllowingStateLoss();
                }
                ft.add(R.id.vlink_add_frame, frag, tag);

                // If this same instance is already attached, a separate remove is committed ahead
                // of the add.
                if (frag.isAdded()) {
                    FragmentTransaction transaction = fManager.beginTransaction();
                    transaction.remove(frag).commitAllowingStateLoss();
                }
                // Each page gets a back-stack entry named by its tag, and onKeyDown relies on that
                // count. commitAllowingStateLoss avoids the exception a commit after
                // onSaveInstanceState would throw, at the cost of this change being lost if state
                // is later restored.
                ft.addToBackStack(tag);
                ft.commitAllowingStateLoss();
            }
        });
    }


    private Fragment makeFragment(STEPLINK nStep) {
        Fragment fragment;

        // Delegates to makeFragmentNormal and returns its result, including null.
        fragment = makeFragmentNormal(nStep);
        if (fragment != null) {
            return fragment;
        }

        return null;
    }

    private Fragment makeFragmentNormal(STEPLINK nStep) {
        // Only LINK_ZIP_CODE and LINK_NOWIFI produce a page. The two null steps throw
        // IllegalArgumentException, and LINK_BLE_WPS only installs the BLE callbacks. Every other
        // step returns null, which makeLinkWizardPageSwitch treats as nothing to show.
        switch (nStep) {
            case LINK_NEW_STEP_NULL:
                throw new IllegalArgumentException("not implements null");

            case LINK_STEP_NULL:
                throw new IllegalArgumentException("not implements null");

            case LINK_ZIP_CODE:
                return new FragEasySpeakerEnterZip();

            case LINK_NOWIFI:
                return new FragBLETurnOnWiFi();

            case LINK_BLE_WPS:
                setBleServiceManager();
                return null;

            default:
                break;
        }

        return null;
    }

    public void makeFinish() {
        // If a MusicContentPagersActivity already exists in the task, CLEAR_TOP finishes every
        // activity above it, so the wizard closes without an explicit finish call; the exit
        // animation slides this screen out to the right.
        Intent intent = new Intent(LinkDeviceAddActivity.this, MusicContentPagersActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, R.anim.push_right_out);
    }

    private void registerWificast() {
        // isRegisted prevents the same receiver from being registered twice.
        if (!isRegisted) {
            IntentFilter filter = new IntentFilter();
            // These action strings must match the ones compared in WifiCast.onReceive character
            // for character, including the double space in the connected action.
            filter.addAction("wifi  connected");
            filter.addAction("wifi disconnected");
            filter.addAction("wifi connect timeout");
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // On API 33 and later the receiver is registered as not exported, so other apps cannot
            // deliver these custom actions to it, while the system Bluetooth state broadcast still
            // arrives.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(WifiCast, filter, RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(WifiCast, filter);
            }
            isRegisted = true;
        }
    }

    private void unregistWificast() {
        // Skipped when registration never happened, because unregistering an unknown receiver
        // throws IllegalArgumentException.
        if (isRegisted)
            unregisterReceiver(WifiCast);
    }

    private boolean isRegisted = false;
    BroadcastReceiver WifiCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("wifi  connected")) {
                LogsUtil.i("EZLINK", "link add activity wifi Connected");
                wifiContented();
            } else if (action.equals("wifi disconnected")) {
                LogsUtil.i("EZLINK", "link add activity wifi DisConnected");
                wifiDiscontented();
            } else if (action.equals("wifi connect timeout")) {
                LogsUtil.i("EZLINK", "link add activity wifi timeout");
                wifiConnectTimeout();
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Only the settled ON and OFF states post a BlueTooth_Type event. Transitional
                // states and a missing extra, which defaults to 0, are ignored.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_ON:   //表示蓝牙已经开启
                    case BluetoothAdapter.STATE_OFF:  //表示蓝牙已经关闭
                        EventMessageItem eventMessageItem = new EventMessageItem();
                        eventMessageItem.setType(EventMessageItem.MessageType.BlueTooth_Type);
                        EventBus.getDefault().post(eventMessageItem);
                        break;
                }
            }
        }
    };

    /**
     * Forwards the event to the page in the container. FragEasyLinkBackBase is tested before
     * LPFragment, and an empty container or a page of neither type ignores the event.
     */
    public void wifiContented() {
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
        if (frag == null) return;
        if (frag instanceof FragEasyLinkBackBase) {
            ((FragEasyLinkBackBase) frag).wifiContented();
        } else if (frag instanceof LPFragment) {
            ((LPFragment) frag).wifiContented();
        }
    }

    public void wifiDiscontented() {
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
        if (frag == null) return;
        if (frag instanceof FragEasyLinkBackBase) {
            ((FragEasyLinkBackBase) frag).wifiDiscontented();
        } else if (frag instanceof LPFragment) {
            ((LPFragment) frag).wifiDiscontented();
        }
    }

    /**
     * Unlike connect and disconnect, a timeout reaches only FragEasyLinkBackBase pages; LPFragment
     * pages never see it.
     */
    public void wifiConnectTimeout() {
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
        if (frag == null) return;
        if (frag instanceof FragEasyLinkBackBase) {
            ((FragEasyLinkBackBase) frag).wifiConnectTimeout();
        }
    }

    /**
     * A null argument is ignored and the previous device is kept. Otherwise the same item is
     * stored both here and in WAApplication.me, so both readers share it.
     */
    public void setDeviceItem(DeviceItem deviceItem) {
        if (deviceItem != null) {
            this.deviceItem = deviceItem;
            WAApplication.me.deviceItem = deviceItem;
        }
    }

    public DeviceItem getDeviceItem() {
        return deviceItem;
    }

    /**
     * Holds a password across pages; it is empty until setNextPassword runs.
     */
    public String getNextPassord() {
        return pwd;
    }

    public void setNextPassword(String pwd) {
        this.pwd = pwd;
    }

    private String pwd = "";

    /**
     * StatisticCallback hooks. Both are empty, so statistics reported after setBleServiceManager
     * are dropped.
     */
    @Override
    public void addModule(String module, String version, String timestamp) {

    }

    @Override
    public void reportRecord(String tag, String record) {}

    /**
     * Installs this activity as the BLE log and statistic sink, either through the LINK_BLE_WPS
     * step or by a direct call; onDestroy clears the callbacks again.
     */
    public void setBleServiceManager() {
        BLELog.setLogCallback(this);
        HBBLEManagerCompat.getInstance().setStatisticCallback(this);
    }

    @Override
    public void log(String msg, String path) {
        LogsUtil.i(msg, path);
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is set or cleared; every other window flag keeps its
        // value.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private boolean isAndroid_O() {
        return true;
    }

    /**
     * Fixed at false, which makes translateHeaderMenu return immediately.
     */
    public static boolean isFullscreen() {
        return false;
    }

    /**
     * When enabled, the first two children of headView are shifted down by the status-bar inset so
     * they sit below it. headView must be a ViewGroup with at least two children whose context is
     * an Activity.
     */
    public static void translateHeaderMenu(View headView) {
        if (!isFullscreen()) return;
        SystemBarTintManager tintManager = new SystemBarTintManager((Activity) headView.getContext());
        int top = tintManager.getConfig().getPixelInsetTop(false);

        ViewGroup mViewGroup = (ViewGroup) headView;
        ViewHelper.setTranslationY(mViewGroup.getChildAt(0), top);
        ViewHelper.setTranslationY(mViewGroup.getChildAt(1), top);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void spotifyLogin() {
        DeviceItem devItem = WAApplication.me.deviceItem;
    }

    public HBApItem getBle3SelectApItem() {
        // Because of the lazy creation the getter never returns null; after setSelectApItem(null),
        // the next call returns a fresh empty HBApItem.
        if (ble3SelectApItem == null) {
            ble3SelectApItem = new HBApItem();
        }
        return ble3SelectApItem;
    }

    public void setSelectApItem(HBApItem ble3SelectApItem) {
        this.ble3SelectApItem = ble3SelectApItem;
    }

    public boolean isCompatible() {
        return bCompatible;
    }

    public void setCompatible(boolean bCompatible) {
        this.bCompatible = bCompatible;
    }

    private boolean bCompatible = false;



    ForcedToUpgradeUtil forcedToUpgradeUtil = null;
    long appUpgradeTime = 0;

    private void appForceUpdate() {
        // Throttles runs to one per 5000 ms. With a last run at 10000, a call at 14000 (difference
        // 4000) returns, while one at 15001 proceeds. The initial value 0 lets the first call
        // through.
        if ((System.currentTimeMillis() - appUpgradeTime) <= 5000) {
            return;
        }
        // The timestamp is stored before the request is made, so the five-second window starts
        // even if the request then does nothing.
        appUpgradeTime = System.currentTimeMillis();

        List<DeviceItem> list = WAUpnpDeviceManager.me().getAllDevices();

        // The helper is created once and reused, and each check receives every device
        // WAUpnpDeviceManager currently lists.
        if (forcedToUpgradeUtil == null) {
            forcedToUpgradeUtil = new ForcedToUpgradeUtil();
        }

        forcedToUpgradeUtil.getUpgradeInfo(this, list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appForceUpgrade(AppForceUpgradeItem item) {
        if (item == null) {
            return;
        }

        // An upgrade counts as forced only when status is non-negative and needUpdate is set;
        // status -1 with needUpdate true gives false.
        boolean forceUpgrade = (item.status >= 0) && item.needUpdate;
        if (forceUpgrade) {
            if (!TextUtils.isEmpty(item.url)){
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void zentaliaSplashSetup(boolean needCurrent) {
        DeviceItem devItem = WAApplication.me.deviceItem;
    }

    private void amazonSplashSetup(AlexaProfileInfo info) {
        DeviceItem devItem = WAApplication.me.deviceItem;
    }

}
