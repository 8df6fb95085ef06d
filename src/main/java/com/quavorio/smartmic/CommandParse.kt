package com.quavorio.smartmic

import com.quavorio.command.partybox.gatt.aimic.EasySingMicInfo
import com.quavorio.command.partybox.gatt.mic.WirelessMicInfo

/**
 * Turns a feedback frame into its feedback object. Returns null for a frame with another header,
 * an unknown set or id, or a payload shorter than the feedback needs.
 */
object CommandParse {
    fun parse(data: ByteArray): Any? {
        val offset = CommandConstants.PAYLOAD_OFFSET
        if (data.size < offset || !data.copyOfRange(0, CommandConstants.CMD_HEADER.size)
                .contentEquals(CommandConstants.CMD_HEADER)
            || data[offset - 3] != CommandConstants.MIC_INFO_CMD_SET
        ) return null
        val length = data[offset - 1].toInt() and 0xFF
        if (data.size < offset + length) return null
        val payload = data.copyOfRange(offset, offset + length)
        return when (data[offset - 2]) {
            CommandConstants.MIC_CONNECTION_STATUS_FEEDBACK_CMD_ID -> if (payload.size < 3) null else
                MicConnectionStatusFeedback(payload[0] == 0x01.toByte(), payload[1] == 0x01.toByte(), payload[2] == 0x01.toByte())

            CommandConstants.EASY_SING_VERSION_FEEDBACK_CMD_ID -> if (payload.size < 9) null else
                EasySingVersionFeedback(version(payload, 0), version(payload, 3), version(payload, 6))

            CommandConstants.MIC_BATTERY_INFO_FEEDBACK_CMD_ID -> if (payload.size < 3) null else
                EasySingMicInfo(
                    micIndex = payload[0].toInt(),
                    micBatteryInfo = WirelessMicInfo.convert2BatteryInfo(payload[1]),
                    micGenVersion = payload[2].toInt()
                )

            else -> null
        }
    }

    /** Three unsigned bytes joined by dots, e.g. 01 02 0A gives "1.2.10". */
    private fun version(payload: ByteArray, from: Int) =
        payload.copyOfRange(from, from + 3).joinToString(".") { (it.toInt() and 0xFF).toString() }
}
