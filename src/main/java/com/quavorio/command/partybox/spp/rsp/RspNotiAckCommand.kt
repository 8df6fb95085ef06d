/*
 * Decodes an acknowledgement frame. Payload byte 0 is compared with fixed codes by the two flags.
 */
package com.quavorio.command.partybox.spp.rsp

import com.raltator.ble.utils.HexUtil

class RspNotiAckCommand(receivedPayload: ByteArray?) : BaseSppRspCommand(receivedPayload) {
    /**
     * The value is never reassigned here, so command stays 0x00.
     */
    override var command: Byte = 0x00
        private set

    /*关联的命令*/
    val ackCommand
        get() = receivedPayload?.let { (if (1 > it.size) null else it.copyOfRange(0, 1))?.getOrNull(0) }

    /*回复的status*/
    val rspStatus
        get() = receivedPayload?.let { (if (2 > it.size) null else it.copyOfRange(1, 2))?.getOrNull(0) }

    /**
     * False when the payload is missing or empty, because null never equals 0x2A.
     */
    val isApplyAck: Boolean
        get() = ackCommand?.toInt() == 0x2A

    val isCancelAck: Boolean
        get() = ackCommand?.toInt() == 0x28

    override fun toString(): String {
        return "RspNotiAck[" +
                "ackCommand[${ackCommand?.let { HexUtil.byte2HexStr(byteArrayOf(it)) }}]" +
                "rspStatus[${rspStatus?.let { HexUtil.byte2HexStr(byteArrayOf(it)) }}]" +
                "]" + super.toString()
    }
}
