/*
 * Carries one analytics value taken from device bytes, tied to a fixed id, and offers it as one
 * cloud key-value pair and as text.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

@ExposedCopyVisibility
data class V5HomeBTLightingOfBacklightOnDuration private constructor(val durationMinutes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTLightingOfBacklightOnDuration

    override val cloudKVs: List<Pair<String, UInt>> get() = listOf("back_light_on_duration" to durationMinutes)

    /**
     * Prints the id and then the value in brackets; for example, a stored value of 15 gives the id
     * followed by " [15]".
     */
    override fun toString(): String = "${id} [$durationMinutes]"

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) = V5HomeBTLightingOfBacklightOnDuration(
            durationMinutes = Tools.toLittleEndianUInt(valueBytes).toUInt()
        )
    }
}
