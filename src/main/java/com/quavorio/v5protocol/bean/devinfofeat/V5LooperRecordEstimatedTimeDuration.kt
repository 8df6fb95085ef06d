/*
 * Holds a read-only duration that fromPayload decodes from a little-endian payload, tagged with
 * its feature ID.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5LooperRecordEstimatedTimeDuration(val durationMs: Long) : IV5Read {
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.LooperRecordEstimatedTimeDuration

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5LooperRecordEstimatedTimeDuration {
            val bb = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            // The value is widened as unsigned, so bytes FF FF FF FF give 4294967295, not -1.
            return V5LooperRecordEstimatedTimeDuration(bb.int.toUInt().toLong())
        }
    }
}
