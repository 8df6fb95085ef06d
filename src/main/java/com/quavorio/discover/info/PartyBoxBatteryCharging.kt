/*
 * Maps a charging status, given as an int or a binary-digit string, to one of two states, and
 * falls back to NOT_CHARGING when nothing matches.
 */
package com.quavorio.discover.info

enum class PartyBoxBatteryCharging(val value: Int, val desc: String) {
    NOT_CHARGING(0, "Not Charging"),
    CHARGING(1, "Charging");

    companion object {

        @JvmStatic
        fun getByValue(status: Int?): PartyBoxBatteryCharging {
            return values().find { status != null && it.value == status } ?: NOT_CHARGING
        }

        @JvmStatic
        fun getByValue(status: String?): PartyBoxBatteryCharging {
            return if (status.isNullOrBlank()) {
                NOT_CHARGING
            } else {
                // The string is parsed in base 2, so "01" gives 1 (CHARGING), while "10" gives 2,
                // which matches nothing and falls back.
                getByValue(status.toIntOrNull(2))
            }
        }

    }

}
