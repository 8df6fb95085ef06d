package com.quavorio.command.portable.gatt.auracastassistant

/**
 * Enum class representing AuraCast assistant role.
 * Defines the role of the device in AuraCast assistant streaming.
 */
enum class PortableEnumAuracastAssistantRole(value: Int) {
    /**
     * Not in AuraCast assistant role
     */
    None(0),

    /**
     * AuraCast assistant receiver - connected to a broadcaster
     */
    Connected(1),

    /**
     * AuraCast assistant broadcaster - broadcasting to receivers
     */
    Broadcasting(2);

    val value: Int = value

    companion object {
        /**
         * Get the role enum by value.
         * @param value The value to find (nullable)
         * @return The AuraCast assistant role enum or null if not found
         */
        @JvmStatic
        fun getByValue(value: Int?): PortableEnumAuracastAssistantRole? {
            // Only 0, 1 and 2 match. A null or other value returns null, which is distinct from
            // the None entry for 0.
            return value?.let {
                PortableEnumAuracastAssistantRole.entries.find { it.value == value }
            }
        }
    }
}
