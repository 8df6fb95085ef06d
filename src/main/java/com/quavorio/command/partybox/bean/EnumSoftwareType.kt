/*
 * Maps a software-type byte to its enum entry.
 */
package com.quavorio.command.partybox.bean

enum class EnumSoftwareType(val value: Byte) {
    SPEAKER_FIRMWARE(0x00),
    AMBIENT_SOUND(0x01),
    ;

    companion object {
        /**
         * Scans the entries in order; an unknown or null byte matches nothing, so the result is
         * null.
         */
        fun fromValue(value: Byte?): EnumSoftwareType? {
            for (softwareType in entries) {
                if (value != null && softwareType.value == value) {
                    return softwareType
                }
            }
            return null
        }
    }
}
