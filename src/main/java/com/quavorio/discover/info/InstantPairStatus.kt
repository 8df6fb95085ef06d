/*
 * Decodes the Instant Pair flag from an integer or text code, with OFF for null, blank or
 * unmatched input.
 */
package com.quavorio.discover.info

enum class InstantPairStatus(val value: Int, val desc: String) {
    OFF(0, "Instant Pair off"),
    ON(1, "Instant Pair on");

    companion object {
        @JvmStatic
        fun getByValue(status: Int?): InstantPairStatus {
            for (instantPairStatus in entries) {
                status?.let {
                    if (instantPairStatus.value == it) return instantPairStatus
                }
            }

            return OFF
        }

        @JvmStatic
        fun getByValue(status: String?): InstantPairStatus {
            if (!status.isNullOrBlank()) {
                // Text is read as base 2: "1" gives ON, while "10" parses to 2 and falls back to
                // OFF.
                return getByValue(status.toIntOrNull(2))
            }

            return OFF
        }
    }
}
