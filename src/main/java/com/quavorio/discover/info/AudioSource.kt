/*
 * Enumerates the audio inputs a device can play from. Integer, byte and decimal string codes map
 * to constants, with NONE_AUDIO as the fallback. Nullable extensions sort sources into player and
 * radio kinds.
 */
package com.quavorio.discover.info

enum class AudioSource(
    val value: Int,
    val sourceName: String
) {
    NONE_AUDIO(0, "NONE_AUDIO"),
    BLUETOOTH(1, "BLUETOOTH"),
    AUX(2, "AUX"),
    USB(3, "USB"),
    OPTICAL(4, "OPTICAL"),
    FM_AUDIO(5, "FM_AUDIO"),
    DAB_AUDIO(6, "DAB_AUDIO"),
    USB_C(7, "USB_C"),
    MOOD(8, "MOOD"),
    HDMI(9, "HDMI");


    companion object {
        fun getAudioSource(digitSource: Int?): AudioSource {
            for (source in entries) {
                if (digitSource != null && source.value == digitSource) {
                    return source
                }
            }
            return NONE_AUDIO
        }

        /**
         * Compares after narrowing each value to a byte, so the byte 9 matches HDMI.
         */
        fun getAudioSource(digitSource: Byte?): AudioSource {
            for (source in entries) {
                if (digitSource != null && source.value.toByte() == digitSource) {
                    return source
                }
            }
            return NONE_AUDIO
        }

        /**
         * The string is parsed as decimal, so "4" gives OPTICAL, while blank or non-numeric text
         * gives NONE_AUDIO.
         */
        fun getAudioSource(channel: String?): AudioSource {
            return if (channel.isNullOrBlank()) NONE_AUDIO else getAudioSource(channel.toIntOrNull())
        }

        /**
         * Null and NONE_AUDIO are neither player nor radio sources, and FM_AUDIO and DAB_AUDIO
         * count only as radio.
         */
        fun AudioSource?.isPlayerSource(): Boolean {
            return when(this) {
                BLUETOOTH, AUX, USB, OPTICAL, MOOD, HDMI, USB_C -> true
                else -> false
            }
        }

        fun AudioSource?.isRadioSource(): Boolean {
            return this == FM_AUDIO || this == DAB_AUDIO
        }
    }
}
