/*
 * Extends DeviceItem with a p2p mac, a group mode string and the device's GroupInfo multichannel
 * parameters.
 */
package com.quavorio.hkone.model;

import com.galsaza.model.DeviceItem;

public class HarmanDeviceItem extends DeviceItem {
    public String p2p_mac;
    public String group_mode;
    public GroupInfo multichannelParam;
}
