/*
 * Holds a device's identifiers: p2p mac, wlan0 mac and serial number. They are set through plain
 * setters and printed by toString for logging; nothing is checked or derived.
 */
package com.quavorio.hkone.model;

import java.io.Serializable;

public class LocalDevice implements Serializable {

    private static final long serialVersionUID = -9162596923348659381L;
    private String p2p_mac;
    private String wlan0_mac;
    private String serial_number;

    /**
     * Leaves all three fields null until the setters are called.
     */
    public LocalDevice() {
    }

    @Override
    public String toString() {
        return "LocalDevice{" +
                "p2p_mac='" + p2p_mac + '\'' +
                ", wlan0_mac='" + wlan0_mac + '\'' +
                ", serial_number='" + serial_number + '\'' +
                '}';
    }

    public String getP2p_mac() {
        return p2p_mac;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public String getWlan0_mac() {
        return wlan0_mac;
    }

    public void setP2p_mac(String p2p_mac) {
        this.p2p_mac = p2p_mac;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public void setWlan0_mac(String wlan0_mac) {
        this.wlan0_mac = wlan0_mac;
    }
}
