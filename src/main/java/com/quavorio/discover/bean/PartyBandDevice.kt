/*
 * Describes a party-band speaker connection whose live values come from the active Bluetooth
 * device only when it is a PartyBandV5BTDevice. Firmware and serial number fall back to the
 * offline snapshot; battery and charging fall back to zero and false. The pid checks compare
 * against the two Model codes.
 */
package com.quavorio.discover.bean

import com.quavorio.discover.bean.bt.PartyBandV5BTDevice
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.v5protocol.discover.DeviceMiscInfo

class PartyBandDevice(leDevice: BtDeviceInfo?, offlineDummy: PartyBandV5BTDevice?) :
    DeviceConnection(leDevice, offlineDummy) {
    enum class Model(val pid: String) {
        Trio("2111"), Solo("211f")
    }

    override val batteryLevel: Int get() {
        // A missing V5 device or missing battery info both give 0.
        var battery: Int? = getV5Device()?.batteryInfo?.level
        if (null == battery) battery = 0
        return battery
    }

    override val isCharging: Boolean get() {
        return getV5Device()?.batteryInfo?.isCharging ?: false
    }

    override fun getFirmwareVersion(): String {
        // Prefers the live value, then the offline snapshot, then the placeholder "0.0.0.0.0".
        return getV5Device()?.firmwareVersion ?: offlineDummy?.firmwareVersion ?: "0.0.0.0.0"
    }

    /**
     * Any other active device type yields null, which drives every fallback in this class.
     */
    override fun getV5Device(): PartyBandV5BTDevice? {
        val d = getActiveBtDevice()
        if (d is PartyBandV5BTDevice) return d
        return null
    }

    val miscInfo: DeviceMiscInfo?
        get() {
            return getV5Device()?.miscInfo
        }

    val serialNumber: String?
        get() {
            return getV5Device()?.serialNumber ?: offlineDummy?.serialNumber
        }

    val isTrioOrSolo: Boolean
        get() {
            // A pid of "211f" matches Solo and so gives true; any pid outside the two Model codes
            // gives false.
            return pid == Model.Trio.pid || pid == Model.Solo.pid
        }

    val isSolo: Boolean
        get() {
            return pid == Model.Solo.pid
        }

    val isTrio: Boolean
        get() {
            return pid == Model.Trio.pid
        }
}
