/*
 * Serializable pairing of a device CRC with its list of JBLBatteryItem entries. It has plain
 * getters and setters with no validation, and toString prints both fields for logging. The fixed
 * serialVersionUID keeps serialized copies readable as long as it stays unchanged.
 */
package com.quavorio.hkone.model;

import com.galsaza.view.pagesdevcenter.devicesetting.JBLBatteryItem;

import java.io.Serializable;
import java.util.List;

public class BatteryInfo implements Serializable {
    private static final long serialVersionUID = 739873389631270369L;
    private String crc;
    private List<JBLBatteryItem> itemList;

    @Override
    public String toString() {
        return "BatteryInfo{" +
                "crc='" + crc + '\'' +
                ", itemList=" + itemList +
                '}';
    }

    public String getCrc() {
        return crc;
    }

    public List<JBLBatteryItem> getItemList() {
        return itemList;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public void setItemList(List<JBLBatteryItem> itemList) {
        this.itemList = itemList;
    }
}
