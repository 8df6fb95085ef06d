package com.quavorio.discover.bean

import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.bean.bt.LuxuryV5BTDevice
import com.quavorio.v5protocol.discover.DeviceMiscInfo

/**
 * A Luxury V5 speaker. Battery and charging come from the live V5 record only; firmware version
 * and serial number fall back to the offline dummy.
 */
class LuxuryV5Device(leDevice: BtDeviceInfo?, offlineDummy: BtDeviceInfo?) : DeviceConnection(leDevice, offlineDummy) {

    override fun getV5Device(): LuxuryV5BTDevice? = getActiveBtDevice() as? LuxuryV5BTDevice

    override val batteryLevel: Int get() = getV5Device()?.batteryInfo?.level ?: 0

    override val isCharging: Boolean get() = getV5Device()?.batteryInfo?.isCharging ?: false

    override fun getFirmwareVersion(): String =
        getV5Device()?.firmwareVersion ?: offlineDummy?.firmwareVersion ?: "0.0.0.0.0"

    val miscInfo: DeviceMiscInfo? get() = getV5Device()?.miscInfo

    val serialNumber: String? get() = getV5Device()?.serialNumber ?: offlineDummy?.serialNumber
}
