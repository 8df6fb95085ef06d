package com.quavorio.command.portable.gatt.auracastassistant

/**
 * Enum class representing AuraCast connection result code.
 * Defines the result codes for AuraCast connection operations.
 */
enum class PortableEnumSetAuracastConnectionResultCode(value: Int) {
    /**
     * Connection successful
     */
    Success(0),

    /**
     * Wrong access code provided
     */
    WrongAccessCode(1),

    /**
     * Connection timeout
     */
    ConnectTimeout(2),

    /**
     * Unknown error occurred
     */
    UnknownError(3);

    val value: Int = value

    companion object {
        /**
         * Get the result code enum by value.
         * @param value The value to find (nullable)
         * @return The AuraCast connection result code enum or UnknownError if not found
         */
        @JvmStatic
        fun getByValue(value: Int?): PortableEnumSetAuracastConnectionResultCode {
            return value?.let {
                // Never returns null: a null or unmatched code such as 7 becomes UnknownError,
                // indistinguishable from a real 3.
                PortableEnumSetAuracastConnectionResultCode.entries.find { it.value == value } ?: PortableEnumSetAuracastConnectionResultCode.UnknownError
            } ?: PortableEnumSetAuracastConnectionResultCode.UnknownError
        }
    }
}
