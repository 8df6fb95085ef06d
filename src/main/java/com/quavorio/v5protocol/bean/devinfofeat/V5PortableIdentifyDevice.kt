/*
 * Encodes and decodes the identify-device feature as one byte, using 0x81 as its marker.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

/**
 * Identify Device feature (for V5 portable series products)
 */
@Keep
data class V5PortableIdentifyDevice (
    val enable: Boolean
): IV5WriteRead {
    override val devFeatId = V5DevInfoFeatID.IdentifyDevice

    override fun valuePayload(): ByteArray {
        return byteArrayOf(0x81.toByte())
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5PortableIdentifyDevice {
            // Enable is true only when byte 0 equals 0x81; an empty array throws on the index.
            return V5PortableIdentifyDevice(payload[0] == 0x81.toByte())
        }
    }
}
