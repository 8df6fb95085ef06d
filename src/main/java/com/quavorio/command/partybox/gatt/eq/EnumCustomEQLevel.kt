package com.quavorio.command.partybox.gatt.eq

enum class EnumCustomEQLevel(val value: Int, val gain: Double) {
    POS_6(6, 6.0),
    POS_5(5, 5.0),
    POS_4(4, 4.0),
    POS_3(3, 3.0),
    POS_2(2, 2.0),
    POS_1(1, 1.0),
    ZERO(0, 0.0),
    /**
     * Negative levels are stored as unsigned bytes: 256 - 1 = 255 for -1, 256 - 6 = 250 for -6.
     */
    NEG_1(255, -1.0),// unsigned char
    NEG_2(254, -2.0),// unsigned char
    NEG_3(253, -3.0),// unsigned char
    NEG_4(252, -4.0),// unsigned char
    NEG_5(251, -5.0),// unsigned char
    NEG_6(250, -6.0);// unsigned char

    companion object {
        fun valueOf(target: Int) = entries.firstOrNull { target == it.value }

        /**
         * Exact Double match, so fractional gains such as 1.5 return null.
         */
        fun valueOf(gain: Double) = entries.firstOrNull { gain == it.gain }
    }
}
