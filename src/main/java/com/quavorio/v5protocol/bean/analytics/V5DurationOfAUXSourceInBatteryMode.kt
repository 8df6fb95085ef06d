/*
 * Models the AUX-in-battery-mode duration record (category 0x01, feature 0x03, 2 bytes). The
 * companion fromValueBytes decodes its value bytes with Tools.toLittleEndianUInt, and cloudKVs
 * sends that one number under battery_aux_playback_duration.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5DurationOfAUXSourceInBatteryMode(val durationMinutes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.DurationOfAUXSourceInBatteryMode

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5DurationOfAUXSourceInBatteryMode {
            return V5DurationOfAUXSourceInBatteryMode(Tools.toLittleEndianUInt(valueBytes))
        }
    }

    override fun toString(): String {
        return "$id [${this.durationMinutes}]"
    }

    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(
            Pair("battery_aux_playback_duration", durationMinutes)
        )


}
