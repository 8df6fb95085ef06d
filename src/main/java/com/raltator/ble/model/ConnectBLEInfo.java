/*
 * Serializable bundle of WiFi network parameters: SSID, password, auth, encryption and an
 * other-network flag. The strings start empty and the flag starts false, so an unset instance
 * never yields null from its getters.
 */
package com.raltator.ble.model;

import java.io.Serializable;

/**
 * 连接蓝牙设备热点的参数
 */
public class ConnectBLEInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 4137836434584456819L;
    /**
     * The fields have package access, so classes in this package can set them directly without the
     * setters.
     */
    String ssid = "";
    String password = "";
    String auth = "";
    String encry = "";
    boolean bOtherNetwork = false;

    public String getAuth() {
        return auth;
    }

    public String getEncry() {
        return encry;
    }

    public String getPassword() {
        return password;
    }

    public String getSsid() {
        return ssid;
    }

    public boolean isbOtherNetwork() {
        return bOtherNetwork;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setEncry(String encry) {
        this.encry = encry;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setbOtherNetwork(boolean bOtherNetwork) {
        this.bOtherNetwork = bOtherNetwork;
    }

    @Override
    public String toString() {
        return "ConnectBLEInfo{" +
                "ssid='" + ssid + '\'' +
                ", password='" + password + '\'' +
                ", auth='" + auth + '\'' +
                ", encry='" + encry + '\'' +
                ", bOtherNetwork=" + bOtherNetwork +
                '}';
    }
}
