/*
 * Decodes the blossom mood-sound minutes from value bytes. The private constructor forces every
 * instance through fromValueBytes, and the value is then published as one cloud pair.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools
import kotlin.Pair

data class V5HomeBTMoodSoundOfBlossomDuration private constructor(
    val durationMinutes: UInt,
): IV5AnalyticsValue<UInt> {

    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTMoodSoundOfBlossomDuration

    /**
     * Each read builds a fresh list holding the single pair "mood_blossom_duration" to the stored
     * minutes.
     */
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(
            "mood_blossom_duration" to durationMinutes
        )

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTMoodSoundOfBlossomDuration {
            val durationMinutes: UInt = Tools.toLittleEndianUInt(valueBytes)
            return V5HomeBTMoodSoundOfBlossomDuration(
                durationMinutes = durationMinutes
            )
        }
    }
    override fun toString(): String {
        return "${id} [${durationMinutes}]"
    }
}
