/*
 * Decodes the top panel lock flag from an integer or text code, falling back to OFF for null,
 * blank or unknown input.
 */
package com.quavorio.discover.info

enum class LockTopPanelStatus(val value: Int, val desc: String) {
    OFF(0, "LockTopPanel Party off"),
    ON(1, "LockTopPanel Party on");

    companion object {
        @JvmStatic
        fun getByValue(status: Int?): LockTopPanelStatus {
            for (lockTopPanelStatus in entries) {
                status?.let {
                    if (lockTopPanelStatus.value == it) return lockTopPanelStatus
                }
            }

            return OFF
        }

        @JvmStatic
        fun getByValue(status: String?): LockTopPanelStatus {
            if (!status.isNullOrBlank()) {
                // Text parses in base 2, so "1" gives ON while "2" is unparseable and gives OFF.
                return getByValue(status.toIntOrNull(2))
            }

            return OFF
        }
    }
}
