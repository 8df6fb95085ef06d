/*
 * Maps each one-byte level code to a gain in symmetric 0.5 steps, from -6.0 at NEG_12 to 6.0 at
 * POS_12.
 */
package com.quavorio.command.portable.gatt.eq

enum class EnumCustomTuner3EQLevel(val value: Int, val gain: Double) {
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
    NEG_1(0xFF, -0.5),
    NEG_2(0xFE, -1.0),
    NEG_3(0xFD, -1.5),
    NEG_4(0xFC, -2.0),
    NEG_5(0xFB, -2.5),
    NEG_6(0xFA, -3.0),
    NEG_7(0xF9, -3.5),
    NEG_8(0xF8, -4.0),
    NEG_9(0xF7, -4.5),
    NEG_10(0xF6, -5.0),
    NEG_11(0xF5, -5.5),
    NEG_12(0xF4, -6.0),
    ;

    companion object {
        /**
         * Lookup needs the unsigned Int code, so NEG_3 needs 253. A sign-extended -3 returns null.
         */
        fun fromValue(target: Int): EnumCustomTuner3EQLevel? {
            return entries.firstOrNull { target == it.value }
        }
    }
}
