/*
 * Groups the one-byte codes of the party light protocol. Req and Rsp hold command codes, where a
 * read request and its reply differ by one (0x11 to 0x12, 0x31 to 0x32, 0x23 to 0x24, 0x9D to
 * 0x9E), and Sub holds the feature ids that key values inside payloads.
 */
package com.quavorio.command.partylight

object GattPacketFormat {

    object Req {
        const val DEV_INFO: Byte = 0x11
        const val SET_DEV_INFO: Byte = 0x13
        const val LIGHT_INFO: Byte = 0x31
        const val SET_LIGHT_INFO: Byte = 0x33
        /**
         * 0x9D exceeds Byte.MAX_VALUE, so toByte() wraps it to -99; compare received bytes with
         * this constant rather than with an Int literal.
         */
        const val BATTERY_STATUS: Byte = 0x9D.toByte()
        const val SET_STAGE: Byte = 0xAB.toByte()
        const val DFU_INFO: Byte = 0x23
        const val DFU_START: Byte = 0x25
        const val DFU_SET_DATA: Byte = 0x26
        const val DFU_CANCEL: Byte = 0x28
        const val DFU_APPLY: Byte = 0x2A
    }

    object Rsp {
        const val ACK: Byte = 0x00
        const val DEV_INFO: Byte = 0x12
        const val LIGHT_INFO: Byte = 0x32
        const val BATTERY_STATUS: Byte = 0x9E.toByte()
        const val DFU_INFO: Byte = 0x24
        /**
         * Shares 0x00 with ACK, so the code byte alone does not tell these two replies apart.
         */
        const val DFU_ACK: Byte = 0x00
        const val DFU_STATUS: Byte = 0x27
        const val DFU_COMPLETE: Byte = 0x29
    }

    // SUB commands
    object Sub {
        const val FIRMWARE_VERSION: Byte = 0x41
        const val SERIAL_NUMBER: Byte = 0x40
        const val BRIGHTNESS: Byte = 0x45
        /**
         * Shares 0x45 with BRIGHTNESS, and several other ids here also share values, so an id is
         * ambiguous without knowing its command.
         */
        const val SOUND_DETECTION: Byte = 0x45
        const val DANCE_MODE: Byte = 0x46
        const val LED_MOVEMENT_SPEED: Byte = 0x46
        const val SPEAKER_ID_TO_LIGHT: Byte = 0x47
        const val STAGE_LIGHT_NUM: Byte = 0x48
        const val STAGE_GROUP_ID: Byte = 0x4A
        const val COLOR_ID: Byte = 0x32
        const val PATTERN_ID: Byte = 0x31
        const val PATTERN_LOOPING: Byte = 0x36
        const val BACK_LIGHT_MODE: Byte = 0x49
        /**
         * BatteryStatusInfo reads this token from the 0x9E reply and keeps its low 7 bits as the
         * battery level.
         */
        const val BATTERY_STATUS: Byte = 0x33
        const val PRODUCT_ID: Byte = 0x31
        const val DEVICE_NAME: Byte = 0xC1.toByte()
        const val ACTIVE_CHANNEL_TOKEN_ID: Byte = 0x35
        const val AUDIO_SOURCE_TOKEN_ID: Byte = 0x36
        const val PARTY_CONNECT_MODE_TOKEN_ID: Byte = 0x39
        const val ROLE_TOKEN_ID: Byte = 0x38
        const val SYNC_ON_OFF: Byte = 0x3D
        const val TWS_STEREO_GROUP_ID: Byte = 0x3B
        const val TWS_STEREO_GROUP_NAME: Byte = 0x3A
        const val AURACAST_MODE: Byte = 0x3C
    }

}
