/*
 * Ties each broadcaster action code to an active flag, so callers can resolve an entry from either
 * an integer code or a Boolean.
 */
package com.quavorio.command.partybox.gatt.auracastassistant

enum class EnumSetAuracastBroadcasterActionType(val value: Int, val isActive: Boolean) {
    Stop(0, false),
    Start(1, true)
    ;

    companion object {
        @JvmStatic
        fun getByValue(value: Int?): EnumSetAuracastBroadcasterActionType? = value?.let {
            // Null or unknown codes return null rather than a default entry.
            EnumSetAuracastBroadcasterActionType.entries.firstOrNull {
                it.value == value
            }
        }

        @JvmStatic
        fun getByValue(isActive: Boolean?): EnumSetAuracastBroadcasterActionType? = isActive?.let {
            // Boolean overload: true resolves to Start, false to Stop, and null stays null.
            EnumSetAuracastBroadcasterActionType.entries.firstOrNull { it.isActive == isActive }
        }
    }
}
