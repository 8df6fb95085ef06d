/*
 * Wraps one analytics value decoded from device bytes, pairing it with a fixed id and with one
 * cloud key for upload.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

@ExposedCopyVisibility
data class V5HomeBTLightingOfBrightnessLevelHighDuration private constructor(val durationMinutes: UInt) :
    IV5AnalyticsValue<UInt> {
    /**
     * Lives outside the primary constructor, so two instances with equal durationMinutes are
     * equal, and the id never takes part in equality.
     */
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTLightingOfBrightnessLevelHighDuration

    override val cloudKVs: List<Pair<String, UInt>> get() = listOf("brightness_level_high_duration" to durationMinutes)

    override fun toString(): String = "${id} [$durationMinutes]"

    companion object {
        /**
         * Creation path for decoded payloads; the value comes from Tools.toLittleEndianUInt and is
         * then converted with toUInt().
         */
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) = V5HomeBTLightingOfBrightnessLevelHighDuration(
            durationMinutes = Tools.toLittleEndianUInt(valueBytes).toUInt()
        )
    }
}
