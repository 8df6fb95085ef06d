/*
 * Holds a single UInt reading, reported to the cloud as eq_preset_energetic_duration.
 * fromValueBytes is the only factory, and it passes the raw bytes to Tools.toLittleEndianUInt.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTEQOfPresetEnergeticDuration private constructor(val durationMinutes: UInt) :
    IV5AnalyticsValue<UInt> {
    /**
     * The id is fixed for the class, so every instance reports the same V5DevAnalyticsId entry
     * whatever value was decoded.
     */
    override val id = V5DevAnalyticsId.HomeBTEQOfPresetEnergeticDuration
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf("eq_preset_energetic_duration" to durationMinutes)
    override fun toString(): String {
        return "${id} [${durationMinutes}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTEQOfPresetEnergeticDuration {
            return V5HomeBTEQOfPresetEnergeticDuration(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
