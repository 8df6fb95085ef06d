/*
 * Decodes a read-only 16-bit length, and the private constructor means instances come only from
 * fromPayload.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

class V5LooperRecordTimeLengthFeature private constructor(val timeLength : Int) : IV5Read {
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.LooperRecordTimeLengthFeature

    companion object {
        @V5Create
        fun fromPayload(payload : ByteArray):V5LooperRecordTimeLengthFeature {
            // Bytes 10 27 read little-endian give 0x2710, which is 10000, and FF FF gives 65535.
            return V5LooperRecordTimeLengthFeature(ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt())
        }
    }
}
