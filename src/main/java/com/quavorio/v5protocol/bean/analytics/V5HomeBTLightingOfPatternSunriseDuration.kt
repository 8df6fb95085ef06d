/*
 * Wraps one sunrise-duration analytics value. The factory turns the value bytes into a UInt count
 * of minutes. The object then exposes that number to the cloud under one key and to logs through
 * toString.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools
import kotlin.Pair

/**
 * BT: the duration(minutes) for sunrise.
 */
data class V5HomeBTLightingOfPatternSunriseDuration private constructor(
    val durationMinutes: UInt,
): IV5AnalyticsValue<UInt> {

    /**
     * This is declared in the class body, so the generated equals, hashCode and copy ignore it and
     * compare only durationMinutes.
     */
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTLightingOfPatternSunriseDuration

    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(
            "pattern_sunrise_duration" to durationMinutes
        )

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTLightingOfPatternSunriseDuration {
            val durationMinutes: UInt = Tools.toLittleEndianUInt(valueBytes)
            return V5HomeBTLightingOfPatternSunriseDuration(
                durationMinutes = durationMinutes
            )
        }
    }
    override fun toString(): String {
        return "${id} [${durationMinutes}]"
    }
}
