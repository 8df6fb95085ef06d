/*
 * Encodes and decodes a channel's microphone brand and model ids as a little-endian payload of one
 * channel byte followed by two 16-bit ids. valuePayload writes -1 for a missing id, and
 * fromPayload reads the same layout back.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import com.quavorio.v5protocol.V5Util
import java.nio.ByteBuffer
import java.nio.ByteOrder

// 麦克风品牌和型号
data class V5MicBrandModel(
    val chNum: V5ChannelNumber,
    val brandId: Int?,
    val modelId: Int?
) : IV5Write {
    override val devFeatId = V5DevInfoFeatID.MicBrandModel

    override fun valuePayload(): ByteArray {
        // The buffer must hold at least 5 bytes (1 + 2 + 2), or put throws
        // BufferOverflowException.
        val buf = ByteBuffer.allocate(devFeatId.valueSize).order(ByteOrder.LITTLE_ENDIAN)
        buf.put(chNum.value)
        buf.putShort(brandId?.toShort() ?: -1)
        buf.putShort(modelId?.toShort() ?: -1)
        return buf.array()
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5MicBrandModel {
            val buf = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            val chValue = buf.get()
            val chNum = V5ChannelNumber.entries.firstOrNull { it.value == chValue }!!
            // Masking undoes the short wrap; for example, 40000 is written as -25536 and reads
            // back as 40000.
            val brandId = V5Util.ignore2Null(buf.getShort())?.toInt()?.and(0xFFFF)
            val modelId = V5Util.ignore2Null(buf.getShort())?.toInt()?.and(0xFFFF)
            return V5MicBrandModel(chNum, brandId, modelId)
        }
    }
}
