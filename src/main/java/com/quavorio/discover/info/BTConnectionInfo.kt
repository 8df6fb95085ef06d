/*
 * Maps a count, given as an Int or a binary string, to a phone connection state. Null, blank,
 * unparseable or unmatched input gives NOT_CONNECTED.
 */
package com.quavorio.discover.info

import kotlin.jvm.JvmStatic

enum class BTConnectionInfo(
    val value: Int,
    val desc: String
) {
    NOT_CONNECTED(0, "not connected"),
    ONE_PHONE(1, "one phone"),
    TWO_PHONES(2, "two phones");

    companion object {
        @JvmStatic
        fun getByValue(status: Int?): BTConnectionInfo {
            return entries.find { status != null && it.value == status }
                ?: NOT_CONNECTED
        }

        @JvmStatic
        fun getByValue(status: String?): BTConnectionInfo {
            if (!status.isNullOrBlank()) {
                // This is a binary parse: "10" is 2 and yields TWO_PHONES, while "2" is not valid
                // base 2.
                return getByValue(status.toIntOrNull(2))
            }
            return NOT_CONNECTED
        }
    }
}
