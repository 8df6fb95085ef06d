/*
 * Decodes the analytics value bytes into durationMinutes with Tools.toLittleEndianUInt and reports
 * them under a fixed id, with one cloud key-value pair and a log string built from both.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTLightingOfPatternFireplaceDuration(val durationMinutes: UInt): IV5AnalyticsValue<UInt> {
    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTLightingOfPatternFireplaceDuration {
            return V5HomeBTLightingOfPatternFireplaceDuration(
                Tools.toLittleEndianUInt(valueBytes)
            )
        }
    }

    override val id: V5DevAnalyticsId
        get() = V5DevAnalyticsId.HomeBTLightingOfPatternFireplaceDuration

    /**
     * The key is constant and the decoded number goes out unchanged as its value.
     */
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(Pair("pattern_fireplace_duration", durationMinutes))

    override fun toString(): String {
        val value = "$durationMinutes"
        return "$id [$value]"
    }
}
