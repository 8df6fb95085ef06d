/*
 * Maps a trigger status, given either as an Int or as a binary-digit string, to OFF or ON, with
 * OFF as the default.
 */
package com.quavorio.discover.info

enum class SpotifyQuickAccess(val value: Int, val desc: String) {
    OFF(0, "not triggered"),
    ON(1, "triggered");

    companion object {
        @JvmStatic
        fun getByValue(status: Int?): SpotifyQuickAccess {
            return entries.find {
                status != null && it.value == status
            } ?: OFF
        }

        @JvmStatic
        fun getByValue(status: String?): SpotifyQuickAccess {
            return if (status.isNullOrBlank()) {
                OFF
            } else getByValue(status.toIntOrNull(2))
        }
    }
}
