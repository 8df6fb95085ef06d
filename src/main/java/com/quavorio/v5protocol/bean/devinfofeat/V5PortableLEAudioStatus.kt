/*
 * Carries the LE Audio on/off state in the top bit of one byte, both when writing and when
 * parsing.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

import java.util.BitSet

/**
 * LEAudio Status feature(For V5 portable series products)
 */
@Keep
data class V5PortableLEAudioStatus (
    val enable: Boolean
): IV5WriteRead {
    override val devFeatId = V5DevInfoFeatID.LEAudioStatusForV5Portable

    override fun valuePayload(): ByteArray {
        val payload = if (enable) 0b10000000.toByte() else 0.toByte()
        return byteArrayOf(payload)
    }

    // 0x80 ON  0x00 OFF
    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5PortableLEAudioStatus {
            val bs = BitSet.valueOf(payload)
            // BitSet index 7 is byte 0's 0x80 bit: 0x80 gives on, 0x01 gives off, and an empty
            // payload gives off.
            return V5PortableLEAudioStatus(bs[7])
        }
    }
}
