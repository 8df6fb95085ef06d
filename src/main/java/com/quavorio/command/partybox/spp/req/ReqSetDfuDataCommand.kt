/*
 * Wraps one chunk of DFU image data in a DFU data request, with a two-byte big-endian length and a
 * fresh copy of the chunk as payload.
 */
package com.quavorio.command.partybox.spp.req

import com.quavorio.command.partybox.spp.SppPacketFormat
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.Tools.toBigEndian4Bytes

class ReqSetDfuDataCommand(private val dfuData: ByteArray) : BaseSppReqCommand() {
    override val command: Byte = SppPacketFormat.Req.DFU_DATA

    override val payloadLen: ByteArray
        get() {
            // Keeps the low two bytes of the four-byte big-endian size; for example, 300 bytes
            // gives 00 00 01 2C and a length of 01 2C.
            val toBigEndian4Bytes: ByteArray = dfuData.size.toBigEndian4Bytes()
            val payloadLen = ByteArray(2)
            for (index in payloadLen.indices) {
                // payload length is 2bytes.
                payloadLen[index] = toBigEndian4Bytes[index + 2]
            }
            return payloadLen
        }

    override val sendPayload: ByteArray
        get() = buildPayload()

    private fun buildPayload(): ByteArray {
        val payload = ByteArray(dfuData.size)
        Tools.bytesCopy(dfuData, payload, 0, dfuData.size)
        return payload
    }
}
