package com.galsaza.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.WAUpnpDeviceManager;

/**
 * The phone's current Wi-Fi, and whether it is a speaker's own access point. A speaker's access
 * point gives itself the address 10.10.10.254.
 */
public class WiFiUtils {

    public static final String SPEAKER_AP_IP = "10.10.10.254";

    /** The SSID without quotes; null when not on Wi-Fi. */
    public static String getSSID() {
        String ssid = NetworkUtils.getSSID();
        return ssid == null ? null : ZentaliaApplication.makeSSIDNoneQuoted(ssid);
    }

    public static String getBssid() {
        WifiManager wm = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        return info == null ? "" : info.getBSSID();
    }

    /** True when the phone is on a speaker's access point, known by its BSSID. */
    public static boolean isZentaliaAp() {
        return WifiResultsUtil.isWiimuWifi();
    }

    /** True when the speaker of the access point has been found over UPnP. */
    public static boolean isZentaliaApByUDNList() {
        return getDirectConnDeviceItem() != null;
    }

    /** The speaker whose access point the phone is on, or null. */
    public static DeviceItem getDirectConnDeviceItem() {
        return WAUpnpDeviceManager.me().getDeviceItemByIP(SPEAKER_AP_IP);
    }
}
