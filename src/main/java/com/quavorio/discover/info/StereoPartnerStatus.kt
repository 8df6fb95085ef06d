/*
 * Maps a status code to OFFLINE or ONLINE, and gives OFFLINE for null, blank or unmatched input.
 */
package com.quavorio.discover.info

import kotlin.jvm.JvmStatic
import kotlin.text.isNullOrBlank
import kotlin.text.toIntOrNull

enum class StereoPartnerStatus(val value: Int, val desc: String) {
    OFFLINE(0, "OFFLINE"),
    ONLINE(1, "ONLINE");

    companion object {
        @JvmStatic
        fun getByValue(status: Int?): StereoPartnerStatus {
            for (e in StereoPartnerStatus.values()) if (status == e.value) return e
            return OFFLINE
        }

        @JvmStatic
        fun getByValue(status: String?): StereoPartnerStatus {
            // Text is parsed in base 2, so "1" gives ONLINE, while "10" (2) or non-binary text
            // gives OFFLINE.
            return if (status.isNullOrBlank()) OFFLINE else getByValue(status.toIntOrNull(2))
        }
    }
}
