/*
 * Models the BT-in-AC-mode duration record (category 0x01, feature 0x05, 2 bytes). fromValueBytes
 * converts the value bytes with Tools.toLittleEndianUInt, and cloudKVs exposes the resulting
 * minutes as the single pair ac_bt_playback_duration.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5DurationOfBTSourceInACMode(val durationMinutes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.DurationOfBTSourceInACMode

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5DurationOfBTSourceInACMode {
            return V5DurationOfBTSourceInACMode(Tools.toLittleEndianUInt(valueBytes))
        }
    }

    override fun toString(): String {
        return "$id [${durationMinutes}]"
    }

    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(
            Pair("ac_bt_playback_duration", durationMinutes)
        )
}
