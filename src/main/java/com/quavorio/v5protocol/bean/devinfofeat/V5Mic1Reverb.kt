/*
 * Holds the first microphone's reverb as one byte for writing and parsing.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5Mic1Reverb(val value: Int) : IV5WriteRead {
    override val devFeatId = V5DevInfoFeatID.Mic1Reverb

    override fun valuePayload() = byteArrayOf(value.toByte())

    companion object {

        @V5Create
        fun fromPayload(payload: ByteArray): V5Mic1Reverb {
            // The byte is sign-extended, so 0xC8 reads back as -56.
            return V5Mic1Reverb(payload[0].toInt())
        }
    }
}
