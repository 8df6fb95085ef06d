/*
 * Sends the drum tempo as one unsigned byte.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5DrumTempo(val value: Int) : IV5WriteRead {

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.DrumTempo

    override fun valuePayload(): ByteArray {
        // Keeps only the low 8 bits, so 240 goes on the wire as the signed byte -16.
        return byteArrayOf(value.toByte())
    }

    companion object {
        const val MAX = 240
        const val MIN = 30

        @V5Create
        fun fromPayload(payload: ByteArray): V5DrumTempo {
            // Masking with 0xFF turns -16 back into 240.
            return V5DrumTempo(payload[0].toInt() and 0xFF)
        }
    }

}
