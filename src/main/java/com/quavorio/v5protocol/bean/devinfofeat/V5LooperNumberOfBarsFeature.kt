/*
 * Reads and writes the looper bar count as a single byte.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5LooperNumberOfBarsFeature(
    val number: Int
) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.LooperNumberOfBars

    override fun valuePayload(): ByteArray {
        return byteArrayOf(number.toByte())
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5LooperNumberOfBarsFeature {
            // Decoding is signed, so bytes of 0x80 and above come back negative, e.g. 200 written
            // reads back as -56.
            return V5LooperNumberOfBarsFeature(number = payload[0].toInt())
        }
    }
}
