/*
 * Holds a DeviceItem and an HttpGroupInfo together so the two can be passed around as one mutable
 * pair. The constructor sets both values, and either can be replaced later through its setter.
 */
package com.quavorio.hkone.deviceoffline;

import com.quavorio.hkone.model.HttpGroupInfo;
import com.galsaza.model.DeviceItem;

public class DeviceHttpGroup {
    private DeviceItem deviceItem;
    private HttpGroupInfo httpGroupInfo;

    public DeviceHttpGroup(DeviceItem deviceItem, HttpGroupInfo httpGroupInfo) {
        this.deviceItem = deviceItem;
        this.httpGroupInfo = httpGroupInfo;
    }

    public DeviceItem getDeviceItem() {
        return deviceItem;
    }

    public HttpGroupInfo getHttpGroupInfo() {
        return httpGroupInfo;
    }

    public void setDeviceItem(DeviceItem deviceItem) {
        this.deviceItem = deviceItem;
    }

    public void setHttpGroupInfo(HttpGroupInfo httpGroupInfo) {
        this.httpGroupInfo = httpGroupInfo;
    }
}
