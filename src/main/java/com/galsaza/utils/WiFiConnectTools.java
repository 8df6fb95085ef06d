/*
 * Keeps one receiver for Wi-Fi broadcasts behind a single shared instance. registerWiFiReceiver
 * and unRegisterWiFiReceiver are meant to be called as a pair. The registered flag, read and
 * written under the instance lock, makes a repeated call of either one return at once. Between the
 * two calls, each network-state or radio-state broadcast reaches onReceive and is written to the
 * log.
 */
package com.galsaza.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.galsaza.action.log.print_log.LogsUtil;

import config.LogTags;

/**
 * Watches the phone's Wi-Fi state while the app runs and logs each change under the Wi-Fi tag.
 */
public class WiFiConnectTools {

    /**
     * Created eagerly when the class loads, so getInstance needs no lock and every caller shares
     * the one receiver and flag.
     */
    private static final WiFiConnectTools instance = new WiFiConnectTools();
    /**
     * True between a register and the matching unregister; it stops a second registration, and it
     * stops unregisterReceiver being called for a receiver that isn't registered, which Android
     * rejects with IllegalArgumentException.
     */
    private boolean registered = false;

    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // The extra can be absent, so a null NetworkInfo is skipped instead of logged.
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info != null) {
                    LogsUtil.i(LogTags.WiFi, "WiFiConnectTools: network state " + info.getState());
                }
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // The radio state is logged as its raw WifiManager constant; WIFI_STATE_UNKNOWN is
                // used when the extra is missing.
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                LogsUtil.i(LogTags.WiFi, "WiFiConnectTools: wifi state " + state);
            }
        }
    };

    private WiFiConnectTools() {
    }

    public static WiFiConnectTools getInstance() {
        return instance;
    }

    public synchronized void registerWiFiReceiver(Context context) {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Both actions reach the same receiver, which tells them apart by action name.
        context.registerReceiver(wifiReceiver, filter);
        registered = true;
    }

    public synchronized void unRegisterWiFiReceiver(Context context) {
        if (!registered) {
            return;
        }
        context.unregisterReceiver(wifiReceiver);
        registered = false;
    }
}
