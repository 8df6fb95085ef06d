/*
 * Describes one scanned access point as parsed from JSON: its identity (ssid, bssid), its radio
 * data (channel, extch, rssi, signal) and its security fields, plus a separate display SSID.
 * Unlike the other model classes, its strings have no defaults, so a missing key leaves them null,
 * and only getSsid swaps that for "".
 */
package com.raltator.ble.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HBApItem implements Serializable {
    private static final long serialVersionUID = 2104621348369789531L;
    private String auth;
    private String bssid;
    private int channel;
    /**
     * Written as encryption; encry is also accepted when reading.
     */
    @SerializedName(value = "encryption", alternate = "encry")
    private String encry;
    private int extch;
    private int rssi;
    /**
     * Written as signal; signal_level is also accepted when reading.
     */
    @SerializedName(value = "signal", alternate = "signal_level")
    private int signal;
    private String ssid;
    private int wpa_auth;
    private int wpa_cipher;
    /**
     * The JSON key is the field name displayed_ssid, although the accessors are getDisplaySSID and
     * setDisplaySSID.
     */
    private String displayed_ssid;

    public String getAuth() {
        return auth;
    }

    public String getBssid() {
        return bssid;
    }

    public int getChannel() {
        return channel;
    }

    /**
     * Can return null, unlike getSsid.
     */
    public String getDisplaySSID() {
        return displayed_ssid;
    }

    public String getEncry() {
        return encry;
    }

    public int getExtch() {
        return extch;
    }

    public int getRssi() {
        return rssi;
    }

    public int getSignal() {
        return signal;
    }

    public String getSsid() {
        // TextUtils.isEmpty is true for both null and "", so a missing ssid yields "" and callers
        // never get null here.
        if (TextUtils.isEmpty(ssid)) {
            return "";
        }
        return ssid;
    }

    public int getWpa_auth() {
        return wpa_auth;
    }

    public int getWpa_cipher() {
        return wpa_cipher;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDisplaySSID(String displayedSSID) {
        this.displayed_ssid = displayedSSID;
    }

    public void setEncry(String encry) {
        this.encry = encry;
    }

    public void setExtch(int extch) {
        this.extch = extch;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWpa_auth(int wpa_auth) {
        this.wpa_auth = wpa_auth;
    }

    public void setWpa_cipher(int wpa_cipher) {
        this.wpa_cipher = wpa_cipher;
    }

    @Override
    public String toString() {
        // Prints the raw ssid field, which may be null, not the value getSsid would return.
        return "HBApItem{" +
                "auth='" + auth + '\'' +
                ", bssid='" + bssid + '\'' +
                ", channel=" + channel +
                ", encry='" + encry + '\'' +
                ", extch=" + extch +
                ", rssi=" + rssi +
                ", signal=" + signal +
                ", ssid='" + ssid + '\'' +
                ", wpa_auth=" + wpa_auth +
                ", wpa_cipher=" + wpa_cipher +
                ", displayed_ssid='" + displayed_ssid + '\'' +
                '}';
    }
}
