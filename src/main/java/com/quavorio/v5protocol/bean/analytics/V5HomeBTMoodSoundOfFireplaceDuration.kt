/*
 * Carries the fireplace mood-sound minutes from a device payload to the cloud. Bytes enter through
 * fromValueBytes, and cloudKVs and toString read back the same UInt.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools
import kotlin.Pair

data class V5HomeBTMoodSoundOfFireplaceDuration private constructor(
    val durationMinutes: UInt,
): IV5AnalyticsValue<UInt> {

    /**
     * Fixed for every instance and not a constructor parameter. Two objects with equal minutes are
     * therefore equal regardless of this field.
     */
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTMoodSoundOfFireplaceDuration

    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(
            "mood_fireplace_duration" to durationMinutes
        )

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTMoodSoundOfFireplaceDuration {
            val durationMinutes: UInt = Tools.toLittleEndianUInt(valueBytes)
            return V5HomeBTMoodSoundOfFireplaceDuration(
                durationMinutes = durationMinutes
            )
        }
    }
    override fun toString(): String {
        return "${id} [${durationMinutes}]"
    }
}
