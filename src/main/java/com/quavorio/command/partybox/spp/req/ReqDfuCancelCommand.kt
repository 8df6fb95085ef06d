/*
 * Builds the DFU cancel request, whose single payload byte is 1, giving a four-byte frame.
 */
package com.quavorio.command.partybox.spp.req

import com.quavorio.command.partybox.spp.SppPacketFormat

/**
 * Stop dfu
 */
class ReqDfuCancelCommand : BaseSppReqCommand() {
    override val command: Byte = SppPacketFormat.Req.DFU_CANCEL
    override val payloadLen: ByteArray = byteArrayOf(1)
    override val sendPayload: ByteArray? = byteArrayOf(1)
}
