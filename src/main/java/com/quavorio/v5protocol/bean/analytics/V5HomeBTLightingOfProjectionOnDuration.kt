/*
 * Parses the projection ON minutes from raw value bytes. It reports them as a single cloud
 * key-value pair tagged with a fixed analytics id.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools
import kotlin.Pair

data class V5HomeBTLightingOfProjectionOnDuration private constructor(
    val durationMinutes: UInt,
): IV5AnalyticsValue<UInt> {

    override val id: V5DevAnalyticsId = V5DevAnalyticsId.HomeBTLightingOfProjectionOnDuration

    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf(
            "projection_on_duration" to durationMinutes
        )

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTLightingOfProjectionOnDuration {
            // All bytes go to Tools.toLittleEndianUInt as given. No length check happens here, so
            // whatever that helper does with short or long input applies unchanged.
            val durationMinutes: UInt = Tools.toLittleEndianUInt(valueBytes)
            return V5HomeBTLightingOfProjectionOnDuration(
                durationMinutes = durationMinutes
            )
        }
    }
    override fun toString(): String {
        return "${id} [${durationMinutes}]"
    }
}
