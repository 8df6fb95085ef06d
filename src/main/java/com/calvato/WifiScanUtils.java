/*
 * Static helpers over the Android WifiManager: reading scan results (cached, or after a fresh scan
 * and a fixed wait), finding networks by exact or prefixed SSID, and formatting the little-endian
 * int addresses of the connection and DHCP lease as dotted IPv4 strings. They also look up, select
 * and remove saved configurations, classify security and build a flat JSON string. SSIDs are
 * mostly compared after trimQuotation because the same network may be reported with or without
 * surrounding double quotes. Each method fetches WifiManager through the application context and
 * keeps no state between calls.
 */
package com.calvato;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.KeyMgmt;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class WifiScanUtils {


    /**
     * Codes returned by both getSecurity overloads.
     */
    static final int SECURITY_NONE = 0;
    static final int SECURITY_WEP = 1;
    static final int SECURITY_PSK = 2;
    static final int SECURITY_EAP = 3;
    public static interface IPeekoutCondition {
        boolean hasSameSsid(String a, String b);
    }

    public static boolean isWiFiActive(Context inContext) {
        Context context = inContext.getApplicationContext();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifi.isWifiEnabled();
    }

    /**
     * Starts a scan, then blocks the calling thread for waitMSecond milliseconds and returns
     * whatever the list holds by then; startScan returns at once, so the list may still come from
     * an earlier scan. An interrupt only ends the wait early.
     */
    public static List<ScanResult> getScanResult(Context inContext, long waitMSecond) {
        Context context = inContext.getApplicationContext();

        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wm.startScan();
        try {
            Thread.sleep(waitMSecond);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return wm.getScanResults();
    }

    /**
     * Returns the list left by the last completed scan without starting a new one.
     */
    public static List<ScanResult> getScanResultNoWait(Context inContext) {
        Context context = inContext.getApplicationContext();

        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        return wm.getScanResults();
    }

    /**
     * Finds the first cached result whose SSID equals the given one once quotes are trimmed from
     * both; a null SSID or no match gives null.
     */
    public static ScanResult peekoutScanResult(String ssid, Context context) {
        if (ssid == null) return null;

        ScanResult ret = null;

        ssid = WifiScanUtils.trimQuotation(ssid);

        List<ScanResult> results = getScanResultNoWait(context);
        for (ScanResult scanResult : results) {
            String s1 = WifiScanUtils.trimQuotation(scanResult.SSID);
            if (s1.equals(ssid)) {
                ret = scanResult;
                break;
            }
        }

        return ret;
    }

    /**
     * Two passes with the same rule: the cached list first, and only if nothing matches there, a
     * fresh scan with an 8 second wait. The first non-empty SSID starting with ssid_prefix wins;
     * null comes back when neither pass matches.
     */
    public static ScanResult getOneSpeakerWifi(Context inContext, String ssid_prefix) {
        if(inContext == null)return null;

        List<ScanResult> results = getScanResultNoWait(inContext);
        for (ScanResult scanResult : results) {
            String s1 = WifiScanUtils.trimQuotation(scanResult.SSID);
            if (s1.length() > 0 && s1.startsWith(ssid_prefix)) {
                return scanResult;
            }
        }

        // search and wait
        results = getScanResult(inContext, 8000);
        for (ScanResult scanResult : results) {
            String s1 = WifiScanUtils.trimQuotation(scanResult.SSID);
            if (s1.length() > 0 && s1.startsWith(ssid_prefix)) {
                return scanResult;
            }
        }

        return null;
    }

    /**
     * The low byte becomes the first octet, so 0x0101A8C0 gives 192.168.1.1. Masking each shifted
     * value with 0xFF also removes sign extension for a negative int.
     */
    public static String intToIp(int ipAddress) {
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF);
    }

    /**
     * Returns null when there is no context, manager or connection info, or Wi-Fi is off;
     * otherwise the address and the SSID as WifiInfo reports it, untrimmed, joined by one space.
     */
    public static String getWifiIP(Context inContext) {
        if (inContext == null) return null;

        Context context = inContext.getApplicationContext();

        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wm == null) return null;
        if (!wm.isWifiEnabled()) return null;

        WifiInfo info = wm.getConnectionInfo();
        if (info == null) return null;
        int ipAddress = info.getIpAddress();
        String ip = intToIp(ipAddress);

        Log.e("GETIP", "ip: " + ip);
        return ip + " " + info.getSSID();
    }


    /**
     * Gives the gateway of the current DHCP lease in dotted form, with the same null and Wi-Fi-off
     * checks as getWifiIP.
     */
    public static String getDhcpIP(Context inContext) {
        if (inContext == null) return null;

        Context context = inContext.getApplicationContext();

        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wm == null) return null;
        if (!wm.isWifiEnabled()) return null;

        DhcpInfo dhcp = wm.getDhcpInfo();
        if (dhcp == null) return null;
        return intToIp(dhcp.gateway);
    }


    public static WifiInfo getConnectedWifiInfo(Context inContext) {
        Context context = inContext.getApplicationContext();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo();
    }




    /**
     * Removes at most one leading and one trailing double quote: "Home" in quotes becomes Home, a
     * lone quote becomes an empty string, and null stays null.
     */
    public static String trimQuotation(String val) {
        if (val == null) return null;

        if (val.startsWith("\"")) {
            val = val.substring(1);
        }
        if (val.endsWith("\"")) {
            val = val.substring(0, val.length() - 1);
        }
        return val;
    }


    /**
     * 多种设备可能返回不同的数据如：比有的SSID会带双引号。
     */
    public static boolean isInfoSame(ScanResult ap, WifiInfo wf) {

        // Unlike SoftApScanResult.equals, both the BSSID and the SSID must match after trimming.
        if (ap == null || wf == null) return false;

        String bssid1 = WifiScanUtils.trimQuotation(ap.BSSID);
        String ssid1 = WifiScanUtils.trimQuotation(ap.SSID);


        String bssid2 = WifiScanUtils.trimQuotation(wf.getBSSID());
        String ssid2 = WifiScanUtils.trimQuotation(wf.getSSID());

        if (!bssid1.equals(bssid2)) return false;
        return ssid1.equals(ssid2);

    }


    /**
     * Same byte order as intToIp, built with String.format, but with no null or Wi-Fi-enabled
     * checks.
     */
    public static String makeIPV4IP(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
        return String.format("%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff),
                (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));

    }

    /**
     * Two lowercase hex digits per byte, zero-padded: {0x0A, (byte)0xFF} gives 0aff; an empty
     * array gives an empty string and null gives null.
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking turns the signed byte into 0..255 so a negative byte does not print as
            // ffffffxx.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Gateway of the DHCP lease in the same byte order as intToIp, without the checks that
     * getDhcpIP makes.
     */
    public static String makeDHCPIP(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final int ipAddress = wifiManager.getDhcpInfo().gateway;
        StringBuffer sb = new StringBuffer();
        sb.append((ipAddress & 0xff) + ".").append((ipAddress >> 8 & 0xff) + ".")
                .append((ipAddress >> 16 & 0xff) + ".").append((ipAddress >> 24 & 0xff));
        return sb.toString();
    }


    /**
     * Returns the first saved network whose SSID matches once both sides lose their quotes, or
     * null if the manager gives no list or nothing matches.
     */
    public static WifiConfiguration getWifiConfigBySsid(Context context, String ssid) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        List<WifiConfiguration> list = wm.getConfiguredNetworks();
        if (list == null) return null;
        ssid = WifiScanUtils.trimQuotation(ssid);

        WifiConfiguration retwc = null;
        for (WifiConfiguration wc : list) {
            String s1 = WifiScanUtils.trimQuotation(wc.SSID);
            if (s1.equals(ssid)) {
                retwc = wc;
                break;
            }
        }
        return retwc;
    }

    /**
     * 设置手机当前的wifi网络连接
     */
    public static void setWifi2Config(Context context, WifiConfiguration wconfig) {
        WifiManager wifimanager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // Matches saved entries by the exact SSID string, quotes included, unlike
        // getWifiConfigBySsid; only the first match is enabled and reconnected, and nothing
        // happens when none matches.
        List<WifiConfiguration> list = wifimanager.getConfiguredNetworks();
        if (list == null) return;
        for (WifiConfiguration wc : list) {
            if (wc.SSID.equals(wconfig.SSID)) {
                int netid = wc.networkId;
                // disable all current wifi network and enable server's
                wifimanager.enableNetwork(netid, true);
                wifimanager.reconnect();
                break;
            }
        }
    }

    public static void removeWifiConfig(Context context, WifiConfiguration wconfig) {
        WifiManager wifimanager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int netid = wconfig.networkId;
        // A networkId of -1 marks a configuration that is not saved, so there is nothing to
        // remove; saveConfiguration persists the removal.
        if (netid != -1) {
            wifimanager.removeNetwork(netid);
            wifimanager.saveConfiguration();
        }
    }

    public static void removeWifiConfig(Context context, int netid) {
        WifiManager wifimanager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Every value is written through String.valueOf as a quoted string, with keys and values
     * escaped, in the map's key order. Each pair ends in a space and a comma and only the final
     * comma is dropped: {a=1} gives {"a":"1" }, and a null or empty map gives {}.
     */
    public static String convert2Json(Map<String, Object> bufs) {
        if (bufs == null) return "{}";

        String ret = "{";
        Set<String> keys = bufs.keySet();
        for (String k : keys) {
            Object v = bufs.get(k);
            ret += '\"' + escapeJson(String.valueOf(k)) + '\"' + ":" + "\"" + escapeJson(String.valueOf(v)) + "\" ,";
        }

        if (ret.endsWith(",")) {
            ret = ret.substring(0, ret.length() - 1);
        }
        ret = ret + "}";

        return ret;
    }

    /**
     * Puts a backslash before each double quote and backslash; every other character passes
     * through unchanged.
     */
    private static String escapeJson(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\');
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Tests the capabilities string in the order WEP, PSK, EAP, so the first hit decides:
     * [WPA2-PSK-CCMP][ESS] gives SECURITY_PSK, and a string with none of the three gives
     * SECURITY_NONE.
     */
    public static int getSecurity(ScanResult result) {
        if (result.capabilities.contains("WEP")) {
            return SECURITY_WEP;
        } else if (result.capabilities.contains("PSK")) {
            return SECURITY_PSK;
        } else if (result.capabilities.contains("EAP")) {
            return SECURITY_EAP;
        }
        return SECURITY_NONE;
    }

    /**
     * Key management decides first, PSK before EAP or 802.1X; only when neither is allowed does a
     * non-null first WEP key give SECURITY_WEP.
     */
    public static int getSecurity(WifiConfiguration config) {
        if (config.allowedKeyManagement.get(KeyMgmt.WPA_PSK)) {
            return SECURITY_PSK;
        }
        if (config.allowedKeyManagement.get(KeyMgmt.WPA_EAP) ||
                config.allowedKeyManagement.get(KeyMgmt.IEEE8021X)) {
            return SECURITY_EAP;
        }
        return (config.wepKeys[0] != null) ? SECURITY_WEP : SECURITY_NONE;
    }
}
