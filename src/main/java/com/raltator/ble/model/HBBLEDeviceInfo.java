/*
 * Device-information reply that groups a result code, general device details and the WiFi station
 * state. Both nested objects start as empty instances, so their getters return non-null objects
 * unless the JSON holds an explicit null or a setter is passed null.
 */
package com.raltator.ble.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HBBLEDeviceInfo implements Serializable {
    private static final long serialVersionUID = 6188414031621130163L;
    @SerializedName(value = "error_code", alternate = "res")
    private int res;
    /**
     * Read from commonInfo or device_info, written as commonInfo.
     */
    @SerializedName(value = "commonInfo", alternate = "device_info")
    private HBCommonInfo commonInfo = new HBCommonInfo();
    /**
     * Only the key wifiSTAInfo is recognised; any other spelling leaves the empty default.
     */
    @SerializedName(value = "wifiSTAInfo")
    private WiFiSTAInfo wifiSTAInfo = new WiFiSTAInfo();

    @Override
    public String toString() {
        return "HBBLEDeviceInfo{" +
                "res=" + res +
                ", commonInfo=" + commonInfo +
                ", wifiSTAInfo=" + wifiSTAInfo +
                '}';
    }

    public HBCommonInfo getCommonInfo() {
        return commonInfo;
    }

    public int getRes() {
        return res;
    }

    public WiFiSTAInfo getWifiSTAInfo() {
        return wifiSTAInfo;
    }

    public void setCommonInfo(HBCommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setWifiSTAInfo(WiFiSTAInfo wifiSTAInfo) {
        this.wifiSTAInfo = wifiSTAInfo;
    }
}
