/*
 * Holds the radio volume level from device analytics, decoded from the full payload as a
 * little-endian number and reported under one cloud key.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTVolumeOfRadio private constructor(val volumeLevel: UInt) : IV5AnalyticsValue<UInt> {

    override val id: V5DevAnalyticsId
        get() = V5DevAnalyticsId.HomeBTVolumeOfRadio

    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf("volume_radio_popular_level" to volumeLevel)

    companion object {

        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTVolumeOfRadio {
            return V5HomeBTVolumeOfRadio(Tools.toLittleEndianUInt(valueBytes).toUInt())
        }

    }

    /**
     * The id comes first, then the bracketed level; for example, level 7 ends the string with [7].
     */
    override fun toString(): String {
        return "${id} [${volumeLevel.toString()}]"
    }
}
