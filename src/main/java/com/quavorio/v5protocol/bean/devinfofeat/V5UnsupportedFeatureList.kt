/*
 * Decodes a payload into a list of feature numbers, read as consecutive little-endian 16-bit
 * values; the V5Create annotation marks fromPayload as the factory the device-info parser looks up
 * reflectively.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5UnsupportedFeatureList(
    val unsupported: List<Int>,
) : IV5Read {
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.UnsupportedFeatureList

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5UnsupportedFeatureList {
            val list = mutableListOf<Int>()
            val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            while (buffer.hasRemaining()) {
                // Values are sign-extended, so FF FF becomes -1, and an odd trailing byte makes
                // getShort throw BufferUnderflowException.
                list.add(buffer.short.toInt())
            }
            return V5UnsupportedFeatureList(list)
        }
    }
}
