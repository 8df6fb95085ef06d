/*
 * Gathers shared string and integer constants in a companion object, so callers read them as
 * JBLDataUtil members without an instance; nothing here holds state or logic.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

class JBLDataUtil {
    companion object {
        /**
         * The input key strings mix styles (camelCase, hyphenated, lower case), so compare them
         * through these constants rather than retyped literals.
         */
        const val MCU_INPUT_KEY_POWER = "power"
        const val MCU_INPUT_KEY_SURROUND = "surround"
        const val MCU_INPUT_KEY_BASS = "bassboost"
        const val MCU_INPUT_KEY_CALIBRATION = "calibration"
        const val MCU_INPUT_KEY_PLAY_PAUSE = "musicPlayPause"
        const val MCU_INPUT_KEY_PREV = "pre"
        const val MCU_INPUT_KEY_NEXT = "next"
        const val MCU_INPUT_KEY_SMARTTEINGER = "smart_triger"
        const val MCU_INPUT_KEY_VOLUP = "volumeUp"
        const val MCU_INPUT_KEY_VOLDN = "volumeDown"
        const val MCU_INPUT_KEY_MUTE = "mute"
        const val MCU_INPUT_KEY_SOURCETV = "source-tv"
        const val MCU_INPUT_KEY_ATMOS = "atmos"
        const val MCU_INPUT_KEY_BT = "bluetooth"
        const val MCU_INPUT_KEY_SOURCEHDMI = "source-hdmi"
        const val MCU_INPUT_KEY_SOURCEHDMI_SWITCH = "source-hdmi-switch"
        const val MCU_INPUT_KEY_REAR = "keyRear"
        const val MCU_INPUT_KEY_ATMOS_LEVEL = "keyAtmosLevel"

        /**
         * Three pairs of opposite status strings: on/off, attached/detached and enabled/disabled.
         */
        const val STATUS_ON = "on"
        const val STATUS_OFF = "off"

        const val STATUS_ATTACHED = "attached"
        const val STATUS_DETACHED = "detached"

        const val STATUS_ENABLED = "enabled"
        const val STATUS_DISABLED = "disabled"

        /**
         * The OTA failure codes are distinct ints from 0 to 2, unlike the string constants around
         * them.
         */
        const val OTA_DOWNLOAD_FAILED = 0x0000
        const val OTA_NOT_CONNECTED = 0x0001
        const val OTA_UPDATE_FAIL = 0x0002

        const val BT_AUTO = "auto"
        const val BT_MANUAL = "manual"

        const val SUBSCRIPT_REAR_SPEAKER_VOLUME = "subscript_rear_speaker_volume"
        const val SUBSCRIPT_REAR_SPEAKER_STATE = "subscript_rear_speaker_state"

        /**
         * The type codes are strings, not ints, running from "-1" for the header to "2" for the
         * rounded rectangle.
         */
        const val TYPE_HEADER = "-1"
        const val TYPE_CENTER = "0"
        const val TYPE_BOTTOM = "1"
        const val TYPE_ROUND_RECTANGLE  = "2"

    }

}
