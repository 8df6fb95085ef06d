/*
 * Requests selected device-info features with the Direct identifier.
 */
package com.quavorio.v5protocol.command

import com.quavorio.v5protocol.IV5Command
import com.quavorio.v5protocol.V5CommandID
import com.quavorio.v5protocol.V5Identifier
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import java.nio.ByteBuffer
import java.nio.ByteOrder

class V5GetDeviceInfoCommand(feats: List<V5DevInfoFeatID>) : IV5Command {
    /**
     * Each id takes two little-endian bytes, so ids 1 and 0x0203 give 01 00 03 02; an empty list
     * gives an empty payload, and toShort keeps only an id's low 16 bits.
     */
    override val payload: ByteArray =
        ByteBuffer.allocate(feats.size * 2).order(ByteOrder.LITTLE_ENDIAN).apply {
            feats.forEach { id ->
                putShort((id.id.toShort()))
            }
        }.array()

    override val identifier: V5Identifier = V5Identifier.Direct

    override val commandId: Short = V5CommandID.GET_DEVICE_INFO
}
