/*
 * Stores one analytics value read from a device payload under a fixed id, and exposes it as a
 * single cloud key-value pair.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * Copy visibility follows the class, not the private constructor, so copy() stays callable from
 * other code.
 */
@ExposedCopyVisibility
data class V5HomeBTLightingOfBrightnessLevelLowDuration private constructor(val durationMinutes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTLightingOfBrightnessLevelLowDuration

    /**
     * A new single-pair list is built on each read, pairing this key with durationMinutes.
     */
    override val cloudKVs: List<Pair<String, UInt>> get() = listOf("brightness_level_low_duration" to durationMinutes)

    override fun toString(): String = "${id} [$durationMinutes]"

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) = V5HomeBTLightingOfBrightnessLevelLowDuration(
            durationMinutes = Tools.toLittleEndianUInt(valueBytes).toUInt()
        )
    }
}
