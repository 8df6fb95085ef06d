/*
 * Records minutes spent at each CH3 Guitar volume level, decoded from device bytes and flattened
 * into per-level cloud counters keyed by the level number.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * Duration of spending time of each "CH3 Guitar" volume level
 */
data class V5DurationOfEachCH3GuitarVolume(
    val volumes: List<AnalyticsVolume>
) : IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.DurationOfEachCH3GuitarVolume

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return volumes.mapNotNull {
            if (it.durationInMinutes <= 0u) return@mapNotNull null
            // For level 0 with 5 minutes the key is ch3_guitar_volume_level_0_duration; duplicate
            // levels in the list would give duplicate keys, since nothing merges them.
            return@mapNotNull Pair("ch3_guitar_volume_level_${it.volumeLevel}_duration", it.durationInMinutes)
        }
    }

    override fun toString(): String {
        return "$id ${Tools.printList(volumes)}"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5DurationOfEachCH3GuitarVolume {
            return V5DurationOfEachCH3GuitarVolume(
                AnalyticsVolume.run { valueBytes.toVolumeList() }
            )
        }
    }
}
