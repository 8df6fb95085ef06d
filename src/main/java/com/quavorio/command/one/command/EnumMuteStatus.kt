/*
 * Maps "0" and "1" to unmute and mute; other strings or null give null from fromValue, and isMute
 * is false for them.
 */
package com.quavorio.command.one.command

enum class EnumMuteStatus(val value: String) {
    UN_MUTE("0"),
    MUTE("1");

    companion object {
        fun fromValue(value: String?): EnumMuteStatus? {
            return entries.firstOrNull { it.value == value }
        }

        fun isMute(value: String?): Boolean {
            return EnumMuteStatus.MUTE.value == value
        }
    }
}
