/*
 * Maps each feature category to its one-byte command code, and fromValue maps a code back to its
 * category.
 */
package com.quavorio.command.partybox.gatt.analytics

enum class EnumFeatureCate(val command: Byte) {
    TWS(0x01),
    POWER(0x02),
    EQ(0x03),
    MUSIC(0x04),
    CHARGE(0x05),
    BUTTON_KNOB_VOLUME(0x06),
    LIGHT_THEME(0x07),
    KARAOKE(0x08),
    TWS_SECONDARY(0x09),
    AURACAST(0x0A),
    EFFECT_LAB_DJ_TONE(0x0C),
    UAC(0x0D),
    BATTERY(0x0E),
    VOCAL(0x0F);

    companion object {
        /**
         * Linear search that returns null for any unlisted code, such as 0x0B.
         */
        fun fromValue(value: Byte) = entries.firstOrNull { value == it.command }
    }
}
