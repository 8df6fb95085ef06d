package com.quavorio.command.portable.gatt.auracastassistant

/**
 * Enum class representing AuraCast broadcaster action type.
 * Defines the actions that can be performed to control AuraCast broadcasting.
 */
enum class PortableEnumSetAuracastBroadcasterActionType(value: Int) {
    /**
     * Start AuraCast broadcasting (1)
     */
    Start(1),

    /**
     * Stop AuraCast broadcasting (0)
     */
    Stop(0);

    /**
     * Start is declared first but carries 1, so ordinal and value differ and only value should be
     * sent.
     */
    val value: Int = value

    companion object {
        /**
         * Get the action type enum by value.
         * @param value The value to find (nullable)
         * @return The AuraCast broadcaster action type enum or null if not found
         */
        @JvmStatic
        fun getByValue(value: Int?): PortableEnumSetAuracastBroadcasterActionType? {
            // Lookup is by value, not ordinal; a null or other value returns null.
            return value?.let {
                PortableEnumSetAuracastBroadcasterActionType.entries.find { it.value == value }
            }
        }
    }
}
