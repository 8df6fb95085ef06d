/*
 * Follows the same pattern as the other analytics values here: fromValueBytes decodes the bytes
 * into one UInt, and cloudKVs reports it under eq_custom_duration.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTEQOfCustomDuration private constructor(val durationMinutes: UInt) :
    IV5AnalyticsValue<UInt> {
    override val id = V5DevAnalyticsId.HomeBTEQOfCustomDuration
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf("eq_custom_duration" to durationMinutes)
    override fun toString(): String {
        // For a value of 15, the output is the id's string form followed by " [15]".
        return "${id} [${durationMinutes}]"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTEQOfCustomDuration {
            return V5HomeBTEQOfCustomDuration(Tools.toLittleEndianUInt(valueBytes))
        }
    }
}
