/*
 * Pairs a device item with a type tag, upnp or wifi, copying the core identity and network fields
 * from an existing item.
 */
package com.galsaza.model;

public class DeviceWFUPItem extends DeviceItem {
    public interface IPendingDeviceType {
        String Type_Upnp = "upnp";
        String Type_Wifi = "wifi";
    }

    public String deviceType;

    /**
     * devStatus and devInfoExt are shared by reference with itemFrom; all other fields keep their
     * defaults.
     */
    public DeviceWFUPItem(String deviceType, DeviceItem itemFrom) {
        this.deviceType = deviceType;
        IP = itemFrom.IP;
        Name = itemFrom.Name;
        pendMask = itemFrom.pendMask;
        pendSlave = itemFrom.pendSlave;
        Version = itemFrom.Version;
        devStatus = itemFrom.devStatus;
        devInfoExt = itemFrom.devInfoExt;

        uuid = itemFrom.uuid;
        ssidName = itemFrom.ssidName;
        Router = itemFrom.Router;
        RouterAlias = itemFrom.RouterAlias;
    }

}
