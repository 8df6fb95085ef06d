/*
 * Maps integer status codes to named result statuses; getByValue returns null for a null or
 * unlisted code, such as 3.
 */
package com.quavorio.command.partybox.gatt.auracastassistant

enum class EnumRetAuracastAssistantStatus(val value: Int) {
    None(0x00),
    Success(0x01),
    ScanTimeout(0x02),
    ;

    companion object {
        @JvmStatic
        fun getByValue(value: Int?): EnumRetAuracastAssistantStatus? = value?.let {
            EnumRetAuracastAssistantStatus.entries.firstOrNull { it.value == value }
        }
    }
}
