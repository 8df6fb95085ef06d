/*
 * Maps integer result codes of a connection attempt to named outcomes, never returning null.
 */
package com.quavorio.command.partybox.gatt.auracastassistant

enum class EnumSetAuracastConnectionResultCode(val value: Int?) {
    Success(0),
    WrongAccessCode(1),
    ConnectTimeout(2),
    UnknownError(null);

    companion object {
        @JvmStatic
        fun getByValue(value: Int?): EnumSetAuracastConnectionResultCode {
            // Null and unknown codes both fall back to UnknownError, so 7 gives UnknownError; the
            // early return keeps null from matching UnknownError's own null value.
            if (value == null)
                return UnknownError
            return EnumSetAuracastConnectionResultCode.entries.find { it.value == value }
                ?: UnknownError
        }
    }
}
