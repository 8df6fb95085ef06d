package com.galsaza.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The phone's saved Wi-Fi networks.
 */
public class WifiAdmin {

    private final WifiManager wifiManager;

    public WifiAdmin(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Forgets the saved networks of the SSID (quoted or not).
     */
    public void delNetwork(String ssid) {
        if (wifiManager == null || ssid == null) {
            return;
        }
        String quoted = "\"" + ssid + "\"";
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs == null) {
            return;
        }
        for (WifiConfiguration config : configs) {
            if (ssid.equals(config.SSID) || quoted.equals(config.SSID)) {
                wifiManager.removeNetwork(config.networkId);
            }
        }
        wifiManager.saveConfiguration();
    }
}
