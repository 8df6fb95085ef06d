package com.quavorio.command.portable.gatt.auracastassistant

/**
 * Enum class representing AuraCast assistant authentication type.
 */
enum class PortableEnumAuracastAssistantAuthType(token: Int, value: Boolean) {
    /**
     * No authentication required (0)
     */
    None(0, false),

    /**
     * Authentication required (1)
     */
    Need(1, true);

    val token: Int = token
    val value: Boolean = value

    companion object {
        /**
         * Get authentication type by need auth boolean
         * @param needAuth Whether authentication is needed (nullable)
         * @return PortableEnumAuracastAssistantAuthType or null if not found
         */
        @JvmStatic
        fun getByValue(needAuth: Boolean?): PortableEnumAuracastAssistantAuthType? {
            // A null needAuth returns null rather than None; true maps to Need and false to None.
            return needAuth?.let { PortableEnumAuracastAssistantAuthType.entries.find { it.value == needAuth } }
        }

        /**
         * Get authentication type by token value
         * @param id The token value (nullable)
         * @return PortableEnumAuracastAssistantAuthType or null if not found
         */
        @JvmStatic
        fun getByValue(id: Int?): PortableEnumAuracastAssistantAuthType? {
            // Only tokens 0 and 1 match; a null or any other id returns null.
            return id?.let { PortableEnumAuracastAssistantAuthType.entries.find { it.token == id } }
        }
    }
}
