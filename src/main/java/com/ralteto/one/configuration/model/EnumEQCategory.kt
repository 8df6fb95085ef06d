package com.ralteto.one.configuration.model

/**
 * EQ categories as the speaker sends them: [value] is the protocol byte, [categoryId] the id used
 * by the EQ configuration files and the web pages. CUSTOM and CUSTOM_FULL are also the versions of
 * the custom EQ payload (C1 and C2 bands).
 */
enum class EnumEQCategory(val value: Byte) {
    SIGNATURE(0x80.toByte()),
    RELAXING(0x81.toByte()),
    ENERGETIC(0x82.toByte()),
    PARTY(0x83.toByte()),
    MOVIE(0x84.toByte()),
    CHILL(0x85.toByte()),
    RESERVED_1(0x86.toByte()),
    RESERVED_2(0x87.toByte()),
    CUSTOM(0xC1.toByte()),
    CUSTOM_FULL(0xC2.toByte());

    val categoryId: String
        get() = name

    /** The protocol byte read unsigned, as text: CUSTOM gives "193". */
    val uByteString: String
        get() = (value.toInt() and 0xFF).toString()

    companion object {
        /**
         * Unsigned byte value; unknown values give null.
         */
        fun valueOf(value: Int): EnumEQCategory? = entries.firstOrNull { (it.value.toInt() and 0xFF) == value }

        /**
         * By [categoryId]; null or unknown ids give null.
         */
        fun valueOf(categoryId: String?): EnumEQCategory? = fromCategoryId(categoryId)

        fun fromCategoryId(categoryId: String?): EnumEQCategory? = entries.firstOrNull { it.categoryId == categoryId }
    }
}
