/*
 * Holds one Wi-Fi access point from a scan result read by Gson; each field accepts its primary
 * JSON key or one alternate spelling, mostly a lowercase and a capitalized form of the same name.
 */
package com.galsaza.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApScanItem implements Serializable {
    @SerializedName(alternate = "SSID", value = "ssid")
    public String SSID;

    @SerializedName(alternate = "BSSID", value = "bssid")
    public String BSSID;

    @SerializedName(alternate = "RSSI", value = "rssi")
    public int RSSI;

    @SerializedName(alternate = "Channel", value = "channel")
    public int Channel;

    @SerializedName(alternate = "Auth", value = "auth")
    public String Auth;

    /**
     * Unlike the other fields, the primary key here is "encryption" and the alternate "encry", so
     * neither matches the field name.
     */
    @SerializedName(alternate = "encry", value = "encryption")
    public String Encry;

    @SerializedName(alternate = "Extch", value = "extch")
    public int Extch;

    @Override
    public String toString() {
        return "ApScanItem [SSID=" + SSID + ", BSSID=" + BSSID + ", RSSI=" + RSSI + ", Channel=" + Channel + ", Auth="
                + Auth + ", Encry=" + Encry + ", Extch=" + Extch + "]";
    }

}
