/*
 * Builds the DFU start request from the image CRC, size, version, bpType and an optional software
 * type. The payload is rebuilt on each read of sendPayload.
 */
package com.quavorio.command.partybox.spp.req

import com.quavorio.command.partybox.bean.EnumBtType
import com.quavorio.command.partybox.bean.EnumSoftwareType
import com.quavorio.command.partybox.spp.SppPacketFormat
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.Tools.toBigEndian4Bytes

class ReqDfuStartCommand(
    private val dfuCrc: Int,
    private val dfuSize: Int,
    private val dfuVersion: String,
    private val bpType: EnumBtType,
    private val softwareType: EnumSoftwareType?
) : BaseSppReqCommand() {

    /**
     * 4 bytes CRC, 4 size, 3 version and 1 bpType make 12, and the software type adds a 13th.
     */
    private val length = if (softwareType == null) 12 else 13

    override val command: Byte = SppPacketFormat.Req.DFU_START
    override val payloadLen: ByteArray = byteArrayOf(length.toByte())

    override val sendPayload: ByteArray
        get() = buildPayload()

    private fun buildPayload(): ByteArray {
        val payload = ByteArray(length)
        var offset: Int
        // CRC and size are written big-endian.
        offset = Tools.bytesCopy(dfuCrc.toBigEndian4Bytes(), payload, 0, 4)
        offset = Tools.bytesCopy(dfuSize.toBigEndian4Bytes(), payload, offset, 4)
        // The version string is packed into three bytes.
        offset = Tools.bytesCopy(Tools.dfuFwVersion2Bytes(dfuVersion), payload, offset, 3)
        offset = Tools.byteCopy(
            bpType.value,
            payload,
            offset,
            1
        )
        // offset is 12 after bpType, so the last byte is written only when length is 13.
        if (offset < length && softwareType != null) {
            Tools.byteCopy(softwareType.value, payload, offset, 1)
        }
        return payload
    }
}
