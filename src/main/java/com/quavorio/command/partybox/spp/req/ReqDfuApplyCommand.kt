/*
 * Builds the DFU apply request: a zero length byte and no payload, giving a three-byte frame.
 */
package com.quavorio.command.partybox.spp.req

import com.quavorio.command.partybox.spp.SppPacketFormat

/**
 * Apply
 */
class ReqDfuApplyCommand : BaseSppReqCommand() {
    override val command: Byte = SppPacketFormat.Req.DFU_APPLY
    override val payloadLen: ByteArray = byteArrayOf(0)
    override val sendPayload: ByteArray? = null
}
