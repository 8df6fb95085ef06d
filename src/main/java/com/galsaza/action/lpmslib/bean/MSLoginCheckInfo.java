package com.galsaza.action.lpmslib.bean;

import com.galsaza.model.DeviceItem;

/**
 * What a login check asks: which music source on which device.
 */
public class MSLoginCheckInfo {
    private DeviceItem deviceItem;
    private String source;

    public DeviceItem getDeviceItem() {
        return deviceItem;
    }

    public void setDeviceItem(DeviceItem deviceItem) {
        this.deviceItem = deviceItem;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
