/*
 * Encodes the AI stem separation karaoke switch as a single byte, 1 for on.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5AIStemSeparationKaraokeMode(val isOn: Boolean) : IV5WriteRead {
    override val devFeatId = V5DevInfoFeatID.AIStemSeparationKaraokeMode
    override fun valuePayload(): ByteArray = byteArrayOf(
        if (isOn) 1 else 0
    )

    companion object {
        // Any first byte other than 1 parses as off, and an empty payload throws.
        @V5Create
        fun fromPayload(payload: ByteArray): V5AIStemSeparationKaraokeMode =
            V5AIStemSeparationKaraokeMode(1 == payload[0].toInt())
    }
}
