package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * V5HomeBTMoodSoundOfSunriseDuration -- Mood Sound of Sunrise [minutes]
 *
 * The duration of the sound of sunrise, minutes.
 */
data class V5HomeBTMoodSoundOfSunriseDuration private constructor(
    val durationMinutes: UInt
): IV5AnalyticsValue<UInt> {
    override val id get() = V5DevAnalyticsId.HomeBTMoodSoundOfSunriseDuration
    override val cloudKVs get() = listOf("mood_sunrise_duration" to durationMinutes)

    companion object {
        // The constructor is private, so this factory is the only way to create one; decoding is
        // left to Tools.bytesToUInt.
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray) =
            V5HomeBTMoodSoundOfSunriseDuration(Tools.toLittleEndianUInt(valueBytes))
    }
    override fun toString() = "$id [$durationMinutes]"
}
