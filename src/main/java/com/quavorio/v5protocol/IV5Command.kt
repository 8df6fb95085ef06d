/*
 * Describes a command as an identifier, a 16-bit command id and an optional payload, and turns it
 * into V5Package frames. toV5Package puts the whole payload in one frame. splitCommand cuts the
 * payload into frames that fit an MTU, and stamps each frame with the frame total and its own
 * index.
 */
package com.quavorio.v5protocol

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.ceil
import kotlin.math.max

interface IV5Command {
    val identifier: V5Identifier
    val commandId: Short
    val payloadLength: Int get() = payload?.size ?: 0
    val payload: ByteArray?
    val timeoutMills: Long get() = 6 * 1000L
    fun toV5Package(
        packageCount: Int = 1,
        packageIndex: Int = 0
    ): V5Package {
        return V5Package(
            identifier,
            commandId,
            packageCount,
            packageIndex,
            payloadLength,
            payload
        )
    }

    fun splitCommand(mtuSize: Int): List<V5Package> {
        val onePackageLength = mtuSize - 8// each package carries an 8-byte header
        // With mtuSize 20 each frame holds 12 payload bytes, so a 30-byte payload gives 3 frames
        // of 12, 12 and 6 bytes; an empty or null payload still yields one empty frame.
        val pkgCount = max(1, ceil(payloadLength.toFloat() / onePackageLength).toInt())
        val list = ArrayList<V5Package>(pkgCount)
        // one buffer for all packages so each package takes the next slice of the payload
        val buffer = payload?.let { pl -> ByteBuffer.wrap(pl).order(ByteOrder.LITTLE_ENDIAN) }
        for (i in 0 until pkgCount) {
            val pkgPayload: ByteArray? = buffer?.let { buf ->
                if (i < pkgCount - 1){
                    ByteArray(onePackageLength).apply {
                        buf.get(this)
                    }
                }else{
                    ByteArray(buf.remaining()).apply {
                        buf.get(this)
                    }
                }
            }
            val v5pkg = V5Package(
                v5Identifier = identifier,
                commandId = commandId,
                packageCount = pkgCount,
                packageIndex = i,
                payloadLength = pkgPayload?.size ?: 0,
                payload = pkgPayload
            )
            list.add(v5pkg)
        }
        return list
    }
}
