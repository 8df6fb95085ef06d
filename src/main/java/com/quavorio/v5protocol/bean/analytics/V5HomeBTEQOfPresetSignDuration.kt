/*
 * Holds one analytics value decoded from a device byte payload, and reports it under a fixed id
 * and a single cloud key-value pair, with fromValueBytes as its factory.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

@ExposedCopyVisibility
data class V5HomeBTEQOfPresetSignDuration private constructor(val durationMinutes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTEQOfPresetSignDuration

    override val cloudKVs: List<Pair<String, UInt>> get() = listOf("eq_preset_sign_duration" to durationMinutes)

    override fun toString(): String = "${id} [$durationMinutes]"

    companion object {
        /**
         * fromValueBytes and copy() are the only ways to create an instance; the result of
         * Tools.toLittleEndianUInt is converted with toUInt() before it is stored.
         */
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) = V5HomeBTEQOfPresetSignDuration(
            durationMinutes = Tools.toLittleEndianUInt(valueBytes).toUInt()
        )
    }
}
