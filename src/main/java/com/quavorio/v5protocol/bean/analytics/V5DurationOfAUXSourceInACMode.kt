/*
 * Models the AUX-in-AC-mode duration record (category 0x01, feature 0x07, 2 bytes). fromValueBytes
 * turns the record's value bytes into a UInt through Tools.toLittleEndianUInt, and cloudKVs
 * publishes that one number under ac_aux_playback_duration.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5DurationOfAUXSourceInACMode(val durationMinutes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.DurationOfAUXSourceInACMode

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5DurationOfAUXSourceInACMode {
            return V5DurationOfAUXSourceInACMode(Tools.toLittleEndianUInt(valueBytes))
        }
    }

    override fun toString(): String {
        return "$id [${durationMinutes}]"
    }

    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(
            Pair("ac_aux_playback_duration", durationMinutes)
        )


}
