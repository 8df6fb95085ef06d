/*
 * Encodes the AI stem separation mode switch as a single byte and parses it back.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5AIStemSeparationMode(val isOn: Boolean) : IV5WriteRead {
    override val devFeatId = V5DevInfoFeatID.AIStemSeparationMode
    override fun valuePayload(): ByteArray = byteArrayOf(
        if (isOn) 1 else 0
    )

    companion object {
        // Only the first byte is read, and any value other than 1 means off.
        @V5Create
        fun fromPayload(payload: ByteArray): V5AIStemSeparationMode =
            V5AIStemSeparationMode(payload[0] == 1.toByte())
    }
}
