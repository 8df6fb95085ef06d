/*
 * Pairs each EQ preset category with its one-byte wire code and converts in three directions: to
 * EQCategoryEnum, from an enum constant to its byte, and from a received byte back to a constant.
 * Codes at or above 0x80 are stored as negative bytes through toByte, so every comparison stays
 * within Byte.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class PortableEQCategoryEnum(val value: Byte) {
    VOCAL(0x02.toByte()),
    SIGNATURE(0x80.toByte()),
    RELAXING(0x81.toByte()),
    ENERGETIC(0x82.toByte()),
    EXTREME(0x83.toByte()),
    CHILL(0x85.toByte()),
    CUSTOM(0xC1.toByte());

    companion object {
        fun PortableEQCategoryEnum.getEQCategoryEnum(): EQCategoryEnum =
            when (this) {
                VOCAL -> EQCategoryEnum.VOCAL
                RELAXING -> EQCategoryEnum.Relaxing
                ENERGETIC -> EQCategoryEnum.ENERGETIC
                CHILL -> EQCategoryEnum.CHILL
                CUSTOM -> EQCategoryEnum.CUSTOM_EQ
                else -> EQCategoryEnum.JBL_SIGNATURE
            }

        /**
         * Any category not listed encodes as 0x80.
         */
        fun Companion.nameOf(eqCategory: PortableEQCategoryEnum): Byte {
            // Each branch returns the same byte as the constant's value field, so SIGNATURE's 0x80
            // comes only from the else branch.
            return when (eqCategory) {
                PortableEQCategoryEnum.VOCAL -> 0x02.toByte()
                PortableEQCategoryEnum.RELAXING -> 0x81.toByte()
                PortableEQCategoryEnum.ENERGETIC -> 0x82.toByte()
                PortableEQCategoryEnum.EXTREME -> 0x83.toByte()
                PortableEQCategoryEnum.CHILL -> 0x85.toByte()
                PortableEQCategoryEnum.CUSTOM -> 0xC1.toByte()
                else -> {
                    0x80.toByte()
                }

            }
        }

        fun Companion.valueOf(value: Byte) = when (value) {
            0x02.toByte() -> PortableEQCategoryEnum.VOCAL
            0x81.toByte() -> PortableEQCategoryEnum.RELAXING
            0x82.toByte() -> PortableEQCategoryEnum.ENERGETIC
            0x83.toByte() -> PortableEQCategoryEnum.EXTREME
            0x85.toByte() -> PortableEQCategoryEnum.CHILL
            0xC1.toByte() -> PortableEQCategoryEnum.CUSTOM
            else -> PortableEQCategoryEnum.SIGNATURE
        }
    }
}
