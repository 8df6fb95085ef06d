/*
 * Encodes and decodes the feedback-tone enable flag as a single byte, using only bit 7 (value
 * 128).
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep
import java.util.BitSet

@Keep
data class V5PortableFeedbackToneStatus(val enable: Boolean) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.FeedbackToneStatusForV5Portable

    override fun valuePayload(): ByteArray {
        // the enable flag is carried in the highest bit
        val value = (if (enable) 128 else 0).toByte()
        return byteArrayOf(value)
    }

    companion object {

        @V5Create
        fun fromPayload(payload: ByteArray): V5PortableFeedbackToneStatus {
            // BitSet.valueOf reads bytes little-endian, so bit 7 is the high bit of byte 0,
            // matching the 128 written. An empty payload reads as false.
            val b = BitSet.valueOf(payload)
            val enable = b.get(7)
            return V5PortableFeedbackToneStatus(enable)
        }
    }
}
