/*
 * Holds one access point's SSID, BSSID and optional password, built from either the current
 * connection (WifiInfo) or a scan result. Equality and hash code both use only the SSID with
 * surrounding double quotes trimmed, so the same network reported quoted by one source and bare by
 * the other counts as one entry.
 */
package com.calvato;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

public class SoftApScanResult {
    private String ssid;
    private String bssid;
    private String pwd;

    /**
     * A null password and an empty one both count as no password.
     */
    boolean hasPwd() {
        return pwd != null && pwd.length() != 0;
    }

    public SoftApScanResult(String ssid, String bssid) {
        this.ssid = ssid;
        this.bssid = bssid;
    }

    /**
     * Both converters pass null through and keep the SSID exactly as the platform gave it; quotes
     * are only stripped when comparing.
     */
    public static SoftApScanResult convert(WifiInfo wf) {
        if (wf == null) return null;
        return new SoftApScanResult(wf.getSSID(), wf.getBSSID());
    }

    public static SoftApScanResult convert(ScanResult sr) {
        if (sr == null) return null;
        return new SoftApScanResult(sr.SSID, sr.BSSID);
    }


    /**
     * A null SSID here, or a null SSID or BSSID on the other object, gives false; otherwise "Cafe"
     * with quotes equals Cafe without, whatever the BSSIDs are.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof SoftApScanResult)) return false;

        if (ssid == null) return false;

        SoftApScanResult tmp = (SoftApScanResult) obj;
        if (tmp.ssid == null) return false;
        if (tmp.bssid == null) return false;

        String my_ssid = WifiScanUtils.trimQuotation(ssid);
        String my_bssid = WifiScanUtils.trimQuotation(bssid);

        String ot_ssid = WifiScanUtils.trimQuotation(tmp.ssid);
        String ot_bssid = WifiScanUtils.trimQuotation(tmp.bssid);

        // Only the SSID decides equality; the BSSID is not compared
        if ((my_ssid.equals(ot_ssid))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hashes the same trimmed SSID that equals compares, so equal objects hash alike; a null SSID
     * hashes to 0.
     */
    @Override
    public int hashCode() {
        if (ssid == null) return 0;
        String my_ssid = WifiScanUtils.trimQuotation(ssid);
        return my_ssid == null ? 0 : my_ssid.hashCode();
    }

    public String getBssid() {
        return bssid;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSsid() {
        return ssid;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
