/*
 * Sends one chunk of OTA binary data, prefixed with its offset, with the Direct identifier.
 */
package com.quavorio.v5protocol.command

import com.quavorio.v5protocol.IV5Command
import com.quavorio.v5protocol.V5CommandID
import com.quavorio.v5protocol.V5Identifier
import java.nio.ByteBuffer
import java.nio.ByteOrder

class V5SendOtaDataCommand(
    val offsetIndex: Long,
    val otaBinaryData: ByteArray
) : IV5Command {
    override val identifier: V5Identifier = V5Identifier.Direct

    override val commandId: Short = V5CommandID.SEND_OTA_DATA

    override val payload: ByteArray =
        ByteBuffer.allocate(otaBinaryData.size + 4).order(ByteOrder.LITTLE_ENDIAN).apply {
            // The offset goes first as a 4-byte little-endian int, so offset 256 gives 00 01 00
            // 00; toInt keeps only the Long's low 32 bits.
            putInt(offsetIndex.toInt())
            put(otaBinaryData)
        }.array()
}
