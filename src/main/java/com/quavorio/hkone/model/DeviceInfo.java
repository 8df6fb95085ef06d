/*
 * Serializable pairing of a device CRC with its HBCommonInfo, with plain accessors and a toString
 * for logging. The fixed serialVersionUID keeps stored copies readable while it stays unchanged.
 */
package com.quavorio.hkone.model;

import com.raltator.ble.model.HBCommonInfo;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    private static final long serialVersionUID = 739873385531270369L;
    private String crc;
    private HBCommonInfo hbCommonInfo;

    @Override
    public String toString() {
        return "BatteryInfo{" +
                "crc='" + crc + '\'' +
                ", hbCommonInfo=" + hbCommonInfo +
                '}';
    }

    public String getCrc() {
        return crc;
    }

    public HBCommonInfo getHBCommonInfo() {
        return hbCommonInfo;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public void setHBCommonInfo(HBCommonInfo hbCommonInfo) {
        this.hbCommonInfo = hbCommonInfo;
    }
}
