/*
 * Records minutes spent at each CH2 MIC volume level; the decoded list is kept as given and is
 * only filtered when cloudKVs builds the upload keys.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * Duration of spending time of each "CH2 MIC" volume level
 */
data class V5DurationOfEachCH2MICVolume(
    val volumes: List<AnalyticsVolume>
) : IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.DurationOfEachCH2MICVolume

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return volumes.mapNotNull {
            // durationInMinutes is unsigned, so this drops only zero entries, and levels never
            // used send no key at all rather than a zero.
            if (it.durationInMinutes <= 0u) return@mapNotNull null
            return@mapNotNull Pair("ch2_mic_volume_level_${it.volumeLevel}_duration", it.durationInMinutes)
        }
    }

    override fun toString(): String {
        return "$id ${Tools.printList(volumes)}"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5DurationOfEachCH2MICVolume {
            return V5DurationOfEachCH2MICVolume(
                AnalyticsVolume.run { valueBytes.toVolumeList() }
            )
        }
    }
}
