/*
 * Encodes writable feature values into one Direct payload; subclasses override commandId to reuse
 * this encoding.
 */
package com.quavorio.v5protocol.command

import com.quavorio.v5protocol.IV5Command
import com.quavorio.v5protocol.V5CommandID
import com.quavorio.v5protocol.V5Identifier
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import java.nio.ByteBuffer
import java.nio.ByteOrder

open class V5SetDeviceInfoCommand(featValues: List<IV5Write>) : IV5Command {
    /**
     * The size counts each value plus 4 header bytes, and valuePayload is called again below, so
     * its length must not change between calls or the buffer overflows.
     */
    override val payload: ByteArray =
        ByteBuffer.allocate(featValues.fold(0) { acc, featValue -> acc + featValue.valuePayload().size + 4 })
            .order(ByteOrder.LITTLE_ENDIAN).apply {
                featValues.forEach { featValue ->
                    val value = featValue.valuePayload()
                    putShort(featValue.devFeatId.id.toShort())
                    // A 3-byte value for id 5 encodes as 05 00 03 00 followed by the three bytes.
                    putShort(value.size.toShort())
                    put(value)
                }
            }.array()

    override val identifier: V5Identifier = V5Identifier.Direct

    override val commandId: Short = V5CommandID.SET_DEVICE_INFO
}
