package com.galsaza.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The phone's saved Wi-Fi networks: makes, saves, joins and forgets them.
 */
public class WifiAdmin {

    private final WifiManager wifiManager;

    public WifiAdmin(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Forgets the saved networks of the SSID (quoted or not).
     */
    @SuppressWarnings("deprecation")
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

    /**
     * A network configuration for the SSID with the password; security is the value of
     * WifiScanUtils.getSecurity: 1 WEP, 2 PSK, 3 EAP, anything else open.
     */
    public WifiConfiguration CreateWifiInfo(String ssid, String password, int security) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (security == 1) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
        } else if (security == 2 || security == 3) {
            config.preSharedKey = "\"" + password + "\"";
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        return config;
    }

    /**
     * Saves the network and joins it; false when it could not be saved.
     */
    public boolean addNetwork(WifiConfiguration config) {
        int id = wifiManager.addNetwork(config);
        return id >= 0 && wifiManager.enableNetwork(id, true);
    }

    /**
     * Joins a network that is saved already.
     */
    public boolean connNetwork(WifiConfiguration config) {
        return wifiManager.enableNetwork(config.networkId, true) && wifiManager.reconnect();
    }

    /**
     * Joins the saved network of the SSID; false when it is not saved.
     */
    public boolean connectConfiguratedWifi(String ssid) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs == null || ssid == null) {
            return false;
        }
        String quoted = "\"" + ssid + "\"";
        for (WifiConfiguration config : configs) {
            if (ssid.equals(config.SSID) || quoted.equals(config.SSID)) {
                return connNetwork(config);
            }
        }
        return false;
    }
}
