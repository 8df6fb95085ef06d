/*
 * Holds the device's reply to a WiFi setup request: result text, setup code, device UUID, IP and a
 * MAC. Gson maps it from JSON, and because the strings default to empty, a key absent from the
 * JSON reads back as "" rather than null.
 */
package com.raltator.ble.model;

import com.google.gson.annotations.SerializedName;

public class BLESetupResultItem {
    private String result = "";
    /**
     * Written as wifisetup_result; when reading, a code key is accepted too. It stays 0 if neither
     * key is present.
     */
    @SerializedName(value = "wifisetup_result", alternate = "code")
    private int code;
    /**
     * Read from UUID or uuid, written as UUID.
     */
    @SerializedName(value = "UUID", alternate = "uuid")
    private String uuid = "";
    /**
     * Read from IP or ip, written as IP.
     */
    @SerializedName(value = "IP", alternate = "ip")
    private String ip = "";
    /**
     * Has no SerializedName, so the JSON key must match the field name wlan0_mac.
     */
    private String wlan0_mac = "";

    @Override
    public String toString() {
        return "BLESetupResultItem{" +
                "result='" + result + '\'' +
                ", code=" + code +
                ", uuid='" + uuid + '\'' +
                ", ip='" + ip + '\'' +
                ", wlan0_mac='" + wlan0_mac + '\'' +
                '}';
    }

    public int getCode() {
        return code;
    }

    public String getIp() {
        return ip;
    }

    public String getResult() {
        return result;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWlan0_mac() {
        return wlan0_mac;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWlan0_mac(String wlan0_mac) {
        this.wlan0_mac = wlan0_mac;
    }
}
