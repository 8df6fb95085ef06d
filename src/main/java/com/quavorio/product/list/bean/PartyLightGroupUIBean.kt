/*
 * Turns a list of PartyLight devices into one group card. Time and offline state are folded across
 * every device, while the pid, name, icon and image come from the first device.
 */
package com.quavorio.product.list.bean

import com.quavorio.bar.app.R
import com.quavorio.deviceImgPath
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.displayShortDeviceName
import com.quavorio.product.list.EnumUIConnectStatus
import com.quavorio.product.list.EnumViewHolderType

/**
 * PartyLight多设备的一个群组在UI上的模型
 */
data class PartyLightGroupUIBean(
    val devices: List<PartyLightDevice>,
    val devCount: Int,
    val title: String,
    val isBLEConnecting: Boolean
) : BaseProductUIBean<List<PartyLightDevice>>(devices) {
    /**
     * Takes the earliest first-touch time. For example, times [500, 200, 900] give 200, and an
     * empty list gives 0L.
     */
    override val firstTouchTime =
        devices.map { it.firstTouchTime }.reduceOrNull { acc, next -> if (acc > next) next else acc }
            ?: 0L
    /**
     * True only when every device is offline. An empty list also yields true, so an empty group
     * shows as OFFLINE.
     */
    override val isOffline = !dataSource.any { !it.isOffline() }
    override val viewType = EnumViewHolderType.PARTY_LIGHT_GROUP.ordinal
    override val pid = devices.getOrNull(0)?.pid
    override val uiConnectStatus =
        if (isOffline) EnumUIConnectStatus.OFFLINE else EnumUIConnectStatus.BLUETOOTH_CONNECTED

    val firstDevice = devices.getOrNull(0)
    val deviceName = devices.getOrNull(0)?.displayShortDeviceName()
    /**
     * Only the two listed pids have icons. Any other pid, or a null pid from an empty list, gives
     * -1.
     */
    val icon = when (pid) {
        "2108" -> {
            R.drawable.ptl_icon_partylight_beam
        }
        "2109" -> {
            R.drawable.ptl_icon_partylight_stick
        }
        else -> {
            -1
        }
    }
    val imgUrl = firstDevice.deviceImgPath()
}
