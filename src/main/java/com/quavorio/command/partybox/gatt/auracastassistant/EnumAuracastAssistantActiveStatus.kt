/*
 * Pairs each active-flag wire value with a Boolean; the two lookups resolve a constant from either
 * side and return null on null input.
 */
package com.quavorio.command.partybox.gatt.auracastassistant

/**
 * Auracast Assistant - Active Status
 * 0x00: Inactive;0x01: Active
 */
enum class EnumAuracastAssistantActiveStatus(val value: Int, val status: Boolean) {

    InActive(0x00,false),

    Active(0x01,true),
    ;

    companion object {

        @JvmStatic
        fun getByValue(id: Int?): EnumAuracastAssistantActiveStatus? {
            if (id == null) {
                return null
            }
            // Any id besides 0x00 and 0x01, for example 0x02, matches nothing and yields null.
            return values().find { it.value == id }
        }

        @JvmStatic
        fun getByValue(status: Boolean?): EnumAuracastAssistantActiveStatus? {
            if (status == null) {
                return null
            }
            return values().find { it.status == status }
        }

    }
}
