/*
 * Builds the static mood-sound minutes value from raw bytes. That value is the only state, and it
 * is shared by the cloud pair and the log text.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools
import kotlin.Pair

data class V5HomeBTMoodSoundOfStaticDuration private constructor(
    val durationMinutes: UInt,
): IV5AnalyticsValue<UInt> {

    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTMoodSoundOfStaticDuration

    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(
            "mood_static_duration" to durationMinutes
        )

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTMoodSoundOfStaticDuration {
            // The UInt is taken as decoded with no range check. Any 32-bit unsigned result, from 0
            // upward, is stored as minutes.
            val durationMinutes: UInt = Tools.toLittleEndianUInt(valueBytes)
            return V5HomeBTMoodSoundOfStaticDuration(
                durationMinutes = durationMinutes
            )
        }
    }
    override fun toString(): String {
        return "${id} [${durationMinutes}]"
    }
}
