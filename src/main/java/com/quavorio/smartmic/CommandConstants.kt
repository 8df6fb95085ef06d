package com.quavorio.smartmic

/**
 * Frames of the dongle's mic info queries: CMD_HEADER, command set, command id, payload length
 * (one byte), then the payload. A feedback answers with the same set and the id's high bit set.
 */
object CommandConstants {
    val CMD_HEADER = byteArrayOf(0xAA.toByte(), 0x55, 0xA5.toByte(), 0x5A)
    const val MIC_INFO_CMD_SET: Byte = 0x30

    const val MIC_CONNECTION_STATUS_CMD_ID: Byte = 0x01
    const val MIC_CONNECTION_STATUS_FEEDBACK_CMD_SET: Byte = MIC_INFO_CMD_SET
    const val MIC_CONNECTION_STATUS_FEEDBACK_CMD_ID: Byte = 0x81.toByte()

    const val EASY_SING_VERSION_CMD_ID: Byte = 0x02
    const val EASY_SING_VERSION_FEEDBACK_CMD_SET: Byte = MIC_INFO_CMD_SET
    const val EASY_SING_VERSION_FEEDBACK_CMD_ID: Byte = 0x82.toByte()

    const val MIC_BATTERY_INFO_CMD_ID: Byte = 0x03
    const val MIC_BATTERY_INFO_FEEDBACK_CMD_SET: Byte = MIC_INFO_CMD_SET
    const val MIC_BATTERY_INFO_FEEDBACK_CMD_ID: Byte = 0x83.toByte()

    /** Header, set, id and length come before the payload. */
    val PAYLOAD_OFFSET = CMD_HEADER.size + 3

    fun frame(cmdId: Byte, payload: ByteArray = ByteArray(0)): ByteArray =
        CMD_HEADER + MIC_INFO_CMD_SET + cmdId + payload.size.toByte() + payload
}
