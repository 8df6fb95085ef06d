package com.quavorio.command.portable.gatt.auracastassistant

/**
 * Enum class representing AuraCast assistant status.
 * Defines the status responses for AuraCast assistant operations.
 */
enum class PortableEnumRetAuracastAssistantStatus(value: Int) {
    /**
     * No status response
     */
    None(0),

    /**
     * Successful operation
     */
    Success(1),

    /**
     * Scan timeout occurred
     */
    ScanTimeout(2);

    val value: Int = value

    companion object {
        /**
         * Get the status enum by value.
         * @param value The value to find (nullable)
         * @return The AuraCast assistant status enum or null if not found
         */
        @JvmStatic
        fun getByValue(value: Int?): PortableEnumRetAuracastAssistantStatus? {
            // None is a real entry for 0. A null or unmatched value returns null, not None.
            return value?.let {
                PortableEnumRetAuracastAssistantStatus.entries.find { it.value == value }
            }
        }
    }
}
