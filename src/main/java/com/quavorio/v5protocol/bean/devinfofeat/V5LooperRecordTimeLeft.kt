/*
 * Holds a read-only remaining time that fromPayload decodes from the first four little-endian
 * payload bytes.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5LooperRecordTimeLeft(val durationMs : Long) : IV5Read {
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.LooperRecordTimeLeft

    companion object {
        @V5Create
        fun fromPayload(payload : ByteArray):V5LooperRecordTimeLeft{
            val bb = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            // Unsigned widening keeps values of 2^31 and above positive in the Long.
            return V5LooperRecordTimeLeft(bb.int.toUInt().toLong())
        }
    }
}
