/*
 * General properties a device reports about itself, all kept as strings: firmware and OS versions,
 * name and identifiers, several MAC addresses, battery state, mode and region. Every field starts
 * with a default, empty for all but system_mode, so a value absent from the JSON reads back as ""
 * (or "normal") rather than null. The getters and setters only read and write fields, and no value
 * is parsed or checked here.
 */
package com.raltator.ble.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HBCommonInfo implements Serializable {
    /**
     * This class is a non-transient field of the serializable HBBLEDeviceInfo, so it must stay
     * Serializable for that object to serialize. The fixed ID keeps stored forms compatible.
     */
    private static final long serialVersionUID = 4114020168574411576L;
    /**
     * Each SerializedName here gives only the name the field already has, which pins the JSON key
     * even if the field is later renamed. No alternates are accepted.
     */
    @SerializedName(value = "firmware")
    private String firmware = "";
    @SerializedName(value = "release_date")
    private String release_date = "";
    @SerializedName(value = "one_os_ver")
    private String one_os_ver = "";
    @SerializedName(value = "prev_one_os_ver")
    private String prev_one_os_ver = "";
    @SerializedName(value = "hm_cast_ver")
    private String hm_cast_ver = "";
    @SerializedName(value = "name")
    private String name = "";
    @SerializedName(value = "pid")
    private String pid = "";
    @SerializedName(value = "mac")
    private String mac = "";
    @SerializedName(value = "mac_crc")
    private String mac_crc = "";
    @SerializedName(value = "wlan0_mac")
    private String wlan0_mac = "";
    @SerializedName(value = "soft_ap_auth")
    private String soft_ap_auth = "";
    /**
     * Defaults to "normal", the same string as SystemMode.normal's channel, but nothing ties the
     * two together, so any string from the device is stored.
     */
    @SerializedName(value = "system_mode")
    private String system_mode = "normal";
    @SerializedName(value = "country_code")
    private String country_code = "";
    @SerializedName(value = "serial_number")
    private String serial_number = "";
    @SerializedName(value = "p2p_mac")
    private String p2p_mac = "";
    /**
     * From here on the fields carry no SerializedName, so Gson matches them by field name under
     * its default naming policy; for example protocolVersion is expected in camel case while the
     * keys above use underscores.
     */
    private String uuid = "";
    /**
     * Battery level and charge status are kept as text; nothing in this class turns them into
     * numbers.
     */
    private String battery = "";
    private String charge_status = "";
    private String protocolVersion = "";
    /**
     * Kept as a string, so whatever form the device sends for this value is stored unchanged.
     */
    private String wifi_5G = "";
    private String security_version = "";

    @Override
    public String toString() {
        // Lists every field in declaration order, so any field added to the class should also be
        // added here to show up in logs.
        return "HBCommonInfo{" +
                "firmware='" + firmware + '\'' +
                ", release_date='" + release_date + '\'' +
                ", one_os_ver='" + one_os_ver + '\'' +
                ", prev_one_os_ver='" + prev_one_os_ver + '\'' +
                ", hm_cast_ver='" + hm_cast_ver + '\'' +
                ", name='" + name + '\'' +
                ", pid='" + pid + '\'' +
                ", mac='" + mac + '\'' +
                ", mac_crc='" + mac_crc + '\'' +
                ", wlan0_mac='" + wlan0_mac + '\'' +
                ", soft_ap_auth='" + soft_ap_auth + '\'' +
                ", system_mode='" + system_mode + '\'' +
                ", country_code='" + country_code + '\'' +
                ", serial_number='" + serial_number + '\'' +
                ", p2p_mac='" + p2p_mac + '\'' +
                ", uuid='" + uuid + '\'' +
                ", battery='" + battery + '\'' +
                ", charge_status='" + charge_status + '\'' +
                ", protocolVersion='" + protocolVersion + '\'' +
                ", wifi_5G='" + wifi_5G + '\'' +
                ", security_version='" + security_version + '\'' +
                '}';
    }

    public String getBattery() {
        return battery;
    }

    public String getCharge_status() {
        return charge_status;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getFirmware() {
        return firmware;
    }

    public String getHm_cast_ver() {
        return hm_cast_ver;
    }

    public String getMac() {
        return mac;
    }

    public String getMac_crc() {
        return mac_crc;
    }

    public String getName() {
        return name;
    }

    public String getOne_os_ver() {
        return one_os_ver;
    }

    public String getP2p_mac() {
        return p2p_mac;
    }

    public String getPid() {
        return pid;
    }

    public String getPrev_one_os_ver() {
        return prev_one_os_ver;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public String getRelease_date() {
        return release_date;
    }

    public String getSecurity_version() {
        return security_version;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public String getSoft_ap_auth() {
        return soft_ap_auth;
    }

    /**
     * Returns "normal" until a reply or setter replaces it. When matching against SystemMode, use
     * its exact channel strings, for example "Hotel" with a capital H and "demo-bby" with a
     * hyphen.
     */
    public String getSystem_mode() {
        return system_mode;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWifi_5G() {
        return wifi_5G;
    }

    public String getWlan0_mac() {
        return wlan0_mac;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setCharge_status(String charge_status) {
        this.charge_status = charge_status;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public void setHm_cast_ver(String hm_cast_ver) {
        this.hm_cast_ver = hm_cast_ver;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMac_crc(String mac_crc) {
        this.mac_crc = mac_crc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOne_os_ver(String one_os_ver) {
        this.one_os_ver = one_os_ver;
    }

    public void setP2p_mac(String p2p_mac) {
        this.p2p_mac = p2p_mac;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrev_one_os_ver(String prev_one_os_ver) {
        this.prev_one_os_ver = prev_one_os_ver;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public void setSecurity_version(String security_version) {
        this.security_version = security_version;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public void setSoft_ap_auth(String soft_ap_auth) {
        this.soft_ap_auth = soft_ap_auth;
    }

    /**
     * Nothing is validated: a null or unknown mode is stored as given and replaces the "normal"
     * default.
     */
    public void setSystem_mode(String system_mode) {
        this.system_mode = system_mode;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWifi_5G(String wifi_5G) {
        this.wifi_5G = wifi_5G;
    }

    public void setWlan0_mac(String wlan0_mac) {
        this.wlan0_mac = wlan0_mac;
    }
}
