/*
 * Three states of a device in the grouping screen: selected, unselected, or currently being
 * grouped.
 */
package com.quavorio.hkone.model;

public enum GroupDeviceStatus {
    // 选择的设备
    Select_Device,
    // 未选择的设备
    UnSelect_Device,
    // 组网中设备
    Grouping_Device;

    private GroupDeviceStatus() {
    }
}
