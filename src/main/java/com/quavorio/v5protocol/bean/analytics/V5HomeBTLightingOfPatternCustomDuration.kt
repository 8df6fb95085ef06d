/*
 * Builds a duration record from analytics value bytes, which Tools.toLittleEndianUInt decodes into
 * durationMinutes; the record then gives its constant id, one cloud pair and a short text form.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTLightingOfPatternCustomDuration(val durationMinutes: UInt): IV5AnalyticsValue<UInt> {
    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTLightingOfPatternCustomDuration {
            return V5HomeBTLightingOfPatternCustomDuration(
                Tools.toLittleEndianUInt(valueBytes)
            )
        }
    }

    override val id: V5DevAnalyticsId
        get() = V5DevAnalyticsId.HomeBTLightingOfPatternCustomDuration

    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(Pair("pattern_custom_duration", durationMinutes))

    /**
     * Prints the id and then the number in brackets, so a value of 7 yields the id followed by
     * [7].
     */
    override fun toString(): String {
        val value = "$durationMinutes"
        return "$id [$value]"
    }
}
