/*
 * Holds the first microphone's echo as one byte for writing and parsing.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5Mic1Echo(val value: Int) : IV5WriteRead {
    override val devFeatId = V5DevInfoFeatID.Mic1Echo

    override fun valuePayload() = byteArrayOf(value.toByte())

    companion object {

        @V5Create
        fun fromPayload(payload: ByteArray): V5Mic1Echo {
            // The byte is sign-extended, so 0xC8 reads back as -56.
            return V5Mic1Echo(payload[0].toInt())
        }
    }
}
