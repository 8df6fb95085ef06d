/*
 * Records minutes spent on each guitar preset ID, parsed from device bytes through AnalyticsPreset
 * and exported as one cloud counter per preset with nonzero time.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * Duration of spending time of each "preset" ID
 */
data class V5DurationOfEachGuitarPresetID(
    val presets: List<AnalyticsPreset>
) : IV5AnalyticsValue<UInt> {
    override val id: V5DevAnalyticsId = V5DevAnalyticsId.DurationOfEachGuitarPresetID

    override val cloudKVs: List<Pair<String, UInt>> get() {
        return presets.mapNotNull {
            if (it.durationInMinutes <= 0u) return@mapNotNull null
            // A preset 7 entry with 30 minutes becomes guitar_preset_7_duration paired with 30u;
            // the list order carries over to the output.
            return@mapNotNull Pair("guitar_preset_${it.presetId}_duration", it.durationInMinutes)
        }
    }

    override fun toString(): String {
        return "$id ${Tools.printList(presets)}"
    }

    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5DurationOfEachGuitarPresetID {
            return V5DurationOfEachGuitarPresetID(
                AnalyticsPreset.run { valueBytes.toPresetList() }
            )
        }
    }
}
