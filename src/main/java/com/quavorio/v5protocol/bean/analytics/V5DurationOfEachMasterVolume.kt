/*
 * Records minutes spent at each Master volume level, decoded from device bytes and reported as
 * per-level cloud counters that skip levels with no time.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * Duration of spending time of each "Master" volume level
 */
data class V5DurationOfEachMasterVolume(
    val volumes: List<AnalyticsVolume>
) : IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.DurationOfEachMasterVolume

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return volumes.mapNotNull {
            if (it.durationInMinutes <= 0u) return@mapNotNull null
            return@mapNotNull Pair("master_volume_level_${it.volumeLevel}_duration", it.durationInMinutes)
        }
    }

    override fun toString(): String {
        // Prints the analytics id followed by the volume list as formatted by Tools.printList,
        // replacing the generated data class text, which would show only volumes.
        return "$id ${Tools.printList(volumes)}"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5DurationOfEachMasterVolume {
            return V5DurationOfEachMasterVolume(
                AnalyticsVolume.run { valueBytes.toVolumeList() }
            )
        }
    }
}
