/*
 * Maps a flag, given as an Int or a binary string, to BLE standby support. Null, blank,
 * unparseable or unknown input falls back to DONT_SUPPORT.
 */
package com.quavorio.discover.info

import kotlin.jvm.JvmStatic

enum class BLEStandbySupport(
    val value: Int,
    val desc: String
) {
    DONT_SUPPORT(0, "Doesn’t support BLE standby"),
    SUPPORT(1, "Support BLE standby");

    companion object {
        @JvmStatic
        fun getByValue(status: Int?): BLEStandbySupport {
            return entries.find { status != null && it.value == status }
                ?: DONT_SUPPORT
        }

        @JvmStatic
        fun getByValue(status: String?): BLEStandbySupport {
            if (!status.isNullOrBlank()) {
                // This parses in base 2, so "1" gives SUPPORT, but "2" fails to parse and falls
                // back.
                return getByValue(status.toIntOrNull(2))
            }
            return DONT_SUPPORT
        }
    }
}
