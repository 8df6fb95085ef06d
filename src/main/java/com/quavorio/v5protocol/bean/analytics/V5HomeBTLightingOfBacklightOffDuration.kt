/*
 * Holds one decoded analytics value with a fixed id, and exposes it as a single cloud key-value
 * pair built from the stored number.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * Keeps the generated copy() public although the constructor is private, so copies can be made
 * without going through fromValueBytes.
 */
@ExposedCopyVisibility
data class V5HomeBTLightingOfBacklightOffDuration private constructor(val durationMinutes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTLightingOfBacklightOffDuration

    /**
     * This is a getter, so each read builds a new one-element list.
     */
    override val cloudKVs: List<Pair<String, UInt>> get() = listOf("back_light_off_duration" to durationMinutes)

    override fun toString(): String = "${id} [$durationMinutes]"

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) = V5HomeBTLightingOfBacklightOffDuration(
            durationMinutes = Tools.toLittleEndianUInt(valueBytes).toUInt()
        )
    }
}
