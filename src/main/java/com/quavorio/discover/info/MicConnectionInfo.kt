/*
 * Decodes which microphones are connected from an integer or text code, defaulting to
 * NOT_CONNECTED for null, blank or unknown input.
 */
package com.quavorio.discover.info

enum class MicConnectionInfo(val value: Int, val desc: String) {
    NOT_CONNECTED(0, "not connected"),
    MIC_1_CONNECTED(1, "Mic1 Connected"),
    MIC_2_CONNECTED(2, "Mic2 Connected (only for PB Encore)"),
    /**
     * Code 3 means codes 1 and 2 are both connected, so the values read as a two-bit mask.
     */
    MIC_1_2_CONNECTED(3, "Mic1, 2 Connected (only for PB Encore)");

    companion object {
        @JvmStatic
        fun getByValue(status: Int?): MicConnectionInfo {
            for (connectionInfo in MicConnectionInfo.entries) {
                status?.let {
                    if (connectionInfo.value == it) return connectionInfo
                }
            }
            return NOT_CONNECTED
        }

        @JvmStatic
        fun getByValue(status: String?): MicConnectionInfo {
            if (!status.isNullOrBlank()) {
                // Base-2 text: "11" parses to 3, giving MIC_1_2_CONNECTED.
                return getByValue(status.toIntOrNull(2))
            }

            return NOT_CONNECTED
        }
    }
}
