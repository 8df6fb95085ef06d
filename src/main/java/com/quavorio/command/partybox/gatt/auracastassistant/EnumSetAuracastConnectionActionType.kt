/*
 * Connect and disconnect actions, each carrying an integer code and an active flag; two overloads
 * of getByValue resolve an entry from either one.
 */
package com.quavorio.command.partybox.gatt.auracastassistant

enum class EnumSetAuracastConnectionActionType(val value: Int, val isActive: Boolean) {
    Disconnect(0, false),
    Connect(1, true),
    ;

    companion object {
        @JvmStatic
        fun getByValue(value: Int?): EnumSetAuracastConnectionActionType? = value?.let {
            // Returns null when the code is null or matches no entry, such as 5.
            EnumSetAuracastConnectionActionType.entries.firstOrNull {
                it.value == value
            }
        }

        @JvmStatic
        fun getByValue(isActive: Boolean?): EnumSetAuracastConnectionActionType? = isActive?.let {
            // true maps to Connect and false to Disconnect.
            EnumSetAuracastConnectionActionType.entries.firstOrNull { it.isActive == isActive }
        }
    }

}
