package com.quavorio.command.partybox.spp.rsp

/**
 * Response with command 0x29 that adds no fields to the base parsing.
 */
class RspNotiDfuCompleteCommand(receivedPayload: ByteArray?) : BaseSppRspCommand(receivedPayload) {
    override val command: Byte = 0x29

    override fun toString(): String {
        return "RspNotiDfuComplete[]" + super.toString()
    }
}
