/*
 * Maps each one-byte level code to a gain. Positive codes rise by 0.5 per step up to 6.0 at
 * POS_12, while negative codes fall by 0.75 per step down to -9.0 at NEG_12.
 */
package com.quavorio.command.portable.gatt.eq

enum class EnumCustomTuner3Band1EQLevel(val value: Int, val gain: Double) {
    POS_12(0x0C, 6.0),
    POS_11(0x0B, 5.5),
    POS_10(0x0A, 5.0),
    POS_9(0x09, 4.5),
    POS_8(0x08, 4.0),
    POS_7(0x07, 3.5),
    POS_6(0x06, 3.0),
    POS_5(0x05, 2.5),
    POS_4(0x04, 2.0),
    POS_3(0x03, 1.5),
    POS_2(0x02, 1.0),
    POS_1(0x01, 0.5),
    ZERO(0x00, 0.0),
    NEG_1(0xFF, -0.75),
    NEG_2(0xFE, -1.5),
    NEG_3(0xFD, -2.25),
    NEG_4(0xFC, -3.0),
    NEG_5(0xFB, -3.75),
    NEG_6(0xFA, -4.5),
    NEG_7(0xF9, -5.25),
    NEG_8(0xF8, -6.0),
    NEG_9(0xF7, -6.75),
    NEG_10(0xF6, -7.5),
    NEG_11(0xF5, -8.25),
    NEG_12(0xF4, -9.0),
    ;

    companion object {
        /**
         * Matches against the unsigned Int form, so NEG_1 needs 255. A signed byte -1 widened to
         * Int finds nothing and returns null.
         */
        fun fromValue(target: Int): EnumCustomTuner3Band1EQLevel? {
            return entries.firstOrNull { target == it.value }
        }
    }
}
