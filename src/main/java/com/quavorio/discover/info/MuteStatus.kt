/*
 * Decodes mute state from an integer or text code, with MUTE_OFF for null, blank or unmatched
 * input.
 */
package com.quavorio.discover.info

enum class MuteStatus(val value: Int, val nameString: String) {
    MUTE_OFF(0, "MUTE_OFF"),
    MUTE_ON(1, "MUTE_ON");

    companion object {
        @JvmStatic
        fun getByValue(status: Int?): MuteStatus {
            for (muteStatus in entries) {
                status?.let {
                    if (muteStatus.value == it) return muteStatus
                }
            }

            return MUTE_OFF
        }

        @JvmStatic
        fun getByValue(role: String?): MuteStatus {
            if (!role.isNullOrBlank()) {
                // Text is parsed in base 2, so "1" is MUTE_ON and "01" also parses to 1.
                return getByValue(role.toIntOrNull(2))
            }

            return MUTE_OFF
        }
    }
}
