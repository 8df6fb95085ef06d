/*
 * Resolves a subgroup quality byte to High (0x00) or Standard (0x01); null or any other byte
 * resolves to null.
 */
package com.quavorio.command.partybox.gatt.auracastassistant

enum class EnumAuracastAssistantBroadcastQuality(val value: Int) {
    High(0x00),
    Standard(0x01),
    ;

    companion object {

        @JvmStatic
        fun getByValue(id: Int?): EnumAuracastAssistantBroadcastQuality? {
            if (id == null) {
                return null
            }
            return values().find { it.value == id }
        }

    }
}
