/*
 * Holds the second microphone's echo as one byte for writing and parsing.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5Mic2Echo(val value: Int) : IV5WriteRead {
    override val devFeatId = V5DevInfoFeatID.Mic2Echo

    override fun valuePayload() = byteArrayOf(value.toByte())

    companion object {

        @V5Create
        fun fromPayload(payload: ByteArray): V5Mic2Echo {
            // The byte is sign-extended, so 0xC8 reads back as -56.
            return V5Mic2Echo(payload[0].toInt())
        }
    }
}
