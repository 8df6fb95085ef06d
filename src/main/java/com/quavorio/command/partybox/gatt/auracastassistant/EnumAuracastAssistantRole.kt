/*
 * Maps integer role codes back to named roles, returning null for a null or unlisted code.
 */
package com.quavorio.command.partybox.gatt.auracastassistant

enum class EnumAuracastAssistantRole(val value: Int) {
    None(0x00),
    Connected(0x01),
    Broadcasting(0x02),
    ;

    companion object {
        @JvmStatic
        fun getByValue(value: Int?): EnumAuracastAssistantRole? = value?.let {
            EnumAuracastAssistantRole.entries.firstOrNull { it.value == value }
        }
    }
}
