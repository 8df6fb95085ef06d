/*
 * Decodes a byte payload into a single UInt through Tools.toLittleEndianUInt and reports it to the
 * cloud as auracast_duration. The private constructor forces construction through fromValueBytes.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * Equality and hashCode depend only on durationMinutes, because id is declared in the class body
 * and not in the constructor.
 */
data class V5HomeBTAuracastOfDuration private constructor(val durationMinutes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id = V5DevAnalyticsId.HomeBTAuracastOfDuration
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf("auracast_duration" to durationMinutes)
    override fun toString(): String {
        return "${id} [${durationMinutes}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTAuracastOfDuration {
            return V5HomeBTAuracastOfDuration(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
