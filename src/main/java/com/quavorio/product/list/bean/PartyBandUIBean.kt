package com.quavorio.product.list.bean

import com.quavorio.bar.app.R
import com.quavorio.deviceImgPath
import com.quavorio.discover.bean.V5Device
import com.quavorio.displayShortDeviceName
import com.quavorio.hkone.EnumBatteryViewChannel
import com.quavorio.product.list.EnumUIConnectStatus
import com.quavorio.product.list.EnumViewHolderType
import com.quavorio.supportBattery
import com.quavorio.uiConnectStatus
import java.util.Objects

/**
 * A PartyBand card of the product list; the values are taken from the device when the bean is built.
 */
class PartyBandUIBean(
    dataSource: V5Device,
    isUiConnecting: Boolean
) : BaseProductUIBean<V5Device>(dataSource) {

    val isBLEConnecting: Boolean = isUiConnecting

    override val firstTouchTime: Long = dataSource.firstTouchTime
    override val isOffline: Boolean = dataSource.isOffline()
    override val viewType: Int = EnumViewHolderType.PARTY_BAND.ordinal
    override val pid: String? = dataSource.pid
    override val uiConnectStatus: EnumUIConnectStatus = dataSource.uiConnectStatus()

    val deviceName: String = dataSource.displayShortDeviceName()
    val statusDeviceNameTextColor: Int = when (uiConnectStatus) {
        EnumUIConnectStatus.OFFLINE -> R.color.fg_disabled
        else -> R.color.fg_primary
    }
    val icConnectStatusRes: Int? = uiConnectStatus.toIcConnectStatusRes()
    val tvConnectStatusColor: Int? = uiConnectStatus.toTvConnectStatusColor()
    val tvConnectStatusText: Int? = uiConnectStatus.toTvConnectStatusText()

    // The battery shows only while the device is online and reports one
    val batteryAreaUiBean: BatteryAreaUiBean? =
        if (!isOffline && dataSource.supportBattery()) {
            BatteryAreaUiBean(listOf(BatteryAreaUiBean.Item(dataSource.isCharging, dataSource.batteryLevel, EnumBatteryViewChannel.NONE)))
        } else null

    val deviceImg: String = dataSource.deviceImgPath()

    // Equal beans show the same card, so the list keeps the row without rebinding it
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartyBandUIBean) return false
        return dataSource == other.dataSource && uiConnectStatus == other.uiConnectStatus && deviceName == other.deviceName &&
                batteryAreaUiBean == other.batteryAreaUiBean && deviceImg == other.deviceImg && isBLEConnecting == other.isBLEConnecting
    }

    override fun hashCode(): Int = Objects.hash(dataSource, uiConnectStatus, deviceName, batteryAreaUiBean, deviceImg, isBLEConnecting)
}
