/*
 * Mutable holder for one connection attempt: the speaker network, the router network the phone was
 * on with its password, the configuration to restore and the phone's router IP. SoftAPConnector
 * fills it in startConnect and reads it in later stages on other threads.
 */
package com.calvato;

import android.net.wifi.WifiConfiguration;

public class SoftApItem {

    SoftApScanResult mScanWf;
    WifiConfiguration mScanApConfig;

    WifiConfiguration mWifiApConfig;
    /**
     * Also carries the caller's password, which is set on this object after it is stored.
     */
    SoftApScanResult mScanAp;
    WifiConfiguration mRollbackApConfig;
    /**
     * Defaults to an empty string, so the getter returns non-null until null is explicitly set.
     */
    String mRollbackAPIP="";

    public String getRollbackAPIP() {
        return mRollbackAPIP;
    }

    public WifiConfiguration getRollbackApConfig() {
        return mRollbackApConfig;
    }

    public SoftApScanResult getScanAp() {
        return mScanAp;
    }

    public WifiConfiguration getScanApConfig() {
        return mScanApConfig;
    }

    public SoftApScanResult getScanWf() {
        return mScanWf;
    }

    public WifiConfiguration getWifiApConfig() {
        return mWifiApConfig;
    }

    public void setRollbackAPIP(String rollbackAPIP) {
        this.mRollbackAPIP = rollbackAPIP;
    }

    public void setRollbackApConfig(WifiConfiguration rollbackApConfig) {

        this.mRollbackApConfig = rollbackApConfig;
    }

    public void setScanAp(SoftApScanResult scanAp) {

        this.mScanAp = scanAp;
    }

    public void setScanApConfig(WifiConfiguration scanApConfig) {
        this.mScanApConfig = scanApConfig;
    }

    public void setScanWf(SoftApScanResult scanWf) {

        this.mScanWf = scanWf;
    }

    public void setWifiApConfig(WifiConfiguration wifiApConfig) {

        this.mWifiApConfig = wifiApConfig;
    }
}
