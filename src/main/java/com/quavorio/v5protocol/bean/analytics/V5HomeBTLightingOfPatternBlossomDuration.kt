/*
 * Turns a raw analytics value into durationMinutes by passing the bytes to
 * Tools.toLittleEndianUInt, and pairs that number with a constant id and a single cloud key for
 * upload and logging.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTLightingOfPatternBlossomDuration(val durationMinutes: UInt): IV5AnalyticsValue<UInt> {
    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTLightingOfPatternBlossomDuration {
            return V5HomeBTLightingOfPatternBlossomDuration(
                Tools.toLittleEndianUInt(valueBytes)
            )
        }
    }

    override val id: V5DevAnalyticsId
        get() = V5DevAnalyticsId.HomeBTLightingOfPatternBlossomDuration

    /**
     * This builds a new one-element list on each read, and the key never changes.
     */
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(Pair("pattern_blossom_duration", durationMinutes))

    override fun toString(): String {
        val value = "$durationMinutes"
        return "$id [$value]"
    }
}
