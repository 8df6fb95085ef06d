/*
 * Pairs each password-requirement wire token with a Boolean, so a source's needAuth flag converts
 * both ways; both lookups return null for null input.
 */
package com.quavorio.command.partybox.gatt.auracastassistant

/**
 * Auracast Assistant - Auth Type
 * 0x00: No need password;0x01: Need password
 */
enum class EnumAuracastAssistantAuthType(val token: Int,val value: Boolean) {

    None(0x00,false),

    Need(0x01,true),
    ;

    companion object {

        @JvmStatic
        fun getByValue(id: Int?): EnumAuracastAssistantAuthType? {
            if (id == null) {
                return null
            }
            // Matches on token, not value; an unknown token such as 0x05 returns null.
            return values().find { it.token == id }
        }

        @JvmStatic
        fun getByValue(needAuth: Boolean?): EnumAuracastAssistantAuthType? {
            if (needAuth == null) {
                return null
            }
            return values().find { it.value == needAuth }
        }

    }
}
