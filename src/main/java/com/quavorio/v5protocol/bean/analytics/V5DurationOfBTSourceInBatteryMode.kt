/*
 * Models the BT-in-battery-mode duration record (category 0x01, feature 0x01, 2 bytes).
 * fromValueBytes converts the value bytes with Tools.toLittleEndianUInt, and cloudKVs exposes the
 * minutes as the single pair battery_bt_playback_duration.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5DurationOfBTSourceInBatteryMode(val durationMinutes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.DurationOfBTSourceInBatteryMode

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5DurationOfBTSourceInBatteryMode {
            return V5DurationOfBTSourceInBatteryMode(Tools.toLittleEndianUInt(valueBytes))
        }
    }

    override fun toString(): String {
        return "$id [${durationMinutes}]"
    }

    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(
            Pair("battery_bt_playback_duration", durationMinutes)
        )


}
