/*
 * Reads firmware update info from the payload: bytes 0–2 give the version and bytes 3–6 the break
 * point.
 */
package com.quavorio.command.partybox.spp.rsp

import com.raltator.ble.utils.HexUtil

class RspDfuInfoCommand(payload: ByteArray?) : BaseSppRspCommand(payload) {
    val fwVersion: String?
        get() = receivedPayload?.let {
            (if (3 > it.size) null else it.copyOfRange(0, 3))?.let { HexUtil.byte2HexStr(it) }
        }

    val breakPoint: Int?
        get() = receivedPayload?.let {
            (if (7 > it.size) null else it.copyOfRange(3, 7))?.let {
                // Parses the hex text in radix 16. toIntOrNull returns null when the text does not
                // fit an Int.
                HexUtil.byte2HexStr(it).toIntOrNull(16)
            }
        }

    val softwareType: Byte?
        get() = receivedPayload?.getOrNull(7)

    override fun toString(): String {
        return "RspDfuInfo[" +
                "fwVersion[$fwVersion]" +
                "breakPoint[$breakPoint]" +
                "]" + super.toString()
    }

    override val command: Byte = 0x24
}
