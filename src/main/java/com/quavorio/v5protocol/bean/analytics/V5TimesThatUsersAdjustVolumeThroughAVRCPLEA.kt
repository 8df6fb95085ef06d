/*
 * Wraps one unsigned count decoded from an analytics payload for the
 * TimesThatUsersAdjustVolumeThroughAVRCPLEA id and publishes it under the cloud key
 * volume_change_by_avrcp_times.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5TimesThatUsersAdjustVolumeThroughAVRCPLEA private constructor(val numberOfTimes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId
        get() = V5DevAnalyticsId.TimesThatUsersAdjustVolumeThroughAVRCPLEA

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5TimesThatUsersAdjustVolumeThroughAVRCPLEA {
            return V5TimesThatUsersAdjustVolumeThroughAVRCPLEA(Tools.toLittleEndianUInt(valueBytes))
        }
    }

    /**
     * A new list is built on every read and always holds exactly one pair. Its key is a literal
     * string, separate from the id, so renaming the id leaves the key unchanged.
     */
    override val cloudKVs: List<Pair<String, UInt>> get() {
        return listOf(Pair("volume_change_by_avrcp_times", numberOfTimes))
    }

    override fun toString(): String {
        return "$id [${numberOfTimes}]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is V5TimesThatUsersAdjustVolumeThroughAVRCPLEA) {
            return false
        }

        return numberOfTimes == other.numberOfTimes
    }

    override fun hashCode(): Int {
        return numberOfTimes.hashCode()
    }
}
