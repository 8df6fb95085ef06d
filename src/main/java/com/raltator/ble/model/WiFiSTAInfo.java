/*
 * WiFi station state of a device (SSID, IP and MAC), held as strings that default to empty and
 * read by Gson under several key spellings.
 */
package com.raltator.ble.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WiFiSTAInfo implements Serializable {
    private static final long serialVersionUID = -5190664495020048591L;
    /**
     * Read from SSID or ssid, written as SSID.
     */
    @SerializedName(value = "SSID", alternate = "ssid")
    private String SSID = "";
    @SerializedName(value = "ip", alternate = "IP")
    private String ip = "";

    /**
     * Accepts mac, MAC or Mac when reading; any other casing leaves the empty default.
     */
    @SerializedName(value = "mac", alternate = {"MAC", "Mac"})
    private String mac = "";

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getSSID() {
        return SSID;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }
}
