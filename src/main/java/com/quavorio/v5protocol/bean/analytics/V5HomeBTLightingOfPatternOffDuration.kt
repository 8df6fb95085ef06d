/*
 * Reads one analytics duration from raw bytes into durationMinutes with Tools.toLittleEndianUInt
 * and reports it under a constant id, as one cloud key-value pair and as a log string.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTLightingOfPatternOffDuration(val durationMinutes: UInt): IV5AnalyticsValue<UInt> {
    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTLightingOfPatternOffDuration {
            return V5HomeBTLightingOfPatternOffDuration(
                Tools.toLittleEndianUInt(valueBytes)
            )
        }
    }

    override val id: V5DevAnalyticsId
        get() = V5DevAnalyticsId.HomeBTLightingOfPatternOffDuration

    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(Pair("pattern_off_duration", durationMinutes))

    /**
     * A value of 0 prints as the id followed by [0].
     */
    override fun toString(): String {
        val value = "$durationMinutes"
        return "$id [$value]"
    }
}
