/*
 * Decodes one analytics reading from a byte array into durationMinutes with
 * Tools.toLittleEndianUInt, then exposes it under a fixed id, as one cloud key-value pair and as a
 * bracketed log string.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTLightingOfPatternAuroraDuration(val durationMinutes: UInt): IV5AnalyticsValue<UInt> {
    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTLightingOfPatternAuroraDuration {
            return V5HomeBTLightingOfPatternAuroraDuration(
                Tools.toLittleEndianUInt(valueBytes)
            )
        }
    }

    override val id: V5DevAnalyticsId
        get() = V5DevAnalyticsId.HomeBTLightingOfPatternAuroraDuration

    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(Pair("pattern_aurora_duration", durationMinutes))

    /**
     * With durationMinutes 42 this yields the id followed by [42].
     */
    override fun toString(): String {
        val value = "$durationMinutes"
        return "$id [$value]"
    }
}
