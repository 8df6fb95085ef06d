/*
 * Names custom EQ bands 1 to 7, found by byte code or by zero-based position.
 */
package com.quavorio.command.partybox.gatt.eq

enum class EnumCustomEQBandType(val value: Byte) {
    BAND_1(1),
    BAND_2(2),
    BAND_3(3),
    BAND_4(4),
    BAND_5(5),
    BAND_6(6),
    BAND_7(7);

    companion object {
        fun valueOf(target: Byte) = entries.firstOrNull { it.value == target }

        /**
         * Converts a zero-based index to a band, so index 0 gives BAND_1 (code 1); indices outside
         * 0..6 return null.
         */
        fun fromIndex(index: Int) = when (index) {
            0 -> BAND_1
            1 -> BAND_2
            2 -> BAND_3
            3 -> BAND_4
            4 -> BAND_5
            5 -> BAND_6
            6 -> BAND_7
            else -> null
        }
    }
}
