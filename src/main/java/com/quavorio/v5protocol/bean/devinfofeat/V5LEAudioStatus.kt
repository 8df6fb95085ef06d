/*
 * Encodes and decodes an LE Audio on/off state held in bit 7 of a single byte.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

import com.quavorio.v5protocol.V5Util

import java.util.BitSet

@Keep
data class V5LEAudioStatus(
    val enable: Boolean
) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.LEAudioStatusForV5Portable

    override fun valuePayload(): ByteArray {
        // The other bits keep whatever bitSet8All1 sets, and only bit 7 is changed to follow
        // enable.
        val bitSet = V5Util.bitSet8All1()
        bitSet.set(7, enable)
        return byteArrayOf(V5Util.bitSetToByte(bitSet))
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5LEAudioStatus {
            // BitSet.valueOf uses little-endian bit order, so index 7 is the top bit of the first
            // byte. 0x80 decodes as enabled, 0x7F as disabled, and an empty payload reads false.
            val bitSet = BitSet.valueOf(payload)
            return V5LEAudioStatus(bitSet[7])
        }
    }
}
