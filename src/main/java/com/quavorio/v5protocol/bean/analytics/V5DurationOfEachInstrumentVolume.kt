/*
 * Records minutes spent at each Instrument volume level; the companion factory builds it from raw
 * bytes and cloudKVs maps the nonzero levels to upload keys.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * Duration of spending time of each "Instrument" volume level
 */
data class V5DurationOfEachInstrumentVolume(
    val volumes: List<AnalyticsVolume>
) : IV5AnalyticsValue<UInt> {
    /**
     * Declared in the body, so it is left out of the data class equals, hashCode and copy, which
     * compare only the volumes list.
     */
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.DurationOfEachInstrumentVolume

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return volumes.mapNotNull {
            if (it.durationInMinutes <= 0u) return@mapNotNull null
            return@mapNotNull Pair("instrument_volume_level_${it.volumeLevel}_duration", it.durationInMinutes)
        }
    }

    override fun toString(): String {
        return "$id ${Tools.printList(volumes)}"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5DurationOfEachInstrumentVolume {
            return V5DurationOfEachInstrumentVolume(
                AnalyticsVolume.run { valueBytes.toVolumeList() }
            )
        }
    }
}
