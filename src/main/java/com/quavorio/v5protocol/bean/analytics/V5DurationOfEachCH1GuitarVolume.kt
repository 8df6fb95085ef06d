/*
 * Records minutes spent at each CH1 Guitar volume level: the companion factory decodes the device
 * payload into AnalyticsVolume entries, and cloudKVs turns them into named counters for upload.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * Duration of spending time of each "CH1 Guitar" volume level
 */
data class V5DurationOfEachCH1GuitarVolume(
    val volumes: List<AnalyticsVolume>
) : IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.DurationOfEachCH1GuitarVolume
    /**
     * Recomputed on each read; a level 3 entry with 12 minutes yields
     * ch1_guitar_volume_level_3_duration paired with 12u.
     */
    override val cloudKVs: List<Pair<String, UInt>> get() {
        return volumes.mapNotNull {
            if (it.durationInMinutes <= 0u) return@mapNotNull null
            return@mapNotNull Pair("ch1_guitar_volume_level_${it.volumeLevel}_duration", it.durationInMinutes)
        }
    }

    override fun toString(): String {
        return "$id ${Tools.printList(volumes)}"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5DurationOfEachCH1GuitarVolume {
            return V5DurationOfEachCH1GuitarVolume(
                AnalyticsVolume.run { valueBytes.toVolumeList() }
            )
        }
    }
}
