/*
 * Base class for received SPP response frames. The constructor reads a length byte and the payload
 * after it from the raw frame, and subclasses decode their fields from receivedPayload.
 */
package com.quavorio.command.partybox.spp.rsp

import com.quavorio.command.partybox.spp.BaseSppCommand
import com.raltator.ble.utils.HexUtil

abstract class BaseSppRspCommand(fullBytes: ByteArray?) : BaseSppCommand() {
    val payloadLen: Int?
    val receivedPayload: ByteArray?

    init {
        // byte at index 2 holds the payload length, the payload starts at index 3
        payloadLen = fullBytes?.let {
            if (3 > it.size) null else it.copyOfRange(2, 3)
        }?.getOrNull(0)?.toInt()
        // Byte.toInt is signed, so length bytes from 0x80 upward, and zero, fail the end check.
        // Example: an 8-byte frame with length 5 gives bytes 3..7, and length 6 gives null.
        receivedPayload = payloadLen?.let {
            val end = it + 3
            if (fullBytes != null && end >= 0 && end > 3 && end <= fullBytes.size) fullBytes.copyOfRange(3, end) else null
        }
    }

    companion object {
        /**
         * True only for a status notification whose decoded status is ERROR.
         */
        fun BaseSppRspCommand.isDfuError(): Boolean {
            return this is RspNotiDfuStatusCommand && this.error()
        }
    }

    override fun toString(): String {
        return "BaseRsp[" +
                "identifier[${HexUtil.byte2HexStr(byteArrayOf(identifier))}]" +
                "command[${HexUtil.byte2HexStr(byteArrayOf(command))}]" +
                "payloadLen[$payloadLen]" +
                "receivedPayload[${receivedPayload?.let { HexUtil.byte2HexStr(it) }}]" +
                "]" + super.toString()
    }

}
