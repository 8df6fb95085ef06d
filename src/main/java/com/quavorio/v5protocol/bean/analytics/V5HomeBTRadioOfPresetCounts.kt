/*
 * Carries the radio preset count decoded from value bytes by the companion factory, and exposes it
 * under its analytics id as one cloud key-value pair.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * V5HomeBTRadioOfPresetCounts -- Number of Presets for Radio
 */
data class V5HomeBTRadioOfPresetCounts private constructor (
    val numberOfPresets: UInt
): IV5AnalyticsValue<UInt> {
    override val id get() = V5DevAnalyticsId.HomeBTRadioOfPresetCounts
    override val cloudKVs get() = listOf("radio_preset_number" to numberOfPresets)

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) =
            V5HomeBTRadioOfPresetCounts(Tools.toLittleEndianUInt(valueBytes))
    }
    /**
     * A count of 6 prints as the id followed by [6].
     */
    override fun toString() = "$id [$numberOfPresets]"
}
