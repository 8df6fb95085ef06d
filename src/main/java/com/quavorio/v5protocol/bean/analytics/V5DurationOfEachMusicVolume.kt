/*
 * Wraps the per-volume-level durations that AnalyticsVolume's toVolumeList extension decodes from
 * the value bytes, and turns them into cloud key/value pairs of minutes, one pair per volume
 * level.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5DurationOfEachMusicVolume(
    val volumes: List<AnalyticsVolume>
) : IV5AnalyticsValue<UInt> {
    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5DurationOfEachMusicVolume {
            return V5DurationOfEachMusicVolume(AnalyticsVolume.run { valueBytes.toVolumeList() })
        }
    }

    override val id: V5DevAnalyticsId = V5DevAnalyticsId.DurationOfEachMusicVolume

    // Volume levels with zero duration are not reported
    override val cloudKVs: List<Pair<String, UInt>>
        get() = volumes.mapNotNull {
            // A UInt cannot be negative, so this drops only zero entries; for example, level 3
            // with 12 minutes becomes music_volume_level_3_duration paired with 12.
            if (it.durationInMinutes <= 0u) {
                null
            } else {
                Pair("music_volume_level_${it.volumeLevel}_duration", it.durationInMinutes)
            }
        }

    override fun toString() = "$id ${Tools.printList(volumes)}"
}
