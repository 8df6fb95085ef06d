/*
 * Pairs a device UUID string with an OTAStatus; they default to empty and null, and toString
 * prints both.
 */
package com.zentalia.ota.model;

import java.io.Serializable;

public class UPNPSubscribeOTAStatus implements Serializable {
    public String UUID = "";
    public OTAStatus otaStatus = null;

    @Override
    public String toString() {
        return "UPNPSubscribeOTAStatus{" +
                "UUID='" + UUID + '\'' +
                ", otaStatus=" + otaStatus +
                '}';
    }
}
