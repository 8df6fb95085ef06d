/*
 * Holds the projection OFF minutes read from an analytics payload. Because the constructor is
 * private, fromValueBytes is the only way to create one. The number then leaves unchanged through
 * cloudKVs and toString.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools
import kotlin.Pair

/**
 * BT: the OFF minutes for lighting projection.
 */
data class V5HomeBTLightingOfProjectionOffDuration private constructor(
    val durationMinutes: UInt,
): IV5AnalyticsValue<UInt> {

    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTLightingOfProjectionOffDuration

    /**
     * A getter rebuilds this on each read as a one-entry list under "projection_off_duration". The
     * minutes are passed through with no rescaling.
     */
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(
            "projection_off_duration" to durationMinutes
        )

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTLightingOfProjectionOffDuration {
            val durationMinutes: UInt = Tools.toLittleEndianUInt(valueBytes)
            return V5HomeBTLightingOfProjectionOffDuration(
                durationMinutes = durationMinutes
            )
        }
    }
    override fun toString(): String {
        return "${id} [${durationMinutes}]"
    }
}
