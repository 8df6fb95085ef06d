/*
 * Converts a play position between an Int and a little-endian 16-bit field in both directions,
 * tagged with its feature ID.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5LooperRecordPlayTimestamp(val currentMs : Int) : IV5WriteRead {
    override fun valuePayload(): ByteArray {
        // The buffer size comes from the feature's valueSize, and putShort keeps only the low 16
        // bits, so 70000 is sent as 4464.
        val by = ByteBuffer.allocate(V5DevInfoFeatID.LooperRecordPlayTimestamp.valueSize).order(ByteOrder.LITTLE_ENDIAN).putShort(
            currentMs.toShort()
        )
        return by.array()
    }

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.LooperRecordPlayTimestamp

    companion object {
        @V5Create
        fun fromPayload(payload : ByteArray):V5LooperRecordPlayTimestamp {
            // Reading as an unsigned short gives 0–65535, so bytes FF FF decode to 65535 rather
            // than -1.
            return V5LooperRecordPlayTimestamp(ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toInt())
        }
    }
}
