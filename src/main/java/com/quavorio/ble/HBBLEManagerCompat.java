/*
 * Wraps a shared BLE library behind one process-wide object that scans for devices, keeps one
 * BLEConnector per device CRC, sends commands and hands Wi-Fi credentials to a device over BLE.
 * Each per-device call looks its connector up in bleConnectorMap and stores it in mBLEConnector,
 * so callbacks that later use mBLEConnector act on whichever connector was looked up most
 * recently. Replies come back as (responseCode, result) pairs through characteristic listeners
 * that are registered on a connector before the matching command is written. The Wi-Fi flow starts
 * in connectWLAN, which saves the credentials in fields and registers the shared
 * characteristicChangedListener. From there each device reply triggers the next write, until a
 * setup-end or legacy text result reaches the HBConnectWiFiListener. init must run before the
 * others so that BLEManager and bleConfig are set.
 */
package com.quavorio.ble;

import android.app.Application;
import android.text.TextUtils;

import com.quavorio.hkone.HarmanDeviceManager;
import com.raltator.ble.entity.HBBluetoothDevice;
import com.raltator.ble.inner.BLEConnector;
import com.raltator.ble.inner.BLEManager;
import com.raltator.ble.inner.BLEScanner;
import com.raltator.ble.inner.BleConnectStatus;
import com.raltator.ble.listener.BLECharacteristicChangedListener;
import com.raltator.ble.listener.BLEScanListener;
import com.raltator.ble.listener.HBBLEAPListListener;
import com.raltator.ble.listener.HBBLEConfigSoundListener;
import com.raltator.ble.listener.HBBLEControlListener;
import com.raltator.ble.listener.HBBLEDeviceStatusChangedListener;
import com.raltator.ble.listener.HBBLEScanListener;
import com.raltator.ble.listener.HBConnectBLEListener;
import com.raltator.ble.listener.HBConnectWiFiListener;
import com.raltator.ble.listener.StatisticCallback;
import com.raltator.ble.manager.HBBLEConfig;
import com.raltator.ble.model.BLESetupResultItem;
import com.raltator.ble.model.ConnectBLEInfo;
import com.raltator.ble.model.HBApInfo;
import com.raltator.ble.model.HBApItem;
import com.raltator.ble.model.HBBLEDeviceInfo;
import com.raltator.ble.statistic.HBBLEConnectApResult;
import com.raltator.ble.statistic.StatisticConstant;
import com.raltator.ble.utils.BLEUtil;
import com.galsaza.utils.GsonUtil;
import com.raltator.ble.utils.HexUtil;
import com.raltator.clj.fastble.callback.BleWriteCallback;
import com.raltator.clj.fastble.exception.BleException;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ApplicationViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all per-device connections and the state of the Wi-Fi setup in progress; every caller
 * shares this state through getInstance.
 */
public class HBBLEManagerCompat {
    private static HBBLEManagerCompat instance;
    private HBBLEManagerCompat() {}
    /**
     * Fixed string returned by getVersion.
     */
    private String version = "1.0.0";
    private final static String TAG = "HBBLEManagerCompat";
    /**
     * Connector that the most recent per-device call looked up; null until one is found, and set
     * back to null by disConnect.
     */
    private BLEConnector mBLEConnector;
    /**
     * Connectors keyed by device CRC string; a LinkedHashMap, so iteration follows the order in
     * which devices were first connected.
     */
    private Map<String, BLEConnector> bleConnectorMap = new LinkedHashMap<>();
    /**
     * Read by getDeviceInfo during Wi-Fi setup; if it is still null there, setup fails with "ble
     * config null.".
     */
    private HBBLEConfig bleConfig;

    /**
     * 获取已连接的device crc 集合
     */
    public List<String> getConnectedDeviceCrcList() {
        // When the map is empty this returns the shared immutable empty list; otherwise it returns
        // a new list of the keys whose connector reports isConnected, in map order.
        List<String> filterList;
        if (bleConnectorMap.isEmpty()) {
            filterList = Collections.emptyList();
        } else {
            filterList = new ArrayList<>();
            for (Map.Entry<String, BLEConnector> entry : bleConnectorMap.entrySet()) {
                if (entry != null && entry.getValue() != null && entry.getValue().isConnected()) {
                    filterList.add(entry.getKey());
                }
            }
        }
        return filterList;
    }


    /**
     * Creates the single instance lazily on first call; later calls return the same object.
     */
    public static HBBLEManagerCompat getInstance(){
        if(instance == null){
            synchronized(HBBLEManagerCompat.class){
                if(instance == null){
                    instance = new HBBLEManagerCompat();
                }
            }
        }
        return instance;
    }

    /**
     * 接入BLE模块库的时候需要首先调用的方法
     */
    public void init(Application app){
        // Uses a default HBBLEConfig, so the hex SSID/password flag starts from that object's
        // default.
        bleConfig = new HBBLEConfig();
        BLEManager.getInstance().init(app);
    }

    /**
     * 接入BLE模块库的时候需要首先调用的方法
     */
    public void init(Application app, HBBLEConfig bleConfig){
        // The caller's config is kept by reference, and the Wi-Fi flow later writes its hex flag
        // into it.
        this.bleConfig = bleConfig;
        BLEManager.getInstance().init(app);
    }

    /**
     * True only when the current connector and its device exist and the device's match() holds;
     * the code logs this case as "ble2.0" and the other case as "1.0".
     */
    private boolean isConnectorMatch() {
        return mBLEConnector != null && mBLEConnector.getDevice() != null && mBLEConnector.getDevice().match();
    }

    /**
     * startScan 开始BLE扫描
     *
     * @param listener  扫描回调
     */
    public void startScan(final HBBLEScanListener listener){
        // Stops any scan in progress first, so only the newest listener gets results.
        BLEScanner.getInstance().stopScan();
        // Adapts library scan callbacks to the caller's listener; a null listener makes the scan
        // run with its events dropped.
        BLEScanner.getInstance().startScan(new BLEScanListener() {

            @Override
            public void onScanFinished() {
                if (listener != null) {
                    listener.BLEScanFinish();
                }
            }


            @Override
            public void onScanFailed(int errorCode) {
                if (listener != null) {
                    listener.BLEScanFailed(errorCode);
                }
            }

            @Override
            public void onScanResult(HBBluetoothDevice device) {
                if (listener != null) {
                    listener.BLEScanResult(device);
                }
            }
        });
    }

    /**
     * 停止BLE扫描
     */
    public void stopScan(){
        BLEScanner.getInstance().stopScan();
    }
    /**
     * connectBLE 连接BLE device
     *
     * @param device   BLE扫描得到的设备
     * @param listener 连接回调
     */
    public void connectBLE(HBBluetoothDevice device,final HBConnectBLEListener listener){
        // Also fixes the per-device key: the CRC string read below is used for the map and for
        // HarmanDeviceManager.
        if (device == null) return;
        // 删除旧的连接
        final String deviceCrc = device.getCRCString();
        // Makes the looked-up connector current even if the method returns early just below.
        mBLEConnector = bleConnectorMap.get(deviceCrc);
        // A second connect for a device that is still Connecting is ignored, so the first attempt
        // is not torn down.
        if (mBLEConnector != null && mBLEConnector.getConnectStatus() == BleConnectStatus.Connecting) {
            LogsUtil.i("BLE-SETUP", TAG + " BLE Connecting:device crc:" + deviceCrc);
            return;
        }
        // Any older connector for this CRC, connected or not, is removed from the map, stripped of
        // all its listeners and disconnected before a new one replaces it.
        if (mBLEConnector != null) {
            bleConnectorMap.remove(deviceCrc);
            mBLEConnector.unRegisterAllCharacteristicListener();
            mBLEConnector.disconnect();
            mBLEConnector = null;
        }
        mBLEConnector = new BLEConnector(device);
        bleConnectorMap.put(deviceCrc, mBLEConnector);
        // The connect result goes straight to the caller's listener; this class does not observe
        // it.
        mBLEConnector.connect(listener);
        // One-shot listener: it saves the device's common info once the device-info reply arrives,
        // then unregisters itself. A timeout on any code also removes it.
        mBLEConnector.registerCharacteristicListener(new BLECharacteristicChangedListener(){
            @Override
            public void onCharacteristicChanged(int responseCode, String result) {
                // Fires only for the device-info reply, which connectWLAN requests on the ble2.0
                // path.
                if (StatisticConstant.LP_GET_DEVICEINFO_CMD == responseCode) {
                    HBBLEDeviceInfo r = GsonUtil.parseJsonToBean(result, HBBLEDeviceInfo.class);

                    // A parse that yields null or no common info saves nothing, but the listener
                    // is still unregistered below.
                    if (r != null && r.getCommonInfo() != null) {
                        HarmanDeviceManager.getInstance().save(deviceCrc, r.getCommonInfo());
                    }

                    if (mBLEConnector != null)
                        mBLEConnector.unRegisterCharacteristicListener(this);
                }
            }

            @Override
            public void onResponseTimeout(int responseCode) {
                if (mBLEConnector != null)
                    mBLEConnector.unRegisterCharacteristicListener(this);
            }
        });
    }

    /**
     * getWLANList 获取设备支持的AP列表
     *
     * @param device   BLE扫描得到的设备
     * @param listener 获取AP列表回调
     */
    public void getWLANList(HBBluetoothDevice device,final HBBLEAPListListener listener){
        // A null device returns silently with no callback; a device without a connector gets
        // onFailed.
        if (device == null) return;
        mBLEConnector = bleConnectorMap.get(device.getCRCString());
        if (mBLEConnector == null) {
            listener.onFailed(new Exception("mBLEConnector is null"));
            return ;
        }
        // Keeps a local reference so the write-failure path unregisters from this connector even
        // if mBLEConnector changes meanwhile.
        final BLEConnector connector = mBLEConnector;
        final BLECharacteristicChangedListener apListListener = new BLECharacteristicChangedListener(){

            @Override
            public void onCharacteristicChanged(int responseCode, String result) {
                LogsUtil.i("BLE-SETUP", TAG + " BLECommand getWLANList onCharacteristicChanged: " + (result != null ? result : "") +", responseCode:" + responseCode);
                // Other response codes pass through untouched, so this listener can share the
                // connector with others.
                if (responseCode == StatisticConstant.LP_GET_AP_LIST_CMD){
                    // May be null (empty result, parse error or empty AP list), and onSuccess is
                    // then called with null.
                    List<HBApItem> wlanApInfo = getWLANApInfo(result);
                    if (listener != null)
                        listener.onSuccess(wlanApInfo);

                    //取消注册
                    mBLEConnector.unRegisterCharacteristicListener(this);
                }
            }

            @Override
            public void onResponseTimeout(int responseCode) {
                LogsUtil.i("BLE-SETUP", TAG + " BLECommand getWLANList onResponseTimeout: responseCode:" + responseCode);
                // Only a timeout for the AP-list command ends the request; timeouts for other
                // commands are ignored here.
                if (StatisticConstant.LP_GET_AP_LIST_CMD == responseCode) {
                    // 取消注册
                    mBLEConnector.unRegisterCharacteristicListener(this);
                    if (listener != null)
                        listener.onFailed(new Exception("response timeout"));
                }
            }
        };
        // The listener is registered before the write so that a fast reply is not missed.
        connector.registerCharacteristicListener(apListListener);

        // A write failure unregisters the listener and reports onFailed.
        mBLEConnector.writeCommand(StatisticConstant.LP_GET_AP_LIST_CMD, "", new BleWriteCallback() {

            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(final BleException exception) {
                // On write failure no reply will come, so the listener is removed and the error
                // description is reported.
                connector.unRegisterCharacteristicListener(apListListener);
                if (listener != null)
                    listener.onFailed(new Exception(exception.getDescription()));
            }
        });
    }

    /**
     * Parses the JSON into HBApInfo and gives each non-null item a displaySSID decoded from its
     * ssid with HexUtil.hex2Str; returns the same list object, or null on empty input, failed
     * parse or an empty list.
     */
    private List<HBApItem> getWLANApInfo(String result){
        if (TextUtils.isEmpty(result)) return  null;
        try {
            HBApInfo r = GsonUtil.parseJsonToBean(result, HBApInfo.class);

            if (r != null){
                List<HBApItem> ssidList = r.getAplist();
                if (ssidList == null || ssidList.size() == 0) return null;
                for (int i = 0; i < ssidList.size(); i++) {
                    HBApItem item = ssidList.get(i);
                    // Null entries stay in the returned list, only without a displaySSID.
                    if (item == null) continue;

                    item.setDisplaySSID(HexUtil.hex2Str(item.getSsid()));

                }

                return ssidList;
            }
        }catch (Exception e){
            // Any parse or decode exception is swallowed and turned into a null result.
            e.printStackTrace();
            return null;
        }

        return null;
    }

    /**
     * Returns the first item whose raw ssid or decoded displaySSID equals the target, so the
     * caller may pass either form; null if none match or the list is null or empty.
     */
    private HBApItem getCurrApItem(List<HBApItem> list, String ssid){

        if (list == null || list.size() == 0) return null;
        int i;
        for (i = 0; i < list.size(); i++) {
            HBApItem item = list.get(i);
            if (TextUtils.equals(item.getSsid(), ssid) ||
                    TextUtils.equals(item.getDisplaySSID(), ssid)) {
                LogsUtil.i("BLE-SETUP", TAG + " Find target router: " + item.getDisplaySSID());
                return item;
            }
        }

        return null;
    }

    /**
     * Returns silently on a null device; a missing connector reports onFailed (when the listener
     * is non-null) and logs.
     */
    public void sendBLEControlCmd(HBBluetoothDevice device, int command, String value, final HBBLEControlListener listener) {
        if (device == null) return;
        mBLEConnector = bleConnectorMap.get(device.getCRCString());
        if (mBLEConnector == null) {
            if (listener != null)
                listener.onFailed(new Exception("mBLEConnector is null"));
            LogsUtil.i("Device-Setting", TAG + " sendBLEControlCmd : mBLEConnector == null ble connection fail");
            return ;
        }

        // The listener is attached per command code on the connector, so the reply is routed by
        // code; no write callback is passed, so write failures are not reported here.
        mBLEConnector.addControlListener(command, listener);
        mBLEConnector.writeCommand(command, value,  null);
    }

    public void configSound(HBBluetoothDevice device, int timeOut, final HBBLEConfigSoundListener listener) {

        // Devices without a CRC string are ignored with no callback.
        if (device == null || TextUtils.isEmpty(device.getCRCString())) return;

        mBLEConnector = bleConnectorMap.get(device.getCRCString());
        if (mBLEConnector != null) {
            // Waits for reply 4111, reports it and unregisters; reply 4110 is deliberately
            // ignored, and a timeout only unregisters.
            mBLEConnector.registerCharacteristicListener(new BLECharacteristicChangedListener() {
                @Override
                public void onCharacteristicChanged(int responseCode, String result) {
                    if (4110 == responseCode) {

                    } else if (4111 == responseCode) {
                        if (listener != null)
                            listener.onSuccess(responseCode, result);
                        if (mBLEConnector != null)
                            mBLEConnector.unRegisterCharacteristicListener(this);
                    }
                }

                @Override
                public void onResponseTimeout(int responseCode) {
                    if (mBLEConnector != null)
                        mBLEConnector.unRegisterCharacteristicListener(this);
                }
            });

            // Builds the payload by string concatenation, e.g. timeOut 30 gives {"timeout":30}.
            String value = "{\"timeout\":" + timeOut + "}";
            if (mBLEConnector != null)
                mBLEConnector.writeCommand(4110, value, null);
        } else {
            listener.onFailed(new Exception("mBLEConnector is null"));
        }
    }

    /**
     * Writes command 4112 with an empty value to every stored connector, with no listener and no
     * write callback, so replies and failures go unobserved here.
     */
    public void bleAuthCancelAll() {

        for(Map.Entry<String, BLEConnector> item: bleConnectorMap.entrySet()) {

            if (item.getValue() != null) {
                item.getValue().writeCommand(4112, "", null);
            }
        }
    }

    /**
     * Sends 4112 to one device; its temporary listener unregisters on the first reply of any code
     * or on any timeout, and only logs.
     */
    public void bleAuthCancel(HBBluetoothDevice device) {
        if (device == null || TextUtils.isEmpty(device.getCRCString())) return;
        mBLEConnector = bleConnectorMap.get(device.getCRCString());
        if (mBLEConnector != null) {
            mBLEConnector.registerCharacteristicListener(new BLECharacteristicChangedListener() {
                @Override
                public void onCharacteristicChanged(int responseCode, String result) {
                    if (mBLEConnector != null)
                        mBLEConnector.unRegisterCharacteristicListener(this);
                    LogsUtil.i("BLE-SETUP", TAG + " bleAuthCancel onCharacteristicChanged:" + responseCode + ", result:" + result);
                }

                @Override
                public void onResponseTimeout(int responseCode) {
                    LogsUtil.i("BLE-SETUP", TAG + " bleAuthCancel onResponseTimeout:" + responseCode);
                    if (mBLEConnector != null)
                        mBLEConnector.unRegisterCharacteristicListener(this);
                }
            });
            if (mBLEConnector != null)
                mBLEConnector.writeCommand(4112, "", null);
        } else {
            LogsUtil.i("BLE-SETUP", TAG + " bleAuthCancel failed mBLEConnector == null");
        }
    }


    /**
     * connectWLAN 把wlan信息通过BLE写给Harman设备，用于连接AP
     *
     * @param device       BLE扫描得到的设备
     * @param ssid         Harman设备要连接的AP的ssid
     * @param password     Harman设备要连接的AP的密码
     * @param listener     连接AP回调
     */
    public void connectWLAN(HBBluetoothDevice device, String ssid, String password,final HBConnectWiFiListener listener){
       // Empty auth and encry mean that, on the ble2.0 path, sendWiFiInfoCommand fetches the AP
       // list to find them.
       connectWLAN(device, ssid, password, "", "", listener);
    }

    /**
     * Credentials of the Wi-Fi setup in progress, shared by the shared listener's steps; each call
     * to the six-argument connectWLAN overwrites them.
     */
    String ssid = "", password = "", auth = "", encry = "";
    /**
     * Sent as the "os" value in every credentials payload.
     */
    String osname = "android";

    /**
     * Set only by the ConnectBLEInfo overload; the other overloads leave the previous value. When
     * true, the AP-list lookup is skipped and the stored values are sent as they are.
     */
    boolean bOtherNetwork = false;

    /**
     * Builds the credentials JSON: with a null item it uses the stored ssid, auth and encry,
     * otherwise the item's values. The password always comes from the field, hex-encoded when
     * mNeedHexStr is set, and is sent under both "pass" and "password".
     */
    private String getCommandInfo(HBApItem item){
        JSONObject ssid_vaule_json = new JSONObject();
        try {
            ssid_vaule_json.put("ssid", item == null ? ssid: item.getSsid());
            // mNeedHexStr must already be decided here; it is set while the device-info reply is
            // handled, before any credentials are sent.
            ssid_vaule_json.put("pass", mNeedHexStr ? HexUtil.str2HexStr(password) : password);
            ssid_vaule_json.put("password", mNeedHexStr ? HexUtil.str2HexStr(password) : password);
            ssid_vaule_json.put("auth", item == null ? auth: item.getAuth());
            ssid_vaule_json.put("encry", item == null ? encry: item.getEncry());
            ssid_vaule_json.put("identify", "");
            ssid_vaule_json.put("os", osname);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ssid_vaule_json.toString();
    }

    /**
     * Wi-Fi MAC taken from the last device-info reply and copied into the setup-end result.
     */
    String wlan0_mac = "";

    /**
     * connectWLAN Harman设备连接AP
     *
     * @param device       BLE扫描得到的设备
     * @param info         Harman设备要连接的AP的ConnectBLEInfo
     * @param listener     连接AP回调
     */
    public void connectWLAN(HBBluetoothDevice device, ConnectBLEInfo info, final HBConnectWiFiListener listener){
        // Copies bOtherNetwork before delegating, so getWLNListInfo sees the flag for this
        // attempt.
        bOtherNetwork = info.isbOtherNetwork();
        connectWLAN(device, info.getSsid(), info.getPassword(), info.getAuth(), info.getEncry(), listener);
    }

    /**
     * connectWLAN 把wlan信息通过BLE写给Harman设备，用于连接AP
     *
     * @param device       BLE扫描得到的设备
     * @param ssid         Harman设备要连接的AP的ssid
     * @param password     Harman设备要连接的AP的密码
     * @param auth         Harman设备要连接的AP的认证方式
     * @param encry        Harman设备要连接的AP的加密方式
     * @param listener     连接AP回调
     */
    public void connectWLAN(HBBluetoothDevice device, String ssid, String password, String auth, String encry, final HBConnectWiFiListener listener){
        // With a null device it returns silently; with no connector it reports ConnectFailed
        // before any field is changed.
        if (device == null) { return;}
        LogsUtil.i("BLE-SETUP", TAG + " connectWLAN getCRCString:" + device.getCRCString());
        mBLEConnector = bleConnectorMap.get(device.getCRCString());

        if (mBLEConnector == null) {
            LogsUtil.i("BLE-SETUP", TAG + " mBLEConnector is null");
            if (listener != null)
                listener.ConnectFailed(new Exception("ble connector is null"));
            return ;
        }

        // The Wi-Fi listener and credentials are stored in fields because the later steps run
        // inside the shared listener's callbacks.
        this.ssid = ssid;
        this.password = password;
        this.auth = auth;
        this.encry = encry;
        this.listener = listener;

        // 不覆盖监听
        mBLEConnector.unRegisterCharacteristicListener(characteristicChangedListener);
        // The shared listener is removed and then added again, so it stays registered exactly once
        // across repeated calls.
        mBLEConnector.registerCharacteristicListener(characteristicChangedListener);

        // wlan setting ble 1.0 needs reply after send ssid and password to ble
        if (!isConnectorMatch()) {
            // Path for devices that fail isConnectorMatch: one raw command from
            // BLEUtil.getBleConnCmd carries ssid and password, and the text reply comes back as
            // response code 0.
            LogsUtil.i("BLE-SETUP", TAG + " " + mBLEConnector.getDevice().getBluetoothDevice().getName() + " is 1.0 protocol");
            LogsUtil.i("BLE-SETUP", TAG + " ble1.0 device");
            mBLEConnector.writeCommand(BLEUtil.getBleConnCmd(ssid, password), null);
        } else {
            LogsUtil.i("BLE-SETUP", TAG + " ble2.0 device");
            // Other devices first get a device-info request; its reply starts the chain of country
            // code, optional AP lookup and credentials.
            mBLEConnector.writeCommand(StatisticConstant.LP_GET_DEVICEINFO_CMD, "", null);
        }
    }

    /**
     * Caller callback for the current Wi-Fi setup; cleared by release.
     */
    HBConnectWiFiListener listener;
    /**
     * Single state machine for Wi-Fi setup: each reply code selects the next write or the final
     * report. It stays on the connector until disConnect or a country-code or credential timeout
     * removes it.
     */
    BLECharacteristicChangedListener characteristicChangedListener  = new BLECharacteristicChangedListener() {
            @Override
            public void onCharacteristicChanged(int responseCode, String result) {
                LogsUtil.i("BLE-SETUP", TAG + " onCharacteristicChanged responseCode: " + responseCode + "; result: " + result);
                // Replies to command 4110, which configSound handles with its own listener, arrive
                // here too and are ignored.
                if (responseCode == 4110 || responseCode == 4111) {
                } else if (responseCode == StatisticConstant.LP_SET_COUNTRY_CODE) {
                   // The device acknowledged the country code, so the credentials step follows.
                   setCountryCode();
                } else if (responseCode == StatisticConstant.LP_WIFI_SETUP_END) {
                    // The final result of the device's join attempt.
                    bleSetupResult(result);
                } else if (responseCode == StatisticConstant.LP_WIFI_SETUP_START) {

                    // Reports that the join started, wrapping the raw reply text in a result item.
                    if (listener != null) {
                        BLESetupResultItem r = new BLESetupResultItem();
                        r.setResult(result);
                        listener.ConnectResult(HBBLEConnectApResult.CONNECT_AP_START, r);
                    }

                } else if (responseCode == 0) {
                    // Text reply of the raw-command path, parsed by setupResultOld.
                    setupResultOld(result, listener);
                } else if (responseCode == StatisticConstant.LP_GET_DEVICEINFO_CMD) {
                    LogsUtil.i("BLE-SETUP", TAG + " LP_GET_DEVICEINFO:" + result);

                    // Reset on each device-info reply, so a parse that throws leaves it false.
                    mNeedHexStr = false; // 默认给false
                    try {
                        HBBLEDeviceInfo r = GsonUtil.parseJsonToBean(result, HBBLEDeviceInfo.class);
                        if (r != null) {

                            // Stores the parsed info on the device object for later readers.
                            if (mBLEConnector != null && mBLEConnector.getDevice() != null) {
                                mBLEConnector.getDevice().setHBBLEDeviceInfo(r);
                            }

                            String protocolVersion = r.getCommonInfo().getProtocolVersion();
                            LogsUtil.i("BLE-SETUP", TAG + " protocolVersion:" + protocolVersion);

                            // Saved here so bleSetupResult can attach it to the final result.
                            wlan0_mac = r.getCommonInfo().getWlan0_mac();

                            if (!TextUtils.isEmpty(protocolVersion)) {
                                // Dots are stripped and the digits read as one number: "1.0.3"
                                // becomes 103, which is above 102 and gives true; "1.0.2" gives
                                // 102 and false. Non-digit text leaves the flag false.
                                protocolVersion = protocolVersion.replaceAll("\\.", "");
                                if (TextUtils.isDigitsOnly(protocolVersion)) {
                                    mNeedHexStr = Integer.parseInt(protocolVersion) > 102 ;
                                }

                            }
                        }

                        mNeedHexStr = true;
                        // Saves the flag in the config, which getDeviceInfo reads next to choose
                        // its branch.
                        bleConfig.setbHexSSIDPass(mNeedHexStr);
                    }catch (Exception e) {
                        e.printStackTrace();
                        LogsUtil.i("BLE-SETUP", TAG + " protocolVersion Exception:" + e.getMessage());
                    }

                    // Runs even after a parse exception, so the flow goes on with the flags as
                    // they stand.
                    getDeviceInfo();
                }
            }

            // Country code acknowledged; index 1 marks the credentials request as coming after the
            // country-code step.
            private void setCountryCode(){
                sendWiFiInfoCommand(1);
            }

            // Maps the reply's numeric code through getConnectApResult and adds the saved
            // wlan0_mac; any exception reports ConnectFailed with the raw reply as its message.
            private void bleSetupResult(String result) {
                try {
                    BLESetupResultItem r = GsonUtil.parseJsonToBean(result, BLESetupResultItem.class);

                    if (r != null) {
                        r.setWlan0_mac(wlan0_mac);
                    }

                    if (listener != null)
                        listener.ConnectResult(getConnectApResult(r.getCode()), r);
                }catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null)
                        listener.ConnectFailed(new Exception(result));
                }
            }

            // Counts failed AP-list requests in one lookup; reset at the start of each lookup and
            // on success.
            private int requestWLANListIndex = 0;

            // Sends the credentials: for a non-listed network it sends the stored values at once,
            // otherwise it fetches the AP list to take auth and encry from the matching entry.
            // index is only logged and passed on when retrying.
            private void getWLNListInfo(final int index){
                LogsUtil.i("BLE-SETUP", TAG + " getWLANList start:" + index);
                if (bOtherNetwork) {
                    String ssid_password_value = getCommandInfo(null);
                    LogsUtil.i("BLE-SETUP", TAG + " send password command");
                    mBLEConnector.writeCommand(StatisticConstant.LP_SEND_SSID_PASSWORD, ssid_password_value, new BleWriteCallback() {

                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        }

                        @Override
                        public void onWriteFailure(final BleException exception) {
                            LogsUtil.i("BLE-SETUP", TAG + " BLECommand LP_SEND_SSID_PASSWORD onWriteFailure: " + exception.getDescription());
                            if (listener != null)
                                listener.ConnectFailed(new Exception(exception.getDescription()));
                        }
                    });
                    return;
                }
                // Nothing is sent, and no callback fires, when there is no current connector or
                // device here.
                if (mBLEConnector != null && mBLEConnector.getDevice() != null) {
                    getWLANList(mBLEConnector.getDevice(), new HBBLEAPListListener() {
                        @Override
                        public void onSuccess(List<HBApItem> list) {
                            requestWLANListIndex = 0;
                            HBApItem currenApItem =  getCurrApItem(list, ssid);
                            if (currenApItem == null && !bOtherNetwork) {
                                currenApItem = new HBApItem();
                                currenApItem.setSsid(ssid);
                                currenApItem.setAuth("WPA2PSK");
                                currenApItem.setEncry(encry);
                            }
                            String ssid_password_value = getCommandInfo(currenApItem);
                            LogsUtil.i("BLE-SETUP", TAG + " send password command");
                            mBLEConnector.writeCommand(StatisticConstant.LP_SEND_SSID_PASSWORD, ssid_password_value, new BleWriteCallback() {

                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                }

                                @Override
                                public void onWriteFailure(final BleException exception) {
                                    LogsUtil.i("BLE-SETUP", TAG + " BLECommand LP_SEND_SSID_PASSWORD onWriteFailure: " + exception.getDescription());
                                    if (listener != null)
                                        listener.ConnectFailed(new Exception(exception.getDescription()));
                                }
                            });

                        }

                        @Override
                        public void onFailed(Exception e) {
                            // Allows two attempts in total: the first failure sets the counter to
                            // 1 and retries; the second sets it to 2 and reports ConnectFailed.
                            requestWLANListIndex++;
                            if (requestWLANListIndex < 2) {
                                getWLNListInfo(index);
                                return ;
                            }
                            requestWLANListIndex = 0;
                            if (listener != null)
                                listener.ConnectFailed(new Exception("getWLANList onFailed:" + e.getLocalizedMessage()));

                        }
                    });
                }

            }

            // Sends the stored credentials directly, except on the ble2.0 path when auth or encry
            // is empty, where the AP list is queried first to fill them.
            private void sendWiFiInfoCommand(final int  index){

                // response index:01 , set country code
                // response index:02 , set ssid and password
                LogsUtil.d("BLE-SETUP", TAG + " sendWiFiInfoCommand index: " + index);
                LogsUtil.i("BLE-SETUP", TAG + " sendWiFiInfoCommand isConnectorMatch: " + isConnectorMatch());
                LogsUtil.d("BLE-SETUP", TAG + " sendWiFiInfoCommand auth: " + auth);
                LogsUtil.i("BLE-SETUP", TAG + " sendWiFiInfoCommand encry: " + encry);

                //// ble 2.0 的设备才需要走这一流程
                if (isConnectorMatch() && (TextUtils.isEmpty(auth) || TextUtils.isEmpty(encry)))
                {
                    // Resets the retry counter so each lookup gets its full two attempts.
                    requestWLANListIndex = 0;
                    getWLNListInfo(index);
                    return ;
                }
                String ssid_password_value = getCommandInfo(null);
                LogsUtil.i("BLE-SETUP", TAG + " send password command");

                // Without a connector the step ends silently, with no callback.
                if (mBLEConnector == null) { return ;}
                mBLEConnector.writeCommand(StatisticConstant.LP_SEND_SSID_PASSWORD, ssid_password_value, new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    }

                    @Override
                    public void onWriteFailure(final BleException exception) {
                        LogsUtil.i("BLE-SETUP", TAG + " BLECommand LP_SEND_SSID_PASSWORD onWriteFailure: " + exception.getDescription());
                        if (listener != null)
                            listener.ConnectFailed(new Exception(exception.getDescription()));
                    }
                });
            }

            // If the hex flag in bleConfig is set, the country-code step is skipped and
            // credentials go out at once; otherwise the country code is written first, and its
            // reply leads to setCountryCode.
            private void getDeviceInfo() {
                if (bleConfig == null) {
                    if (listener != null)
                        listener.ConnectFailed(new Exception("ble config null."));
                    return;
                }

                if (bleConfig.isbHexSSIDPass() ) {
                    mNeedHexStr = true;
                    sendWiFiInfoCommand(2);
                    return;
                }


                // Both keys carry the same value from BLEUtil.getCountryCode.
                String country_value = "{\n" +
                        "\"code\":\"" + BLEUtil.getCountryCode() +"\",\n" +
                        "\"ccode\":\"" + BLEUtil.getCountryCode() +"\",\n" +
                        "}";
                mBLEConnector.writeCommand(StatisticConstant.LP_SET_COUNTRY_CODE, country_value, new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        LogsUtil.i("BLE-SETUP", TAG + " country code onWriteSuccess");
                    }

                    @Override
                    public void onWriteFailure(final BleException exception) {
                        LogsUtil.i("BLE-SETUP", TAG + " country code onWriteFailure:" + exception.toString());
                        if (listener != null)
                            listener.ConnectFailed(new Exception(exception.getDescription()));
                    }
                });
            }

            // Only country-code and credential timeouts end the flow, with ConnectFailed and
            // removal of this listener; timeouts for other codes are ignored.
            @Override
            public void onResponseTimeout(int responseCode) {
                if (StatisticConstant.LP_SET_COUNTRY_CODE == responseCode) {

                    if (listener != null)
                        listener.ConnectFailed(new Exception("set country code timeout"));

                    mBLEConnector.unRegisterCharacteristicListener(this);
                }

                if (StatisticConstant.LP_SEND_SSID_PASSWORD == responseCode) {

                    if (listener != null)
                        listener.ConnectFailed(new Exception("send ssid password timeout"));
                    mBLEConnector.unRegisterCharacteristicListener(this);

                }
            }
        };


    /**
     * Reset on each device-info reply, then possibly set from the protocol version or by
     * getDeviceInfo.
     */
    private boolean mNeedHexStr; //ssid 密码是否需要转hex字符串，ble 1.0不需要，ble 2.0需要

    /**
     * Handles the text reply of the raw-command path: text with "IP:" and ":UUID:" is a success,
     * text starting with the error prefix is a failure, and any other text is ignored.
     */
    private void setupResultOld(final String result, final HBConnectWiFiListener listener){
        // result:LP1.0:NETRES:OK:IP:192.168.1.147:UUID:466b20469c2d546a6ef4ba2296e1ab8d
        //       LP1.0:NETRES:ERR:CODE:2
        if (result.contains("IP:") && result.contains(":UUID:")){
            // For "…IP:h:UUID:u" the IP is the text between "IP:" and ":UUID:", here "h", and the
            // UUID is everything after ":UUID:", here "u".
            String IP = "";
            String UUID = "";
            int IP_Begin = result.indexOf("IP:");
            int UUID_Begin = result.indexOf(":UUID:");
            IP = result.substring(IP_Begin, UUID_Begin).replace("IP:", "");
            UUID = result.substring(UUID_Begin).replace(":UUID:", "");

            if (listener != null) {

                JSONObject obj = new JSONObject();
                try {
                    obj.put("IP", IP);
                    obj.put("UUID", UUID);
                    obj.put("code", "0");

                    // The values go through JSON into a BLESetupResultItem with code "0"; a
                    // JSONException is only printed, and no callback fires.
                    BLESetupResultItem r = GsonUtil.parseJsonToBean(obj.toString(), BLESetupResultItem.class);
                    listener.ConnectResult(HBBLEConnectApResult.CONNECT_AP_SUCCESS, r);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if (result.startsWith("LP1.0:NETRES:ERR:CODE:")){
            // Every error code is reported the same way; the code value after the prefix is not
            // read.
            if (listener != null) listener.ConnectFailed(new Exception("ble link error"));
        }
    }

    /**
     * Acts only on the current connector: it disconnects it and removes the shared Wi-Fi listener,
     * but leaves it in bleConnectorMap.
     */
    public void disConnect(){
        if (mBLEConnector != null) {
            mBLEConnector.disconnect();
            // The Wi-Fi listener is removed after disconnecting; other listeners registered on the
            // connector stay.
            if (characteristicChangedListener != null)
                mBLEConnector.unRegisterCharacteristicListener(characteristicChangedListener);
            mBLEConnector = null;
        }
    }

    /**
     * Looking the device up first makes disConnect act on this device. If it has no connector, the
     * field becomes null and nothing is disconnected, but the removals below still run.
     */
    public void disconnect(HBBluetoothDevice device) {
        if (device == null || TextUtils.isEmpty(device.getCRCString())) return;
        mBLEConnector = bleConnectorMap.get(device.getCRCString());
        disConnect();
        bleConnectorMap.remove(device.getCRCString());
        // Also drops the device from the app-wide auto-connect list, keyed by the same CRC string.
        ApplicationViewModel.getInstance().autoConnectDeviceCrcList.remove(device.getCRCString());
    }


    /**
     * Translates a setup-end code to a result constant, e.g. 3 gives CONNECT_AP_DHCP_TIMEOUT.
     */
    private HBBLEConnectApResult getConnectApResult(int code){
        switch (code){
            case 0:
                return HBBLEConnectApResult.CONNECT_AP_SUCCESS;
            case 1:
                return HBBLEConnectApResult.CONNECT_AP_NO_SSID;
            case 2:
                return HBBLEConnectApResult.CONNECT_AP_WIFI_TIMEOUT;
            case 3:
                return HBBLEConnectApResult.CONNECT_AP_DHCP_TIMEOUT;
            case 4:
                return HBBLEConnectApResult.CONNECT_AP_PASSWORD_ERROR;
            case 5:
                return HBBLEConnectApResult.CONNECT_AP_NO_SUPPORT_SECRET;
            case 6:
                return HBBLEConnectApResult.CONNECT_AP_PARAMETER_ERROR;
            case 7:
                return HBBLEConnectApResult.CONNECT_AP_OTHER_ERROR;
            // Any code outside 0 to 7, such as 9, is reported as a password error.
            default:
                return HBBLEConnectApResult.CONNECT_AP_PASSWORD_ERROR;
        }
    }

    public boolean isBluetoothEnable(){
        return BLEManager.getInstance().isBluetoothEnable();
    }

    public void setStatisticCallback(StatisticCallback callback){
        BLEManager.getInstance().setStatisticCallback(callback);
    }

    public void addModule(String token, String id, String model){
        BLEManager.getInstance().addModule(token, id, model);
    }

    /**
     * Forwards every reply on this connector to the caller, whatever its code, and ignores
     * timeouts. The listener is never removed here, only by unregisterAllListener or a reconnect
     * through connectBLE.
     */
    public void registerCharacteristicListener(HBBluetoothDevice device,final HBBLEDeviceStatusChangedListener listener){
        if (device == null) return;
        mBLEConnector = bleConnectorMap.get(device.getCRCString());

        if (mBLEConnector != null) {
            mBLEConnector.registerCharacteristicListener(new BLECharacteristicChangedListener() {
                @Override
                public void onCharacteristicChanged(int responseCode, String result) {
                    LogsUtil.i("BLE-SETUP", TAG + " registerCharacteristicListener mBLEConnector result: " + result);
                    if (listener != null)
                        listener.onSuccess(responseCode, result);
                }

                @Override
                public void onResponseTimeout(int responseCode) {

                }
        });
        } else {
            LogsUtil.i("BLE-SETUP", TAG + " registerCharacteristicListener mBLEConnector is null");
            if (listener != null)
                listener.onFailed(new Exception("mBLEConnector is null"));
        }
    }

    /**
     * Strips all characteristic listeners from every stored connector, including the shared Wi-Fi
     * listener, without disconnecting or removing any connector.
     */
    public void unregisterAllListener(){
        for (BLEConnector connector : bleConnectorMap.values()) {
            if (connector != null) {
                connector.unRegisterAllCharacteristicListener();
            }
        }
    }

    public String getVersion(){
        return version;
    }

    /**
     * Only drops the Wi-Fi callback; the shared listener stays registered, and its steps then skip
     * the caller notifications through their null checks.
     */
    public void release() {
        if (listener != null){
            listener = null;
        }
    }
}
