/*
 * Maps a status code to OFFLINE or STREAMING, and gives OFFLINE for null, blank or unmatched
 * input.
 */
package com.quavorio.discover.info

import kotlin.jvm.JvmStatic
import kotlin.text.isNullOrBlank
import kotlin.text.toIntOrNull

enum class StreamingStatus(val value: Int, val desc: String) {
    OFFLINE(0, "OFFLINE"),
    STREAMING(1, "STREAMING");

    companion object {
        @JvmStatic
        fun getByValue(status: Int?): StreamingStatus {
            for (e in StreamingStatus.values()) if (status == e.value) return e
            return OFFLINE
        }

        @JvmStatic
        fun getByValue(status: String?): StreamingStatus {
            // Text is parsed in base 2, so "1" gives STREAMING, while "10" (2) or non-binary text
            // gives OFFLINE.
            return if (status.isNullOrBlank()) OFFLINE else getByValue(status.toIntOrNull(2))
        }
    }
}
