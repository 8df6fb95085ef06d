/*
 * Builds the DFU info request; without a software type the length is 0 and no payload follows,
 * otherwise one byte carries the type's value.
 */
package com.quavorio.command.partybox.spp.req

import com.quavorio.command.partybox.bean.EnumSoftwareType
import com.quavorio.command.partybox.spp.SppPacketFormat

class ReqDfuInfoCommand(private val softwareType: EnumSoftwareType?) : BaseSppReqCommand() {
    override val command: Byte = SppPacketFormat.Req.DFU_INFO
    override val payloadLen: ByteArray =
        if (softwareType == null) byteArrayOf(0) else byteArrayOf(1)


    override val sendPayload: ByteArray? =
        if (softwareType == null) null else byteArrayOf(softwareType.value)
}
