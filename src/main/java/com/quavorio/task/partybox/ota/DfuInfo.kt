/*
 * Turns a device payload into a firmware version string and a resume break point.
 */
package com.quavorio.task.partybox.ota

import com.raltator.ble.utils.HexUtil

data class DfuInfo(
    val fwVersion: String,
    val breakPoint: Int,
) {

    companion object {
        fun fromPayload(payload: ByteArray): DfuInfo {
            // bytes 0..2: firmware version, bytes 3..6: break point (hex)
            val fwVersion = (if (payload.size < 3) null else payload.copyOfRange(0, 3))
                ?.let { HexUtil.byte2HexStr(it) }!!
            // Bytes 3..6 become hex text that is parsed back as base 16; a payload under 7 bytes,
            // or text that will not parse, throws at !!.
            val breakPoint = (if (payload.size < 7) null else payload.copyOfRange(3, 7))
                ?.let { HexUtil.byte2HexStr(it) }?.toIntOrNull(16)!!
            return DfuInfo(fwVersion, breakPoint)
        }
    }
}
