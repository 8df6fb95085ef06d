package com.quavorio.command.portable.gatt.auracastassistant

/**
 * Enum class representing AuraCast connection action type.
 * Defines the actions that can be performed to control AuraCast connection.
 */
enum class PortableEnumSetAuracastConnectionActionType(value: Int) {
    /**
     * Disconnect from AuraCast (0)
     */
    Disconnect(0),

    /**
     * Connect to AuraCast (1)
     */
    Connect(1);

    val value: Int = value

    companion object {
        /**
         * Get the action type enum by value.
         * @param value The value to find (nullable)
         * @return The AuraCast connection action type enum or null if not found
         */
        @JvmStatic
        fun getByValue(value: Int?): PortableEnumSetAuracastConnectionActionType? {
            // Only 0 and 1 match. A null or other value returns null, never a default action.
            return value?.let {
                PortableEnumSetAuracastConnectionActionType.entries.find { it.value == value }
            }
        }
    }
}
