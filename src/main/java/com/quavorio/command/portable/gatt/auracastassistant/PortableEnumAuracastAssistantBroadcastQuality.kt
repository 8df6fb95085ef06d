package com.quavorio.command.portable.gatt.auracastassistant

/**
 * Enum class representing AuraCast assistant broadcast quality.
 * Defines the quality levels for AuraCast assistant broadcast streaming.
 */
enum class PortableEnumAuracastAssistantBroadcastQuality(value: Int) {
    /**
     * Standard quality mode
     */
    Standard(0),

    /**
     * High quality mode
     */
    High(1);

    val value: Int = value

    companion object {
        /**
         * Get the broadcast quality enum by value.
         * @param value The value to find (nullable)
         * @return The AuraCast assistant broadcast quality enum or null if not found
         */
        @JvmStatic
        fun getByValue(value: Int?): PortableEnumAuracastAssistantBroadcastQuality? {
            // A null or unmatched value returns null rather than falling back to Standard; only 0
            // and 1 match.
            return value?.let {
                PortableEnumAuracastAssistantBroadcastQuality.entries.find { it.value == value }
            }
        }
    }
}
