package com.quavorio.command.partybox.spp

import com.quavorio.command.partybox.spp.rsp.BaseSppRspCommand
import com.quavorio.command.partybox.spp.rsp.RspDfuInfoCommand
import com.quavorio.command.partybox.spp.rsp.RspNotiAckCommand
import com.quavorio.command.partybox.spp.rsp.RspNotiDfuCompleteCommand
import com.quavorio.command.partybox.spp.rsp.RspNotiDfuStatusCommand
import com.quavorio.discover.util.Tools

object SppCommandProcessor {
    /**
     * Builds the response command matching the command id in the given bytes.
     *
     * @param byteArray
     * @return SppRspCommand object, or null if the command id is not supported
     */
    fun processCommand(byteArray: ByteArray): BaseSppRspCommand? {
        // Dispatches on the command byte that Tools.parseDfuCommand extracts. Each response class
        // receives the whole raw frame, not only its payload.
        return when (Tools.parseDfuCommand(byteArray)) {
            SppPacketFormat.Rsp.DFU_INFO -> {
                RspDfuInfoCommand(byteArray)
            }
            // DFU_ACK is 0x00, so a zero command byte is treated as an acknowledgement.
            SppPacketFormat.Rsp.DFU_ACK -> {
                RspNotiAckCommand(byteArray)
            }
            SppPacketFormat.Rsp.DFU_COMPLETE -> {
                RspNotiDfuCompleteCommand(byteArray)
            }
            SppPacketFormat.Rsp.DFU_STATUS -> {
                RspNotiDfuStatusCommand(byteArray)
            }
            else -> null
        }
    }
}
