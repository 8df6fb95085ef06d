/*
 * Wraps one UInt that fromValueBytes decodes through Tools.toLittleEndianUInt and that cloudKVs
 * reports as eq_preset_chill_duration.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * As a data class with one constructor property, two instances are equal whenever their
 * durationMinutes values match.
 */
data class V5HomeBTEQOfPresetChillDuration private constructor(val durationMinutes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id = V5DevAnalyticsId.HomeBTEQOfPresetChillDuration
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf("eq_preset_chill_duration" to durationMinutes)
    override fun toString(): String {
        return "${id} [${durationMinutes}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTEQOfPresetChillDuration {
            return V5HomeBTEQOfPresetChillDuration(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
