/*
 * Maps integer, byte or string codes to audio sources; every lookup that finds no match falls back
 * to NONE_AUDIO instead of failing.
 */
package com.quavorio.discover.info

enum class PortableAudioSource(val value: Int, val sourceName: String) {
    NONE_AUDIO(0, "NONE_AUDIO"),
    BLUETOOTH(1, "BLUETOOTH"),
    AUX(2, "AUX"),
    USB(3, "USB"),
    FM_AUDIO(4, "FM_AUDIO"),
    DAB_AUDIO(5, "DAB_AUDIO"),;

    companion object {
        /**
         * A null code matches no entry, so it yields NONE_AUDIO.
         */
        fun fromValue(digitSource: Int?): PortableAudioSource {
            return PortableAudioSource.entries.find { it.value == digitSource } ?: NONE_AUDIO
        }

        fun fromByte(digitSource: Byte?): PortableAudioSource {
            // Each entry's value is narrowed to a byte before the comparison.
            return PortableAudioSource.entries.find { it.value.toByte() == digitSource } ?: NONE_AUDIO
        }

        fun fromString(channel: String?): PortableAudioSource {
            // Blank text gives NONE_AUDIO; other text is parsed as an integer, so "3" gives USB,
            // while "abc" or "9" give NONE_AUDIO.
            return if(channel.isNullOrBlank()) NONE_AUDIO else fromValue(channel.toIntOrNull())
        }
    }
}
