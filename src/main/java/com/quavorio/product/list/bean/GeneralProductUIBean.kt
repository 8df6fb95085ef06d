/*
 * Turns one device into the values a general product row shows: name, connection icon, colours,
 * status text, battery visibility and image path. Every property is computed once at construction,
 * so the bean reflects the device as it was when built and must be rebuilt to show later changes.
 * getDeviceBattery is the exception, because it reads the device each time it is called.
 */
package com.quavorio.product.list.bean

import com.quavorio.bar.app.R
import com.quavorio.deviceImgPath
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.displayShortDeviceName
import com.quavorio.hkone.EnumBatteryViewChannel
import com.quavorio.product.list.EnumUIConnectStatus
import com.quavorio.product.list.EnumViewHolderType
import com.quavorio.supportBattery
import com.quavorio.uiConnectStatus

class GeneralProductUIBean(device: BaseDevice<*,*,*,*,*,*>, val isBLEConnecting:Boolean) : BaseProductUIBean<BaseDevice<*,*,*,*,*,*>>(device) {

    override val firstTouchTime: Long = dataSource.firstTouchTime
    override val isOffline: Boolean = dataSource.isOffline()
    /**
     * Uses the enum ordinal, so reordering EnumViewHolderType changes this value.
     */
    override val viewType: Int = EnumViewHolderType.GENERAL.ordinal
    override val pid: String? = dataSource.pid

    //Line 1 perspective
    val deviceName: String = dataSource.displayShortDeviceName()

    //Line 2 perspective
    override val uiConnectStatus = dataSource.uiConnectStatus()
    val icConnectStatusVisible = uiConnectStatus.toIcConnectStatusVisible()
    /**
     * Only OFFLINE dims the device name; standby and BLE-only keep the primary colour.
     */
    val statusDeviceNameTextColor = when(uiConnectStatus) {
        EnumUIConnectStatus.OFFLINE -> R.color.fg_disabled
        else -> R.color.fg_primary
    }
    val icConnectStatusRes = uiConnectStatus.toIcConnectStatusRes()
    val tvConnectStatusColor = uiConnectStatus.toTvConnectStatusColor()
    val tvConnectStatusText = uiConnectStatus.toTvConnectStatusText()

    /**
     * Reads the charging flag and level at call time and wraps them as a single item with no
     * channel.
     */
    fun getDeviceBattery() = dataSource.run {
        val isCharging = isCharging
        val batteryLv = batteryLevel
        BatteryAreaUiBean(listOf(BatteryAreaUiBean.Item(isCharging, batteryLv, EnumBatteryViewChannel.NONE)))
    }

    // 判断是否有在线状态, 不在线就不显示电量
    val batteryRelatedVisible = when(uiConnectStatus) {
        // Even in these statuses the battery shows only if the device itself reports online and
        // supports battery; standby hides it even though it still gets a connection icon.
        EnumUIConnectStatus.WIFI_ONLINE,
        EnumUIConnectStatus.BLUETOOTH_CONNECTED,
        EnumUIConnectStatus.BLE_CONNECTED,
        EnumUIConnectStatus.READY_TO_CONNECT -> dataSource.isOnline() && dataSource.supportBattery()
        EnumUIConnectStatus.OFFLINE,
        EnumUIConnectStatus.STANDBY -> false
    }

    val imgUrl = dataSource.deviceImgPath()
}
