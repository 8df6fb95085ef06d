/*
 * Converts a playback trim range, start and end in milliseconds, to and from a four-byte
 * little-endian payload, start first, two bytes each.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
[When send]: Write
[Payload]: 2 bytes: Playback start time(ms);  2 bytes: playback end time(ms)
[Value length]: (size in byts): 4, Little-Endian
 */
data class V5AudioDataTrimmingFeature(
    val startTime:Int,
    val endTime:Int
): IV5Write {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AudioDataTrimmingFeature

    override fun valuePayload(): ByteArray {
        val buffer = ByteBuffer.allocate(V5DevInfoFeatID.AudioDataTrimmingFeature.valueSize).order(ByteOrder.LITTLE_ENDIAN)
        buffer.putShort(startTime.toShort())
        buffer.putShort(endTime.toShort())
        return buffer.array()
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AudioDataTrimmingFeature {
            val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)

            // Reading each value as unsigned keeps it in 0 to 65535, so bytes FF FF give 65535
            // rather than -1; arguments run left to right, so start is read first.
            return V5AudioDataTrimmingFeature(buffer.getShort().toUShort().toInt(),buffer.getShort().toUShort().toInt())
        }
    }
}
