/*
 * Records minutes spent at each CH1 MIC volume level, built from raw payload bytes by the
 * companion factory and exported as one cloud counter per level that has time.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * Duration of spending time of each "CH1 MIC" volume level
 */
data class V5DurationOfEachCH1MICVolume(
    val volumes: List<AnalyticsVolume>
) : IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.DurationOfEachCH1MICVolume

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return volumes.mapNotNull {
            if (it.durationInMinutes <= 0u) return@mapNotNull null
            return@mapNotNull Pair("ch1_mic_volume_level_${it.volumeLevel}_duration", it.durationInMinutes)
        }
    }

    override fun toString(): String {
        return "$id ${Tools.printList(volumes)}"
    }

    /**
     * run with AnalyticsVolume as receiver brings its toVolumeList extension into scope, so all
     * byte parsing rules live there.
     */
    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5DurationOfEachCH1MICVolume {
            return V5DurationOfEachCH1MICVolume(
                AnalyticsVolume.run { valueBytes.toVolumeList() }
            )
        }
    }
}
