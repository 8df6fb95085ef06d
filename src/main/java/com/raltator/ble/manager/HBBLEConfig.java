/*
 * Adds service and write-characteristic UUID strings to the static arrays in StatisticConstant,
 * which all instances share, and holds a per-instance flag choosing hex or ASCII for the WiFi
 * password.
 */
package com.raltator.ble.manager;

import com.raltator.ble.statistic.StatisticConstant;

import java.util.ArrayList;
import java.util.Collections;

public class HBBLEConfig {

    private boolean bHexSSIDPass = false;

    public void addServiceUID(String serviceUUID) {
        // Replaces the shared array, so the new UUID is visible to every user of
        // StatisticConstant, not just this config.
        StatisticConstant.serviceUUID = addUID(StatisticConstant.serviceUUID, serviceUUID);
    }

    public void addCharacteristicWriteUID(String characteristicWriteUID) {
        StatisticConstant.characteristicWriteUID = addUID(StatisticConstant.characteristicWriteUID, characteristicWriteUID);
    }

    /**
     * Copies the existing array into a list and appends, returning a new array one longer; for
     * example, two UUIDs plus one argument give three. Duplicates are kept, and a null array
     * throws NullPointerException.
     */
    private String[] addUID(String[] uidArray, String uid) {
        ArrayList<String> temp = new ArrayList<>();
        Collections.addAll(temp, uidArray);
        temp.add(uid);
        return temp.toArray(new String[temp.size()]);
    }

    public boolean isbHexSSIDPass() {
        return bHexSSIDPass;
    }

    /**
     * 默认WiFi密码为ASCII码
     * @param bHexSSIDPass true : HEX; false : ASCII
     */
    public void setbHexSSIDPass(boolean bHexSSIDPass) {
        this.bHexSSIDPass = bHexSSIDPass;
    }
}
