/*
 * Offers getSSID, which fetches the WifiManager from the application context and returns an empty
 * string.
 */
package com.quavorio.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiUtils {
    public static String getSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        wifiManager.getConnectionInfo();
        return "";
    }
}
