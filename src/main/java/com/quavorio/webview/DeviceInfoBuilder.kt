package com.quavorio.webview

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.webview.BeanMap.selfToDeviceInfo
import com.quavorio.webview.BeanMap.toDeviceInfo
import com.quavorio.webview.BeanMap.toGroupType

/**
 * Builds the page's device info of any device: One, PartyBox and V5 devices through their
 * BeanMap mappings, other devices from the fields every device has.
 */
object DeviceInfoBuilder {

    fun build(device: BaseDevice<*, *, *, *, *, *>): DeviceInfo = when (device) {
        is OneDevice -> device.toDeviceInfo(
            if (device.isWiFiOnline()) EnumDeviceInfoStatus.WIFI_CONNECTED else EnumDeviceInfoStatus.BLE_CONNECTED
        )
        is PartyBoxDevice -> device.selfToDeviceInfo()
        is V5Device -> device.toDeviceInfo()
        else -> DeviceInfo(
            status = if (device.isOnline()) EnumDeviceInfoStatus.BLE_CONNECTED.value else EnumDeviceInfoStatus.DISCONNECTED.value,
            groupType = device.toGroupType(),
            pid = device.pid,
            colorId = device.cid,
            deviceName = device.deviceName,
            macAddress = device.macAddress,
            isOneDevice = false,
        )
    }

    /**
     * With a status, the info carries it in place of the one the device reports.
     */
    fun buildDeviceInfo(device: BaseDevice<*, *, *, *, *, *>, status: Int? = null): DeviceInfo =
        build(device).let { if (status == null) it else it.copy(status = status) }

    fun BaseDevice<*, *, *, *, *, *>.buildDeviceInfo(): DeviceInfo = build(this)

    /**
     * The role flag is true unless the device is in an Auracast party.
     */
    fun buildDeviceRoleInfo(device: BaseDevice<*, *, *, *, *, *>): DeviceRoleInfo =
        DeviceRoleInfo(!device.isAuraCastOn())
}
