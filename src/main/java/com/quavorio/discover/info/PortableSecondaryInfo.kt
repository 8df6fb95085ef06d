/*
 * Holds serializable status for a portable device: battery and charging state, identity strings,
 * firmware, group data and audio channel. Getters derive display values from the raw fields, such
 * as a capped battery level and a charging flag. Setters for the identity strings ignore null or
 * empty input, so a later report that lacks a value keeps the earlier one.
 */
package com.quavorio.discover.info

import android.text.TextUtils
import com.quavorio.discover.util.Tools
import java.io.Serializable

class PortableSecondaryInfo : Serializable {
    var charging: Int? = null
    var batteryLv: Int? = null
    // Levels of 95 and above are shown as full
    val batteryLevel: Int
        get() {
            val battery = Tools.safeInt(this.batteryLv)
            // For example, 97 gives 100 and 94 stays 94.
            return if (battery >= 95) 100 else battery
        }
    var isAcWithoutBattery: Boolean = false
    var macAddress: String? = null
        set(macAddress) {
            // TextUtils.isEmpty is true for null or zero length, so once set, this value cannot be
            // cleared through the setter.
            if (!TextUtils.isEmpty(macAddress)) field = macAddress
        }
    val isValidated: Boolean
        get() = "00:00:00:00:00:00" != this.macAddress
    var colorID: String? = null//外观颜色ID

        set(colorID) {
            if (!TextUtils.isEmpty(colorID))
                field = colorID
        }
    var pid: String? = null
        set(pid) {
            if (!TextUtils.isEmpty(pid)) field = pid
        }
    var serialNumber: String? = null
        set(serialNumber) {
            if (!TextUtils.isEmpty(serialNumber)) field = serialNumber
        }
    var firmwareVersion: String? = null

    var groupIdentifier: String? = null

    var stereoGroupName: String? = null
    var roleValue: Int? = null
    var audioChannel: AudioChannel = AudioChannel.NONE_CHANNEL
    var deviceName: String? = null

    val isCharging: Boolean
        get() = this.charging != null && this.charging!! > 0

    override fun toString(): String {
        return "PortableSecondaryInfo(charging=$charging, batteryLv=$batteryLv, acWithoutBattery=$isAcWithoutBattery, macAddress=$macAddress, colorID=$colorID, pid=$pid, serialNumber=$serialNumber, firmwareVersion=$firmwareVersion, groupIdentifier=$groupIdentifier, stereoGroupName=$stereoGroupName, roleValue=$roleValue)"
    }

    companion object {
        private val TAG = "PortableSecondaryInfo"
        private const val serialVersionUID = 7094258044050891613L
    }
}
