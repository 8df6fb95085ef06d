/*
 * Holds the details reported for a party speaker: charging, battery, identity, grouping and
 * channel data. The identity fields macAddress, colorID, pid and serialNumber can be written only
 * once. Each setter accepts a new value only while the current one is empty or, for the MAC and
 * color, equal to its placeholder constant. Any other write is logged as an error and the old
 * value is kept. Charging and battery are stored raw and interpreted when read, through
 * PartyBoxBatteryCharging and Tools.
 */
package com.quavorio.discover.info

import android.text.TextUtils
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import java.io.Serializable

class PartyBoxSecondaryInfo : Serializable {
    /**
     * 0: Not Charging
     * 1: Charging
     */
    var charging: Int? = null

    /**
     * Battery level
     */
    var batteryLv: Int? = null
    var isAcWithoutBattery = false
    var macAddress: String?= null
        set(value) {
            // Once a real address is stored, later writes are ignored, so the first
            // non-placeholder value wins even if a different one arrives later.
            field = if (TextUtils.isEmpty(field) || INVALID_MAC_ADDRESS == field) {
                value
            } else {
                Logger.e(TAG, "Bluetooth MAC Address can't be change to $value. Current address is $field")
                field
            }
        }

    fun isCharging(): Boolean {
        // A null or unrecognized charging value maps to NOT_CHARGING, so this returns false for
        // it.
        return PartyBoxBatteryCharging.CHARGING == PartyBoxBatteryCharging.getByValue(this.charging)
    }
    var colorID: String? = null
        set(value) {
            field = if (TextUtils.isEmpty(field) || INVALID_COLOR_ID == field) {
                value
            } else {
                Logger.e(TAG, "Color ID can't be change to $value. Current colorID is $field")
                field
            }
        }

    var pid: String? = null
        set(value) {
            // Unlike macAddress and colorID, pid has no placeholder, so any non-empty value is
            // final.
            field = if (TextUtils.isEmpty(field)) {
                value
            } else {
                Logger.e(TAG, "PID can't be change to $value. Current pid is $field")
                field
            }
        }

    var serialNumber: String?= null
        set(value) {
            field = if (TextUtils.isEmpty(field)) {
                value
            } else {
                Logger.e(TAG, "Serial number can't be change to $value. Current serialNum is $field")
                field
            }
        }
    var firmwareVersion: String?= null
    var groupIdentifier: String?= null
    var deviceName: String?= null
    var stereoGroupName: String?= null

    var roleValue: Int? = null
    var audioChannel = AudioChannel.NONE_CHANNEL

    fun getBatteryLevel(): Int {
        return Tools.formatBatteryLv(batteryLv)
    }

    /**
     * Only the placeholder MAC fails this check, so a null address still returns true.
     */
    fun isValidated(): Boolean {
        return INVALID_MAC_ADDRESS != macAddress
    }

    override fun toString(): String {
        return "PartyBoxSecondaryInfo(charging=$charging, batteryLv=$batteryLv, " +
                "acWithoutBattery=$isAcWithoutBattery, macAddress=$macAddress, colorID=$colorID, pid=$pid, " +
                "serialNumber=$serialNumber, firmwareVersion=$firmwareVersion, " +
                "groupIdentifier=$groupIdentifier, stereoGroupName=$stereoGroupName, roleValue=$roleValue)"
    }

    companion object {
        /**
         * Pins the serialization version so it does not depend on a computed UID.
         */
        private const val serialVersionUID = 7094258044050891613L
        private const val TAG = "PartyBoxSecondaryInfo"
        private const val INVALID_MAC_ADDRESS = "00:00:00:00:00:00"
        private const val INVALID_COLOR_ID = "00"
    }
}
