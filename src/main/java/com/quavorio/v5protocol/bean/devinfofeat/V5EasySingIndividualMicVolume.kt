/*
 * Carries a microphone index and its volume, each as one unsigned byte, in a two-byte payload that
 * is read and written in the same order.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

@Keep
data class V5EasySingIndividualMicVolume(
    val micIndex: Int,
    val volume: Int
) : IV5WriteRead {

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.EasySingIndividualMicVolume

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5EasySingIndividualMicVolume {
            // Masking with 0xFF reads bytes as 0..255, so 0xC8 gives 200, not -56. A payload
            // shorter than two bytes throws.
            val micIndex = payload[0].toInt().and(0xFF)
            val volume = payload[1].toInt().and(0xFF)
            return V5EasySingIndividualMicVolume(micIndex, volume)
        }
    }

    override fun valuePayload(): ByteArray {
        // toByte keeps only the low eight bits, so an index or volume of 256 is sent as 0.
        return byteArrayOf(micIndex.toByte(), volume.toByte())
    }
}
