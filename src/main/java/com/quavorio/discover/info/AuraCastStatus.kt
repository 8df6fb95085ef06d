/*
 * Converts Auracast party on/off codes, from integers or binary strings, into enum constants,
 * defaulting to OFF.
 */
package com.quavorio.discover.info

enum class AuraCastStatus(
    val value: Int,
    val desc: String
) {
    OFF(0, "Auracast Party off"),
    ON(1, "Auracast Party on");

    companion object {
        @JvmStatic
        fun getByValue(status: Int?): AuraCastStatus {
            return entries.firstOrNull { it.value == status } ?: OFF
        }

        // the status string is parsed as a binary number
        @JvmStatic
        fun getByValue(status: String?): AuraCastStatus {
            // "01" parses to 1 and gives ON, while null, blank or "2" yield OFF.
            return if (status.isNullOrBlank()) OFF else getByValue(status.toIntOrNull(2))
        }
    }
}
