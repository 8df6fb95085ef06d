/*
 * Wraps the per-mode durations that AnalyticsStem's toStemList extension decodes from the value
 * bytes, and turns them into cloud key/value pairs of minutes, one pair per stem mode id.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5DurationOfEachStemMode(
    val stems: List<AnalyticsStem>
) : IV5AnalyticsValue<UInt> {
    companion object {
        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5DurationOfEachStemMode {
            return V5DurationOfEachStemMode(AnalyticsStem.run { valueBytes.toStemList() })
        }
    }

    override val id: V5DevAnalyticsId = V5DevAnalyticsId.DurationOfEachStemMode

    // Stem modes with zero duration are not reported
    override val cloudKVs: List<Pair<String, UInt>>
        get() = stems.mapNotNull {
            // A UInt cannot be negative, so this drops only zero entries; for example, mode 2 with
            // 7 minutes becomes stem_mode_2_duration paired with 7.
            if (it.durationInMinutes <= 0u) {
                null
            } else {
                Pair("stem_mode_${it.modeId}_duration", it.durationInMinutes)
            }
        }

    override fun toString() = "$id ${Tools.printList(stems)}"
}
