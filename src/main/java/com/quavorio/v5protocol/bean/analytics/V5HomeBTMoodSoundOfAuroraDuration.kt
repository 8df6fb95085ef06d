/*
 * Turns an aurora mood-sound payload into a count of minutes through the companion factory. It
 * then offers that count as one cloud pair and as a log string.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools
import kotlin.Pair

data class V5HomeBTMoodSoundOfAuroraDuration private constructor(
    val durationMinutes: UInt,
): IV5AnalyticsValue<UInt> {

    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTMoodSoundOfAuroraDuration

    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(
            "mood_aurora_duration" to durationMinutes
        )

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTMoodSoundOfAuroraDuration {
            val durationMinutes: UInt = Tools.toLittleEndianUInt(valueBytes)
            return V5HomeBTMoodSoundOfAuroraDuration(
                durationMinutes = durationMinutes
            )
        }
    }
    /**
     * Replaces the generated data-class text. For example, 30 minutes prints as the id, a space
     * and "[30]".
     */
    override fun toString(): String {
        return "${id} [${durationMinutes}]"
    }
}
