/*
 * Decodes the device's total playback time in minutes from a four-byte little-endian value.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5TotalPlaybackTime(
    val minutes: Long//4bytes
) : IV5Read {

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.TotalPlaybackTime

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5TotalPlaybackTime {
            val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            // The mask reads the four bytes as unsigned: FF FF FF FF gives -1 as an Int but
            // 4294967295 after masking.
            val minutes = buffer.int.toLong() and 0xFFFFFFFFL
            return V5TotalPlaybackTime(minutes = minutes)
        }
    }
}
