package com.quavorio.command.portable.gatt.auracastassistant

/**
 * Enum class representing the type of action for requesting AuraCast source.
 */
enum class PortableEnumReqAuracastSourceActionType(value: Int) {
    QueryCurrentStatus(0),
    StartScan(1),
    StopScan(2);

    val value: Int = value

    companion object {
        /**
         * Get enum by value
         */
        @JvmStatic
        fun getByValue(value: Int?): PortableEnumReqAuracastSourceActionType? {
            // A null or any value outside 0 to 2 returns null.
            return value?.let { entries.find { it.value == value } }
        }
    }
}
