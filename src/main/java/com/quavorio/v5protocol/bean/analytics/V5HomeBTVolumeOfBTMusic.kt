/*
 * Holds the Bluetooth music volume level from device analytics, decoded from a little-endian
 * payload and reported to the cloud as one pair.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

data class V5HomeBTVolumeOfBTMusic private constructor(val volumeLevel: UInt) : IV5AnalyticsValue<UInt> {

    override val id: V5DevAnalyticsId
        get() = V5DevAnalyticsId.HomeBTVolumeOfBTMusic

    /**
     * The list always has exactly one pair, so the level is sent under this single key.
     */
    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf("volume_bt_popular_level" to volumeLevel)

    companion object {

        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTVolumeOfBTMusic {
            // The private constructor leaves this annotated function as the only way to build an
            // instance.
            return V5HomeBTVolumeOfBTMusic(Tools.toLittleEndianUInt(valueBytes).toUInt())
        }

    }

    override fun toString(): String {
        return "${id} [${volumeLevel.toString()}]"
    }
}
