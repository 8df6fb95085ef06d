/*
 * Wraps the lower-level scanner, connector and manager singletons in one deprecated facade for
 * finding a device over BLE, connecting to it and provisioning its Wi-Fi. init sets up the
 * underlying manager and the config, connectBLE creates the single BLEConnector that every later
 * command needs, and disConnect drops it again. Commands are written with a numeric code and
 * answered asynchronously through characteristic listeners, which compare the response code to
 * decide whether a reply is theirs. Wi-Fi provisioning keeps its inputs in instance fields and
 * advances as a chain of device replies handled by one shared listener, branching on which
 * protocol the device speaks.
 */
package com.raltator.ble.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.raltator.ble.entity.HBBluetoothDevice;
import com.raltator.ble.inner.BLEConnector;
import com.raltator.ble.inner.BLEManager;
import com.raltator.ble.inner.BLEScanner;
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
import com.raltator.ble.model.BLESetupResultItem;
import com.raltator.ble.model.ConnectBLEInfo;
import com.raltator.ble.model.HBApInfo;
import com.raltator.ble.model.HBApItem;
import com.raltator.ble.model.HBBLEDeviceInfo;
import com.raltator.ble.statistic.HBBLEConnectApResult;
import com.raltator.ble.statistic.StatisticConstant;
import com.raltator.ble.utils.BLELog;
import com.raltator.ble.utils.BLEUtil;
import com.galsaza.utils.GsonUtil;
import com.raltator.ble.utils.HexUtil;
import com.raltator.clj.fastble.callback.BleWriteCallback;
import com.raltator.clj.fastble.exception.BleException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BLE connection and operation manager
 */
@Deprecated
public class HBBLEManager {
    /**
     * Log tag used by every log line in this class.
     */
    private static final String TAG = "BLEServiceManager";

    /**
     * instance
     */
    private static volatile HBBLEManager instance = null;

    /**
     * Private so that instances come only from getInstance.
     */
    private HBBLEManager() {
    }

    /**
     * Returned by getVersion; nothing in this class changes it.
     */
    private String version = "1.0.0";

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * get HBBLEManager instance
     *
     * @return HBBLEManager
     */
    public static HBBLEManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one. The volatile
        // field makes the finished reference visible to other threads.
        if (null == instance) {
            synchronized (HBBLEManager.class) {
                if (null == instance) {
                    instance = new HBBLEManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set by either init overload and read during provisioning to decide whether credentials
     * travel as hex. It stays null if init was never called, and getDeviceInfo then reports "ble
     * config null.".
     */
    private HBBLEConfig bleConfig;

    /**
     * HBBLEManager initial
     *
     * @param application application
     */
    public void init(Application application) {
        // Without a caller-supplied config, a default one is used.
        bleConfig = new HBBLEConfig();
        BLEManager.getInstance().init(application);
    }

    /**
     * Same as init(Application), but the caller supplies the config whose hex flag steers
     * getDeviceInfo.
     */
    public void init(Application application, HBBLEConfig bleConfig) {
        this.bleConfig = bleConfig;
        BLEManager.getInstance().init(application);
    }

    /**
     * start scan ble devices
     */
    public void startScan(final HBBLEScanListener listener) {
        // Stops any running scan first so that only one scan, and one listener, is active at a
        // time.
        BLEScanner.getInstance().stopScan();
        // The adapter forwards each scanner event to the caller's listener and drops events when
        // that listener is null.
        BLEScanner.getInstance().startScan(new BLEScanListener() {
            @Override
            public void onScanFinished() {
                if (null != listener) {
                    listener.BLEScanFinish();
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                if (null != listener) {
                    listener.BLEScanFailed(errorCode);
                }
            }

            @Override
            public void onScanResult(HBBluetoothDevice bleDevice) {
                if (null != listener) {
                    listener.BLEScanResult(bleDevice);
                }
            }
        });
    }

    /**
     * stop scan ble devices
     */
    public void stopScan() {
        BLEScanner.getInstance().stopScan();
    }

    /**
     * The one live connection. It is null before connectBLE and after disConnect, and every
     * command method checks it before writing.
     */
    private BLEConnector mBLEConnector;

    /**
     * Kept so provisioning can call match() to pick the protocol and can store the parsed device
     * info on it.
     */
    private HBBluetoothDevice lpBluetoothDevice;

    /**
     * connect ble
     */
    public void connectBLE(HBBluetoothDevice lpBluetoothDevice, final HBConnectBLEListener connectBLEListener) {
        // Tears down the previous connection and all of its listeners before a new device is used,
        // so old callbacks do not linger on a connector that is about to be dropped.
        if (null != mBLEConnector) {
            mBLEConnector.unRegisterAllCharacteristicListener();
            mBLEConnector.disconnect();
            mBLEConnector = null;
        }
        mBLEConnector = new BLEConnector(lpBluetoothDevice);
        this.lpBluetoothDevice = lpBluetoothDevice;
        // The connection outcome goes straight to the caller's listener; this class does not watch
        // it.
        mBLEConnector.connect(connectBLEListener);
    }

    /**
     * 获取WLAN列表
     *
     * @param listener
     */
    public void getWLANList(final HBBLEAPListListener listener) {
        if (null != mBLEConnector) {
            // One-shot listener that acts only on the AP-list response code, so replies to other
            // commands pass through it untouched.
            final BLECharacteristicChangedListener apListListener = new BLECharacteristicChangedListener() {
                @Override
                public void onCharacteristicChanged(int responseCode, String result) {
                    BLELog.i(TAG, "BLECommand getWLANList onCharacteristicChanged: " + (null != result ? result : "") + ", responseCode:" + responseCode);
                    if (responseCode == StatisticConstant.LP_GET_AP_LIST_CMD) {
                        // The list can be null when the reply is empty, cannot be parsed or holds
                        // no access points.
                        List<HBApItem> apListInfos = getWLANApInfo(result);
                        if (null != listener) {
                            listener.onSuccess(apListInfos);
                        }
                        // Removed after the first matching reply so that a later AP-list reply is
                        // not delivered to this caller again.
                        mBLEConnector.unRegisterCharacteristicListener(this);
                    }
                }

                @Override
                public void onResponseTimeout(int responseCode) {
                    BLELog.i(TAG, "BLECommand getWLANList onResponseTimeout: responseCode:" + responseCode);
                    if (StatisticConstant.LP_GET_AP_LIST_CMD == responseCode) {
                        mBLEConnector.unRegisterCharacteristicListener(this);
                        if (null != listener) {
                            listener.onFailed(new Exception("response timeout"));
                        }
                    }
                }
            };
            // Registered before the write so that the reply has a listener waiting for it.
            mBLEConnector.registerCharacteristicListener(apListListener);
            mBLEConnector.writeCommand(StatisticConstant.LP_GET_AP_LIST_CMD, "", new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    //ingore
                }

                @Override
                public void onWriteFailure(BleException exception) {
                    // A failed write means no reply will come, so the listener is removed here.
                    // The null check covers a disConnect that ran in the meantime.
                    if (null != mBLEConnector) {
                        mBLEConnector.unRegisterCharacteristicListener(apListListener);
                    }
                    if (null != listener) {
                        listener.onFailed(new Exception(exception.getDescription()));
                    }
                }
            });
        } else {
            listener.onFailed(new Exception("mBLEConnector is null"));
        }
    }

    /**
     * get wlan ap info
     *
     * @param info apinfo
     * @return List<HBApItem>
     */
    private List<HBApItem> getWLANApInfo(String info) {
        // Empty input, unparseable JSON or an empty AP list all give null rather than an empty
        // list.
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        try {
            HBApInfo apInfo = GsonUtil.parseJsonToBean(info, HBApInfo.class);
            if (null != apInfo) {
                List<HBApItem> listApItems = apInfo.getAplist();
                if (null == listApItems || listApItems.size() == 0) {
                    return null;
                }
                for (int i = 0; i < listApItems.size(); i++) {
                    HBApItem apItem = listApItems.get(i);
                    if (null != apItem) {
                        // The SSID in the reply is treated as hex and decoded for display, while
                        // the raw value stays in ssid and is what getCommandInfo sends back to the
                        // device.
                        String displaySsid = HexUtil.hex2Str(apItem.getSsid());
                        apItem.setDisplaySSID(displaySsid);
                    }
                }
                return listApItems;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当前AP的信息
     *
     * @param list
     * @param connectSSID
     * @return
     */
    private HBApItem getCurrApItem(List<HBApItem> list, String connectSSID) {
        // Returns null for an empty list or when nothing matches.
        if (null == list || list.size() == 0) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            HBApItem item = list.get(i);
            // Matches either the raw SSID or its decoded display form, so the caller may pass
            // either one; the first match in list order wins.
            if (TextUtils.equals(item.getSsid(), connectSSID) || TextUtils.equals(item.getDisplaySSID(), connectSSID)) {
                BLELog.i(TAG, "Find target router: " + item.getDisplaySSID());
                return item;
            }
        }
        return null;
    }

    /**
     * Maps a command code to the caller's listener for sendBLEControlCmd. Sending the same code
     * again replaces the earlier listener, and entries are removed only when disConnect clears the
     * map.
     */
    private Map<Integer, HBBLEControlListener> controlListenerMap = new LinkedHashMap<>();

    public void sendBLEControlCmd(int cmd, String controlData, HBBLEControlListener controlListener) {
        if (null == mBLEConnector) {
            controlListener.onFailed(new Exception("mBLEConnector is null"));
            return;
        }
        // Stored before the write so the dispatcher can find the listener when the reply arrives.
        controlListenerMap.put(cmd, controlListener);
        // The shared dispatcher below routes replies and timeouts to the listener by code.
        mBLEConnector.registerCharacteristicListener(bleCharacteristicChangedListener);
        // With a null write callback, a failed write is not reported to controlListener; only
        // replies or timeouts reach it.
        mBLEConnector.writeCommand(cmd, controlData, null);
    }

    /**
     * 配置声音参数
     *
     * @param timeout  等待会话时间
     * @param listener
     */
    public void configSound(int timeout, final HBBLEConfigSoundListener listener) {
        if (null != mBLEConnector) {
            // Acts only on LP_AUTH_RESULT and removes itself afterwards. On timeout it removes
            // itself without notifying the caller.
            mBLEConnector.registerCharacteristicListener(new BLECharacteristicChangedListener() {
                @Override
                public void onCharacteristicChanged(int responseCode, String result) {
                    if (responseCode == StatisticConstant.LP_AUTH_RESULT) {
                        if (null != listener) {
                            listener.onSuccess(responseCode, result);
                        }
                        if (null != mBLEConnector) {
                            mBLEConnector.unRegisterCharacteristicListener(this);
                        }
                    }
                }

                @Override
                public void onResponseTimeout(int responseCode) {
                    if (null != mBLEConnector) {
                        mBLEConnector.unRegisterCharacteristicListener(this);
                    }
                }
            });
            // For example, a timeout of 30 gives the body {"timeout":30}.
            String timeoutCmd = "{\"timeout\":" + timeout + "}";
            if (null != mBLEConnector) { //写入前再次判断连接是否已释放
                mBLEConnector.writeCommand(StatisticConstant.LP_AUTH_START, timeoutCmd, null);
            }
        } else {
            listener.onFailed(new Exception("mBLEConnector is null"));
        }
    }

    /**
     * 取消蓝牙授权
     */
    public void bleAuthCancel() {
        if (null != mBLEConnector) {
            // Removes itself on the first reply of any code; the reply is only logged.
            mBLEConnector.registerCharacteristicListener(new BLECharacteristicChangedListener() {
                @Override
                public void onCharacteristicChanged(int responseCode, String result) {
                    if (null != mBLEConnector) {
                        mBLEConnector.unRegisterCharacteristicListener(this);
                    }
                    BLELog.i(TAG, "bleAuthCancel onCharacteristicChanged:" + responseCode + ", result:" + result);
                }

                @Override
                public void onResponseTimeout(int responseCode) {
                    BLELog.i(TAG, "bleAuthCancel onResponseTimeout:" + responseCode);
                    if (null != mBLEConnector) {
                        mBLEConnector.unRegisterCharacteristicListener(this);
                    }
                }
            });
            if (null != mBLEConnector) {
                mBLEConnector.writeCommand(StatisticConstant.LP_AUTH_CANCEL, "", null);
            }
        } else {
            BLELog.i(TAG, "bleAuthCancel failed mBLEConnector == null");
        }
    }

    /**
     * Provisioning state: connectWLAN sets these fields and the shared listener reads them as
     * device replies arrive, so a new connectWLAN call overwrites the inputs of one already in
     * progress.
     */
    String ssid = "";
    String password = "";
    String auth = "";
    String encry = "";
    HBConnectWiFiListener listener;
    /**
     * Sent as the "os" field of the credentials command.
     */
    String osname = "android";
    /**
     * Set by the ConnectBLEInfo overload. When true, getWLNListInfo skips the AP-list lookup and
     * sends the stored ssid, auth and encry as they are.
     */
    boolean bOtherNetwork = false;
    /**
     * Captured from the device-info reply and attached to the final setup result.
     */
    String wlan0_mac = "";

    /**
     * connect wlan
     *
     * @param ssid     ssid
     * @param password password
     * @param listener HBConnectWiFiListener
     */
    public void connectWLAN(String ssid, String password, HBConnectWiFiListener listener) {
        // Empty auth and encry mean that, on devices using the newer protocol, sendWiFiInfoCommand
        // looks them up from the device's AP list.
        connectWLAN(ssid, password, "", "", listener);
    }

    /**
     * When true, getCommandInfo sends the password hex-encoded. It is set while the device-info
     * reply is handled and again by getDeviceInfo when the config asks for hex.
     */
    private boolean mNeedHexStr;

    /**
     * Builds the credentials JSON. A given apItem supplies ssid, auth and encry; with null, the
     * stored fields are used instead. The password goes under both "pass" and "password".
     */
    private String getCommandInfo(HBApItem apItem) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ssid", null != apItem ? apItem.getSsid() : ssid);
            obj.put("pass", (mNeedHexStr ? HexUtil.str2HexStr(password) : password));
            obj.put("password", (mNeedHexStr ? HexUtil.str2HexStr(password) : password));
            obj.put("auth", null != apItem ? apItem.getAuth() : auth);
            obj.put("encry", null != apItem ? apItem.getEncry() : encry);
            obj.put("identify", "");
            obj.put("os", osname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException is only logged, and the string holds whatever keys were added before it.
        return obj.toString();
    }

    /**
     * connect wlan
     *
     * @param connectBLEInfo ConnectBLEInfo
     * @param listener       HBConnectWiFiListener
     */
    public void connectWLAN(ConnectBLEInfo connectBLEInfo, HBConnectWiFiListener listener) {
        // The other-network flag is recorded before delegating, because the shared listener reads
        // it later.
        bOtherNetwork = connectBLEInfo.isbOtherNetwork();
        connectWLAN(connectBLEInfo.getSsid(), connectBLEInfo.getPassword(), connectBLEInfo.getAuth(),
                connectBLEInfo.getEncry(), listener);
    }

    /**
     * connect wlan
     *
     * @param ssid     ssid WLAN ssid
     * @param password password WLAN密码
     * @param auth     auth 蓝牙连接返回auth
     * @param encry    encry 蓝牙连接返回 encry
     * @param listener HBConnectWiFiListener
     */
    public void connectWLAN(String ssid, String password, String auth, String encry, HBConnectWiFiListener listener) {
        // With no connection, failure goes through the listener and the stored fields are left as
        // they were.
        if (null == mBLEConnector) {
            if (null != listener) {
                listener.ConnectFailed(new Exception("ble connector is null"));
            }
            return;
        }
        this.ssid = ssid;
        this.password = password;
        this.auth = auth;
        this.encry = encry;
        this.listener = listener;

        // Unregistering before registering keeps repeated calls from adding the same shared
        // listener a second time.
        mBLEConnector.unRegisterCharacteristicListener(characteristicChangedListener);
        mBLEConnector.registerCharacteristicListener(characteristicChangedListener);
        // When match() is false, the older protocol sends one command built from ssid and
        // password, and its answer arrives with response code 0 for setupResultOld. When true, the
        // newer chain starts by requesting device info.
        if (!lpBluetoothDevice.match()) {
            //ble1.0 connect wlan
            BLELog.i(TAG, lpBluetoothDevice.getBluetoothDevice().getName() + " is 1.0 protocol");
            BLELog.i(TAG, "ble1.0 device");
            mBLEConnector.writeCommand(BLEUtil.getBleConnCmd(ssid, password), null);
        } else {
            //ble2.0 connect wlan
            BLELog.i(TAG, "ble2.0 device");
            mBLEConnector.writeCommand(StatisticConstant.LP_GET_DEVICEINFO_CMD, "", null);
        }
    }

    /**
     * 配网指示回调
     */
    BLECharacteristicChangedListener characteristicChangedListener = new BLECharacteristicChangedListener() {
        @Override
        public void onCharacteristicChanged(int responseCode, String result) {
            //ble2.0 connect wlan
            BLELog.i(TAG, "onCharacteristicChanged responseCode: " + responseCode + "; result: " + result);
            // Newer-protocol chain: device info, then the country code unless hex transfer is
            // configured, then credentials, then a setup-start and a setup-end reply.
            if (responseCode == StatisticConstant.LP_GET_DEVICEINFO_CMD) { //获取设备信息
                BLELog.i(TAG, "LP_GET_DEVICEINFO:" + result);
                // Reset on every device-info reply so the previous device's choice does not carry
                // over.
                mNeedHexStr = false; //默认明文传输
                try {
                    // Parsing runs inside try; any exception is logged and the chain still
                    // continues to getDeviceInfo below.
                    HBBLEDeviceInfo hbbleDeviceInfo = GsonUtil.parseJsonToBean(result, HBBLEDeviceInfo.class);
                    if (null != hbbleDeviceInfo) {
                        lpBluetoothDevice.setHBBLEDeviceInfo(hbbleDeviceInfo);
                        String ver = hbbleDeviceInfo.getCommonInfo().getProtocolVersion();
                        BLELog.i(TAG, "protocolVersion:" + ver);
                        // Stored for bleSetupResult, which copies it into the final result.
                        wlan0_mac = hbbleDeviceInfo.getCommonInfo().getWlan0_mac();
                        if (!TextUtils.isEmpty(ver)) {
                            // For example, "1.0.3" becomes "103"; a version containing letters
                            // fails isDigitsOnly and leaves the flag false.
                            String verNum = ver.replaceAll("\\.", "");
                            if (TextUtils.isDigitsOnly(verNum)) {
                                mNeedHexStr = Integer.parseInt(verNum) > 102;//固件版本大于1.0.2以上以后，密码采用hex字符串方式传输，1.0.2以下还是明文传输，方便兼容
                            }
                        }
                    }
                    mNeedHexStr = true;
                    // Written into the config because getDeviceInfo, called next, decides its path
                    // from this config flag.
                    bleConfig.setbHexSSIDPass(mNeedHexStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    BLELog.i(TAG, "protocolVersion Exception:" + e.getMessage());
                }
                // Runs whether or not parsing succeeded, so the chain always moves on.
                getDeviceInfo();
            } else if (responseCode == StatisticConstant.LP_SET_COUNTRY_CODE) { //国家码设置返回，发送WiFi参数
                // The device has acknowledged the country code, so the credentials are sent next.
                setCountryCode();
            } else if (responseCode == StatisticConstant.LP_WIFI_SETUP_START) { //开始连接WiFi
                if (null != listener) {
                    BLESetupResultItem bleSetupResultItem = new BLESetupResultItem();
                    bleSetupResultItem.setResult(result);
                    // Intermediate progress report; the final outcome arrives with
                    // LP_WIFI_SETUP_END.
                    listener.ConnectResult(HBBLEConnectApResult.CONNECT_AP_START, bleSetupResultItem);
                }
            } else if (responseCode == StatisticConstant.LP_WIFI_SETUP_END) { //配网返回结果
                bleSetupResult(result);
            } else if (responseCode == 0) { //兼容V1.0的设备
                // Replies from older-protocol devices carry code 0.
                setupResultOld(result, listener);
            }
        }

        // Type 1 marks the path through the country code and type 2 the hex path from
        // getDeviceInfo; the type is only logged and passed along on retries.
        private void setCountryCode() {
            sendWiFiInfoCommand(1);
        }

        private void bleSetupResult(String result) {
            try {
                // A reply that fails to parse ends in the catch and is reported as ConnectFailed
                // carrying the raw reply text.
                BLESetupResultItem bleSetupResultItem = GsonUtil.parseJsonToBean(result, BLESetupResultItem.class);
                if (null != bleSetupResultItem) {
                    // Adds the wlan0 MAC taken from the device-info reply, which the setup reply
                    // itself does not supply.
                    bleSetupResultItem.setWlan0_mac(wlan0_mac);
                }
                if (null != listener) {
                    // The device's numeric code is turned into a result value by
                    // getConnectApResult.
                    listener.ConnectResult(getConnectApResult(bleSetupResultItem.getCode()), bleSetupResultItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (null != listener) {
                    listener.ConnectFailed(new Exception(result));
                }
            }
        }

        // Counts consecutive AP-list failures within one provisioning attempt. It is reset by
        // sendWiFiInfoCommand, on a successful list and after the final failure.
        private int requestWLANListIndex = 0;

        private void getWLNListInfo(int type) {
            BLELog.i(TAG, "getWLANList start:" + type);
            // For another network, the AP-list lookup is skipped and the stored fields go out as
            // given.
            if (bOtherNetwork) {
                String cmdInfo = getCommandInfo(null);
                BLELog.i(TAG, "send password command");
                mBLEConnector.writeCommand(StatisticConstant.LP_SEND_SSID_PASSWORD, cmdInfo, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        //ingore
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        BLELog.i(TAG, "BLECommand LP_SEND_SSID_PASSWORD onWriteFailure: " + exception.getDescription());
                        if (null != listener) {
                            listener.ConnectFailed(new Exception(exception.getDescription()));
                        }
                    }
                });
                return;
            }

            //当前网络不存在，自动获取认证方式
            getWLANList(new HBBLEAPListListener() {
                @Override
                public void onSuccess(List<HBApItem> apListInfos) {
                    // A successful list clears the failure count for the next attempt.
                    requestWLANListIndex = 0;
                    // Looks up the requested SSID in the device's list so that its reported auth
                    // and encry are sent.
                    HBApItem currApInfo = getCurrApItem(apListInfos, ssid);
                    if (null == currApInfo) {
                        if (!bOtherNetwork) {
                            // If the SSID is not listed, an item is built from the requested ssid,
                            // a fixed auth of "WPA2PSK" and the stored encry.
                            currApInfo = new HBApItem();
                            currApInfo.setSsid(ssid);
                            currApInfo.setAuth("WPA2PSK");
                            currApInfo.setEncry(encry);
                        }
                    }
                    String cmdInfo = getCommandInfo(currApInfo);
                    BLELog.i(TAG, "send password command");
                    mBLEConnector.writeCommand(StatisticConstant.LP_SEND_SSID_PASSWORD, cmdInfo, new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            //ingore
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            BLELog.i(TAG, "BLECommand LP_SEND_SSID_PASSWORD onWriteFailure: " + exception.getDescription());
                            if (null != listener) {
                                listener.ConnectFailed(new Exception(exception.getDescription()));
                            }
                        }
                    });
                }

                @Override
                public void onFailed(Exception e) {
                    // The first failure raises the count to 1, which is below 2, so the request is
                    // retried. The second failure raises it to 2, so the count is reset and
                    // ConnectFailed is reported. At most two requests are made.
                    requestWLANListIndex++;
                    if (requestWLANListIndex < 2) {
                        getWLNListInfo(type);
                        return;
                    }
                    requestWLANListIndex = 0;
                    if (null != listener) {
                        listener.ConnectFailed(new Exception("getWLANList onFailed:" + e.getLocalizedMessage()));
                    }
                }
            });
        }

        private void sendWiFiInfoCommand(int type) {
            // Newer-protocol devices missing auth or encry look them up first. Otherwise, and for
            // older devices, the credentials go straight out with the stored fields.
            if (lpBluetoothDevice.match()) {
                if (TextUtils.isEmpty(auth) || TextUtils.isEmpty(encry)) {
                    requestWLANListIndex = 0;
                    getWLNListInfo(type); //去获取认证方式，再设置WiFi
                } else {
                    String cmdInfo = getCommandInfo(null);
                    BLELog.i(TAG, "send password command");
                    mBLEConnector.writeCommand(StatisticConstant.LP_SEND_SSID_PASSWORD, cmdInfo, new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            //ingore
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            BLELog.i(TAG, "BLECommand LP_SEND_SSID_PASSWORD onWriteFailure: " + exception.getDescription());
                            if (null != listener) {
                                listener.ConnectFailed(new Exception(exception.getDescription()));
                            }
                        }
                    });
                }
            } else {
                String cmdInfo = getCommandInfo(null);
                BLELog.i(TAG, "send password command");
                mBLEConnector.writeCommand(StatisticConstant.LP_SEND_SSID_PASSWORD, cmdInfo, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        //ingore
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        BLELog.i(TAG, "BLECommand LP_SEND_SSID_PASSWORD onWriteFailure: " + exception.getDescription());
                        if (null != listener) {
                            listener.ConnectFailed(new Exception(exception.getDescription()));
                        }
                    }
                });
            }
        }

        private void getDeviceInfo() {
            // Without a config, meaning init was never called, the chain stops with a failure.
            if (null == bleConfig) {
                if (null != listener) {
                    listener.ConnectFailed(new Exception("ble config null."));
                }
                return;
            }
            // The hex path skips the country code and sends credentials at once. The other path
            // writes the country code, and credentials follow only when the device acknowledges
            // with LP_SET_COUNTRY_CODE.
            if (bleConfig.isbHexSSIDPass()) {
                mNeedHexStr = true;
                sendWiFiInfoCommand(2); //连接WLAN
            } else {
                // The same value from BLEUtil.getCountryCode is sent under both "code" and
                // "ccode".
                String strCountryInfo =
                        "{\n" +
                                "\"code\":" + "\"" + BLEUtil.getCountryCode() + "\",\n" +
                                "\"ccode\":" + "\"" + BLEUtil.getCountryCode() + "\",\n" +
                                "}";
                mBLEConnector.writeCommand(StatisticConstant.LP_SET_COUNTRY_CODE, strCountryInfo, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        BLELog.i(TAG, "country code onWriteSuccess");
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        BLELog.i(TAG, "country code onWriteFailure:" + exception.toString());
                        if (null != listener) {
                            listener.ConnectFailed(new Exception(exception.getDescription()));
                        }
                    }
                });
            }
        }

        @Override
        public void onResponseTimeout(int responseCode) {
            // Only country-code and credentials timeouts end provisioning. Each reports a failure
            // and removes this shared listener, which the next connectWLAN registers again; other
            // timeout codes are ignored.
            if (StatisticConstant.LP_SET_COUNTRY_CODE == responseCode) {
                if (null != listener) {
                    listener.ConnectFailed(new Exception("set country code timeout"));
                }
                mBLEConnector.unRegisterCharacteristicListener(this);
            }
            if (StatisticConstant.LP_SEND_SSID_PASSWORD == responseCode) { //设置SSID及密码超时
                if (null != listener) {
                    listener.ConnectFailed(new Exception("send ssid password timeout"));
                }
                mBLEConnector.unRegisterCharacteristicListener(this);
            }
        }
    };

    private void setupResultOld(String result, HBConnectWiFiListener listener) {
        if (result.contains("IP:") && result.contains(":UUID:")) {
            int ipstart = result.indexOf("IP:");
            int uuidstart = result.indexOf(":UUID:");
            String ip = result.substring(ipstart, uuidstart).replace("IP:", "");
            String uuid = result.substring(uuidstart).replace(":UUID:", "");
            if (null != listener) {
                JSONObject object = new JSONObject();
                try {
                    object.put("IP", ip);
                    object.put("UUID", uuid);
                    object.put("code", "0");
                    // Built through JSON with code "0" so the caller receives the same
                    // BLESetupResultItem type as on the newer path.
                    BLESetupResultItem resultItem = GsonUtil.parseJsonToBean(object.toString(), BLESetupResultItem.class);
                    listener.ConnectResult(HBBLEConnectApResult.CONNECT_AP_SUCCESS, resultItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (result.startsWith("LP1.0:NETRES:ERR:CODE:")) {
            // A reply starting with the error prefix becomes a failure; any other text matches
            // neither branch and is ignored.
            if (null != listener) {
                listener.ConnectFailed(new Exception("ble link error"));
            }
        }
    }

    /**
     * Dispatcher for sendBLEControlCmd. It looks up the caller's listener by response code and
     * ignores codes that have no entry.
     */
    BLECharacteristicChangedListener bleCharacteristicChangedListener = new BLECharacteristicChangedListener() {
        @Override
        public void onCharacteristicChanged(int responseCode, String result) {
            if (null != controlListenerMap.get(responseCode)) {
                controlListenerMap.get(responseCode).onSuccess(responseCode, result);
            }
        }

        @Override
        public void onResponseTimeout(int responseCode) {
            if (null != controlListenerMap.get(responseCode)) {
                controlListenerMap.get(responseCode).onResponseTimeout(responseCode);
            }
        }
    };

    /**
     * release ble connecter
     */
    public void disConnect() {
        // Removes the control dispatcher and forgets its listeners, disconnects, removes the
        // provisioning listener, then drops the connector so later calls fail fast with
        // "mBLEConnector is null".
        if (null != mBLEConnector) {
            mBLEConnector.unRegisterCharacteristicListener(bleCharacteristicChangedListener);
            controlListenerMap.clear();
            mBLEConnector.disconnect();
            if (null != characteristicChangedListener) {
                mBLEConnector.unRegisterCharacteristicListener(characteristicChangedListener);
            }
            mBLEConnector = null;
        }
    }

    /**
     * get connect ap result
     *
     * @param code code
     * @return HBBLEConnectApResult
     */
    private HBBLEConnectApResult getConnectApResult(int code) {
        // Codes 0 to 7 each map to their own value; any other code falls back to the default. For
        // example, code 9 gives CONNECT_AP_PASSWORD_ERROR.
        HBBLEConnectApResult connectApResult = HBBLEConnectApResult.CONNECT_AP_PASSWORD_ERROR;
        switch (code) {
            case 0:
                connectApResult = HBBLEConnectApResult.CONNECT_AP_SUCCESS;
                break;
            case 1:
                connectApResult = HBBLEConnectApResult.CONNECT_AP_NO_SSID;
                break;
            case 2:
                connectApResult = HBBLEConnectApResult.CONNECT_AP_WIFI_TIMEOUT;
                break;
            case 3:
                connectApResult = HBBLEConnectApResult.CONNECT_AP_DHCP_TIMEOUT;
                break;
            case 4:
                connectApResult = HBBLEConnectApResult.CONNECT_AP_PASSWORD_ERROR;
                break;
            case 5:
                connectApResult = HBBLEConnectApResult.CONNECT_AP_NO_SUPPORT_SECRET;
                break;
            case 6:
                connectApResult = HBBLEConnectApResult.CONNECT_AP_PARAMETER_ERROR;
                break;
            case 7:
                connectApResult = HBBLEConnectApResult.CONNECT_AP_OTHER_ERROR;
                break;
        }
        return connectApResult;
    }

    /**
     * 当前手机蓝牙是否已打开
     * return true:已打开 false:未打开
     */
    public boolean isBluetoothEnable() {
        // Delegates to the underlying manager singleton.
        return BLEManager.getInstance().isBluetoothEnable();
    }

    /**
     * set the statistic callback
     *
     * @param statisticCallback
     */
    public void setStatisticCallback(StatisticCallback statisticCallback) {
        // Handed straight to the underlying manager; this class does not use the callback itself.
        BLEManager.getInstance().setStatisticCallback(statisticCallback);
    }

    /**
     * add module info
     *
     * @param moduleName    moduleName
     * @param moduleVersion moduleVersion
     * @param statisticKey  statisticKey
     */
    public void addModule(String moduleName, String moduleVersion, String statisticKey) {
        // Passed through unchanged to the underlying manager.
        BLEManager.getInstance().addModule(moduleName, moduleVersion, statisticKey);
    }

    public void registerCharacteristicListener(final HBBLEDeviceStatusChangedListener listener) {
        if (null != mBLEConnector) {
            // Forwards every characteristic change, whatever its code, to the caller; timeouts are
            // dropped.
            mBLEConnector.registerCharacteristicListener(new BLECharacteristicChangedListener() {
                @Override
                public void onCharacteristicChanged(int responseCode, String result) {
                    if (null != listener) {
                        listener.onSuccess(responseCode, result);
                    }
                }

                @Override
                public void onResponseTimeout(int responseCode) {

                }
            });
        } else {
            if (null != listener) {
                listener.onFailed(new Exception("mBLEConnector is null"));
            }
        }
    }

    public String getVersion() {
        // Always the fixed value set at construction.
        return version;
    }
}
