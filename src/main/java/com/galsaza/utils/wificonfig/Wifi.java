package com.galsaza.utils.wificonfig;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * Joins the phone to a Wi-Fi network found in a scan.
 */
public class Wifi {

    /**
     * Security of a scanned network as the numbers connectToNewNetwork takes: "0" open, "1" WEP,
     * "2" WPA/WPA2 PSK, "3" enterprise.
     */
    public static class ConfigSec {
        public static final String OPEN = "0";
        public static final String WEP = "1";
        public static final String PSK = "2";
        public static final String EAP = "3";

        public static String getScanResultSecurity(ScanResult scanResult) {
            String cap = scanResult.capabilities == null ? "" : scanResult.capabilities;
            if (cap.contains("EAP")) {
                return EAP;
            } else if (cap.contains("PSK") || cap.contains("SAE")) {
                return PSK;
            } else if (cap.contains("WEP")) {
                return WEP;
            }
            return OPEN;
        }
    }

    /**
     * Saves the network with the password and switches to it; security is a ConfigSec number.
     */
    @SuppressWarnings("deprecation")
    public static boolean connectToNewNetwork(Context context, WifiManager wifiManager, ScanResult scanResult,
                                              String password, int security) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + scanResult.SSID + "\"";
        switch (security) {
            case 1:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                break;
            case 2:
            case 3:
                config.preSharedKey = "\"" + password + "\"";
                break;
            default:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
        }
        int id = wifiManager.addNetwork(config);
        if (id < 0) {
            return false;
        }
        return wifiManager.enableNetwork(id, true) && wifiManager.reconnect();
    }

    /**
     * Switches to an open network by its SSID; the saved network's id, or -1 when that failed.
     */
    @SuppressWarnings("deprecation")
    public static int connectToWifiNoPwd(Context context, String ssid) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int id = wifiManager.addNetwork(config);
        return id >= 0 && wifiManager.enableNetwork(id, true) ? id : -1;
    }
}
