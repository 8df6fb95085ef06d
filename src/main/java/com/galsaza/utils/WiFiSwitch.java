/*
 * Moves the phone onto a given Wi-Fi network, then waits for a device with a given uuid to appear,
 * and reports the outcome through OnConnectAPListener. phoneConnectAp requests the connection,
 * registers a receiver that sets isConnect on network state changes, and starts a 3-second polling
 * timer. Once the connected SSID equals the target, that timer stops and a 2-second timer polls
 * WAUpnpDeviceManager for the uuid. Each stage gives up after 45 seconds and calls onFailed. The
 * listener callbacks run on the timer threads, not on the main thread.
 */
package com.galsaza.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.WAUpnpDeviceManager;
import com.calvato.WifiScanUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WiFiSwitch {
    final private String TAG = "WiFiSwitch";
    private Context context;
    private String SSID;
    private String pwd;
    private String uuid;
    private OnConnectAPListener apListener;
    private WifiManager wifiman;
    /**
     * Set by broadcastReceiver and read by the first timer to decide when to compare SSIDs.
     */
    private boolean isConnect = false;

    public interface OnConnectAPListener {
        void onSuccess(DeviceItem item);

        void onFailed();
    }

    /**
     * The target SSID is later compared with the connected one after quotes are stripped from the
     * connected name only, so ssid should be passed without surrounding quotes.
     */
    public WiFiSwitch(Context context, String uuid, String ssid, String pwd, OnConnectAPListener listener) {
        this.context = context;
        this.uuid = uuid;
        this.SSID = ssid;
        this.pwd = pwd;
        this.apListener = listener;
        wifiman = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Runs in this order: the connection request goes out, the receiver starts tracking state,
     * then the timer begins polling immediately with no initial delay.
     */
    public void phoneConnectAp() {
        connectWiFi();
        registerWiFiReceiver(context);
        startTimer();
    }

    /**
     * Connects with the saved configuration for the SSID if one exists. Otherwise it scans for the
     * network, builds a configuration from the scan result's security type and the stored
     * password, and passes it to WifiAdmin.addNetwork. If the network is neither saved nor found
     * in a scan, nothing is requested and the timer waits out its 45 seconds.
     */
    private void connectWiFi() {
        WifiAdmin wifiAdmin = new WifiAdmin(context);
        WifiConfiguration wconfig = WifiScanUtils.getWifiConfigBySsid(context, SSID);
        if (wconfig == null) {
            LogsUtil.i("DIRECT-LINK", "WiFiSwitch connectWiFi--- wconfig == null");
            ScanResult scanInfo = getRelativeScanResult(SSID);
            if (scanInfo != null) {
                LogsUtil.i("DIRECT-LINK", "WiFiSwitch connectWiFi---  scanResult != null");
                int nSecurity = WifiScanUtils.getSecurity(scanInfo);
                WifiConfiguration tempConfig = wifiAdmin.CreateWifiInfo(scanInfo.SSID, pwd, nSecurity);
                wifiAdmin.addNetwork(tempConfig);
            } else {
                LogsUtil.i("DIRECT-LINK", "WiFiSwitch connectWiFi---  scanResult == null");
            }
        } else {
            LogsUtil.i("DIRECT-LINK", "WiFiSwitch connectWiFi--- wconfig != null");
            wifiAdmin.connNetwork(wconfig);
        }

    }


    /**
     * Ticks every 3000 ms; after 45000 ms it unregisters the receiver and calls onFailed. While
     * isConnect is true it compares the current SSID with the target. A match stops this timer and
     * hands over to startDevTimer, while a mismatch calls connectWiFi again and checks on the next
     * tick.
     */
    private void startTimer() {
        long startTime = System.currentTimeMillis();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - startTime > 45000) {
                    unRegisterWiFiReceiver(context);
                    if (timer != null)
                        timer.cancel();
                    LogsUtil.i("DIRECT-LINK", "WiFiSwitch startTimer--- wifi connect timeout!");
                    if (apListener != null) {
                        apListener.onFailed();
                    }
                    return;
                }
                if (isConnect) {
                    LogsUtil.i("DIRECT-LINK", "WiFiSwitch startTimer--- wifi is connected");
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        WifiInfo info = wifiManager.getConnectionInfo();
                        // getSSID wraps a UTF-8 network name in double quotes, so they are removed
                        // before comparing, e.g. a quoted Home becomes Home.
                        String ssidString = info.getSSID().replaceAll("\"", "");
                        LogsUtil.i("DIRECT-LINK", "WiFiSwitch startTimer--- want to connect to " + SSID + " current wifi is " + ssidString);
                        if (SSID.equals(ssidString)) {
                            LogsUtil.i("DIRECT-LINK", "WiFiSwitch startTimer--- wifi connect successfully");
                            unRegisterWiFiReceiver(context);
                            timer.cancel();
                            startDevTimer();
                        } else {
                            LogsUtil.i("DIRECT-LINK", "WiFiSwitch startTimer--- not connected to correct wifi, go on...");
                            connectWiFi();
                        }
                    }
                }
            }
        }, 0, 3000);
    }

    /**
     * Polls every 2000 ms, starting immediately, for the device with this uuid. On a match it
     * stores the device in ZentaliaApplication.me.deviceItem before calling onSuccess. After 45000
     * ms with no match it calls onFailed.
     */
    private void startDevTimer() {
        long startTime = System.currentTimeMillis();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - startTime > 45000) {
                    if (timer != null)
                        timer.cancel();
                    if (apListener != null) {
                        apListener.onFailed();
                    }
                    LogsUtil.i("DIRECT-LINK", "WiFiSwitch startDevTimer--- device online timeout");
                    return;
                }
                DeviceItem deviceItem = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid);
                if (deviceItem == null) {
                    LogsUtil.i("DIRECT-LINK", "WiFiSwitch startDevTimer--- device not online, go on...");
                } else {
                    timer.cancel();
                    LogsUtil.i("DIRECT-LINK", "WiFiSwitch startDevTimer--- device online success: " + deviceItem.ssidName);
                    ZentaliaApplication.me.deviceItem = deviceItem;
                    if (apListener != null) {
                        apListener.onSuccess(deviceItem);
                    }
                }
            }
        }, 0, 2000);
    }

    private void registerWiFiReceiver(Context context) {
        // Registers for network state, Wi-Fi state and connectivity changes, but only network
        // state changes affect isConnect.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    private void unRegisterWiFiReceiver(Context context) {
        // Called from the first timer, on timeout or on a matching SSID, so the receiver stays
        // registered for the whole connection stage.
        context.unregisterReceiver(broadcastReceiver);
    }

    private ScanResult getRelativeScanResult(String ssid) {
        // startScan only requests a scan, so getScanResults returns the results of the last
        // completed scan. SSIDs are compared with quotes stripped on both sides, and the first
        // match is returned.
        wifiman.startScan();
        List<ScanResult> scanResults = wifiman.getScanResults();
        if (scanResults == null)
            return null;
        for (ScanResult info : scanResults) {
            if (ZentaliaApplication.makeSSIDNoneQuoted(info.SSID).equals(ZentaliaApplication.makeSSIDNoneQuoted(ssid))) {
                return info;
            }
        }
        return null;
    }


    final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores intents that carry no action.
            if (intent == null || intent.getAction() == null)
                return;
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            }
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    // Only CONNECTED and DISCONNECTED change the flag. Intermediate states such as
                    // CONNECTING keep the last value.
                    if (state == NetworkInfo.State.CONNECTED) {
                        LogsUtil.i("DIRECT-LINK", "WiFiSwitch BroadcastReceiver WIFI CONNECTED");
                        isConnect = true;
                    } else if (state == NetworkInfo.State.DISCONNECTED) {
                        isConnect = false;
                        LogsUtil.i("DIRECT-LINK", "WiFiSwitch BroadcastReceiver WIFI DISCONNECTED");
                    }
                }
            }
        }
    };
}
