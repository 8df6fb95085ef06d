/*
 * Decodes a status notification with command 0x27. Payload byte 0 is the status, bytes 1–4 the
 * offset and byte 5 the offset status. Each accessor parses the payload again on every call and
 * returns null when the payload is too short. The boolean checks each compare the decoded status
 * with one EnumDfuStatus value.
 */
package com.quavorio.command.partybox.spp.rsp

import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.partybox.spp.EnumDfuOffsetStatus
import com.quavorio.discover.util.Tools.toBigEndianUInt

class RspNotiDfuStatusCommand(receivedPayload: ByteArray?) : BaseSppRspCommand(receivedPayload) {
    override val command: Byte = 0x27

    fun getDfuStatus(): EnumDfuStatus? {
        return receivedPayload?.let {
            (if (1 > it.size) null else it.copyOfRange(0, 1))?.getOrNull(0)?.let { byte ->
                EnumDfuStatus.from(byte)
            }
        }
    }

    /**
     * A 5-byte payload already yields an offset, while getDfuOffsetStatus still returns null
     * because it needs six bytes.
     */
    fun getDfuOffset(): UInt? {
        return receivedPayload?.let {
            (if (5 > it.size) null else it.copyOfRange(1, 5))?.let {
                it.toBigEndianUInt()
            }
        }
    }

    fun getDfuOffsetStatus(): EnumDfuOffsetStatus? {
        return receivedPayload?.let {
            (if (6 > it.size) null else it.copyOfRange(5, 6))?.getOrNull(0)?.let { byte ->
                EnumDfuOffsetStatus.from(byte)
            }
        }
    }

    /**
     * Returns false when no status can be decoded. BaseSppRspCommand.isDfuError relies on this
     * method.
     */
    fun error(): Boolean {
        return EnumDfuStatus.ERROR == getDfuStatus()
    }

    fun ready(): Boolean {
        return EnumDfuStatus.READY == getDfuStatus()
    }

    fun downloading(): Boolean {
        return EnumDfuStatus.DOWNLOADING == getDfuStatus()
    }

    fun uploading(): Boolean {
        return EnumDfuStatus.UPLOADING == getDfuStatus()
    }

    /**
     * Each field calls its getter again, so the payload is parsed once per field.
     */
    override fun toString(): String {
        return "RspDfuStatus[" +
                "dfuStatus[${getDfuStatus()?.desc}]" +
                "dfuOffset[${getDfuOffset()}]" +
                "dfuOffsetStatus[${getDfuOffsetStatus()?.desc}]" +
                "]" + super.toString()
    }
}
