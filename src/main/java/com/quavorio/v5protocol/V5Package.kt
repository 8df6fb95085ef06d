/*
 * Models one wire frame as an 8-byte little-endian header followed by the payload. The header
 * holds the identifier, command id, one-byte package count, one-byte index and two-byte payload
 * length. toBytes writes this layout and fromDevice reads it back.
 */
package com.quavorio.v5protocol

import com.quavorio.discover.util.Tools.isNullOrEmpty
import java.nio.ByteBuffer
import java.nio.ByteOrder

class V5Package(
    val v5Identifier: V5Identifier,
    val commandId: Short,
    val packageCount: Int,
    val packageIndex: Int,
    val payloadLength: Int,
    val payload: ByteArray? = null
) {

    fun toBytes(): ByteArray {
        // payloadLength must match the payload's size: a longer payload overflows this buffer and
        // a shorter one leaves trailing zero bytes.
        val buffer = ByteBuffer.allocate(8 + payloadLength).order(ByteOrder.LITTLE_ENDIAN)
        buffer.putShort(v5Identifier.id)
        buffer.putShort(commandId)
        buffer.put(packageCount.toByte())
        buffer.put(packageIndex.toByte())
        buffer.putShort(payloadLength.toShort())
        if (!payload.isNullOrEmpty()) {
            buffer.put(payload!!)
        }
        return buffer.array()
    }

    companion object {
        fun fromDevice(onePackageBytes: ByteArray): V5Package {
            val buffer = ByteBuffer.wrap(onePackageBytes).order(ByteOrder.LITTLE_ENDIAN)
            val identifierId = buffer.getShort()
            // An identifier matching no entry makes this throw a NullPointerException.
            val v5Identifier  = V5Identifier.entries.find { it.id == identifierId }!!
            val commandId = buffer.getShort()
            // Masking reads count, index and length as unsigned, so byte 0xFF gives 255 rather
            // than -1.
            val packageCount = buffer.get().toInt().and(0xFF)
            val packageIndex = buffer.get().toInt().and(0xFF)
            val payloadLength = buffer.getShort().toInt().and(0xFFFF)
            val payload = ByteArray(payloadLength).apply {
                buffer.get(this)
            }
            return V5Package(
                v5Identifier = v5Identifier,
                commandId = commandId,
                packageCount = packageCount,
                packageIndex = packageIndex,
                payloadLength = payloadLength,
                payload = payload)
        }
    }
}
