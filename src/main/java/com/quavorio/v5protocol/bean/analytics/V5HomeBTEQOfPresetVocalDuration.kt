/*
 * Wraps one analytics value decoded from device bytes, and exposes it through a fixed id, one
 * cloud key-value pair and a bracketed string form.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

@ExposedCopyVisibility
data class V5HomeBTEQOfPresetVocalDuration private constructor(val durationMinutes: UInt) :
    IV5AnalyticsValue<UInt> {
    /**
     * Declared in the body and not in the constructor, so equals, hashCode and copy() compare and
     * carry only durationMinutes, and every instance shares this id.
     */
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTEQOfPresetVocalDuration

    override val cloudKVs: List<Pair<String, UInt>> get() = listOf("eq_preset_vocal_duration" to durationMinutes)

    override fun toString(): String = "${id} [$durationMinutes]"

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) = V5HomeBTEQOfPresetVocalDuration(
            durationMinutes = Tools.toLittleEndianUInt(valueBytes).toUInt()
        )
    }
}
