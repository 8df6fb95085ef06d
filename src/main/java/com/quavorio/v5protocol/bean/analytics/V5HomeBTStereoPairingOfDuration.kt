package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools

/**
 * The constructor is private; fromValueBytes is the only way in, and it hands the full byte array
 * to Tools.toLittleEndianUInt.
 */
data class V5HomeBTStereoPairingOfDuration private constructor(val durationMinutes: UInt) : IV5AnalyticsValue<UInt> {

    override val id: V5DevAnalyticsId
        get() = V5DevAnalyticsId.HomeBTStereoPairingOfDuration

    override val cloudKVs: List<Pair<String, UInt>>
        get() = listOf("stereo_pairing_duration" to durationMinutes)

    companion object {

        @V5AnalyticsValueCreate
        fun fromValueBytes(valueBytes: ByteArray): V5HomeBTStereoPairingOfDuration {
            // The decoded value is stored unscaled, so durationMinutes holds exactly what Tools.toLittleEndianUInt
            // yields after toUInt.
            return V5HomeBTStereoPairingOfDuration(Tools.toLittleEndianUInt(valueBytes).toUInt())
        }

    }

    override fun toString(): String {
        return "${id} [${durationMinutes.toString()}]"
    }
}
