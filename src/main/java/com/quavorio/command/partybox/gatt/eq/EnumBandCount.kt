/*
 * Maps parametric band counts 1 to 7 to their byte codes.
 */
package com.quavorio.command.partybox.gatt.eq

enum class EnumBandCount(val value: Byte) {
    PARAMETER_BAND_1(1),
    PARAMETER_BAND_2(2),
    PARAMETER_BAND_3(3),
    PARAMETER_BAND_4(4),
    PARAMETER_BAND_5(5),
    PARAMETER_BAND_6(6),
    PARAMETER_BAND_7(7);

    companion object {
        /**
         * Int input is narrowed by toByte, so 257 gives PARAMETER_BAND_1; null or no match gives
         * null.
         */
        fun valueOf(target: Int?) = entries.firstOrNull { target?.toByte() == it.value }

        fun valueOf(target: Byte?) = entries.firstOrNull { target == it.value }
    }
}
