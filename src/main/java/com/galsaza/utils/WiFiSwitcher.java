package com.galsaza.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.Locale;

/**
 * The phone's own address on Wi-Fi.
 */
public class WiFiSwitcher {

    /**
     * The Wi-Fi IPv4 address as dotted text, "0.0.0.0" when not connected.
     */
    public static String getIPAddress(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wm == null || wm.getConnectionInfo() == null ? 0 : wm.getConnectionInfo().getIpAddress();
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xFF, (ip >> 8) & 0xFF, (ip >> 16) & 0xFF, (ip >> 24) & 0xFF);
    }
}
