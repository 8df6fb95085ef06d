/*
 * Pairs each integer support code with a Boolean flag, so either form can be turned back into an
 * entry through one of two lookups.
 */
package com.quavorio.command.partybox.gatt.auracastassistant

enum class EnumAuracastAssistantSupportStatus(val value: Int, val status: Boolean) {
    NotSupport(0, false),
    Support(1, true),
    ;

    companion object {
        @JvmStatic
        fun getByValue(value: Int?): EnumAuracastAssistantSupportStatus? = value?.let {
            // Yields null for a null argument or an unmatched code such as 2.
            EnumAuracastAssistantSupportStatus.entries.firstOrNull {
                it.value == value
            }
        }

        @JvmStatic
        fun getByValue(status: Boolean?): EnumAuracastAssistantSupportStatus? = status?.let {
            // Each flag matches exactly one entry: true gives Support, false gives NotSupport.
            EnumAuracastAssistantSupportStatus.entries.firstOrNull { it.status == status }
        }
    }

}
