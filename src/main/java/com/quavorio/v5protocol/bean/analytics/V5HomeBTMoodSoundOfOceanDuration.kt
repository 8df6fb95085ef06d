/*
 * Reads the ocean mood-sound minutes out of a byte payload with the companion factory. It keeps
 * them as an immutable UInt for cloud reporting and logging.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools
import kotlin.Pair

data class V5HomeBTMoodSoundOfOceanDuration private constructor(
    val durationMinutes: UInt,
): IV5AnalyticsValue<UInt> {

    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTMoodSoundOfOceanDuration

    /**
     * One pair keyed "mood_ocean_duration". A payload decoding to 0 still produces the pair, with
     * value 0.
     */
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(
            "mood_ocean_duration" to durationMinutes
        )

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTMoodSoundOfOceanDuration {
            val durationMinutes: UInt = Tools.toLittleEndianUInt(valueBytes)
            return V5HomeBTMoodSoundOfOceanDuration(
                durationMinutes = durationMinutes
            )
        }
    }
    override fun toString(): String {
        return "${id} [${durationMinutes}]"
    }
}
