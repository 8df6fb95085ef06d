/*
 * Pairs each play-analytics feature with its one-byte code and, for every entry except
 * PLAY_NUMBER, a string key.
 */
package com.quavorio.command.partybox.gatt.analytics

enum class EnumPlayFeatID(val command: Byte, val majorKey: String? = null) {
    PLAY_NUMBER(0x01),
    CHARGING_STATUS(0x02, "charging_status"),
    VOLUME_LEVEL(0x03, "volume_level"),
    TWS_STATUS(0x04, "tws_status"),
    HARMAN_AURACAST_STATUS(0x05, "auracast_status"),
    AUDIO_IN_STATUS(0x06, "audio_status"),
    BASS_BOOST(0x07, "bass_boost"),
    LIGHT_SHOW(0x08, "lightshow_pattern"),
    KARAOKE(0x09, "karaoke"),
    SOURCE(0x0A, "source"),
    EQ_CATEGORY_ID(0x10, "eq_category_id"),
    PLAY_DURATION(0x30, "play_duration");

    companion object {
        /**
         * Returns null for codes with no entry, such as 0x0B through 0x0F, since the listed codes
         * jump from 0x0A to 0x10.
         */
        fun fromValue(value: Byte) = entries.firstOrNull { value == it.command }
    }
}
