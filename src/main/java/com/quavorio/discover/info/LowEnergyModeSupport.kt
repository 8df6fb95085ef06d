/*
 * Decodes whether low energy mode is supported from an integer or text code, answering NOT_SUPPORT
 * for null, blank or unknown codes.
 */
package com.quavorio.discover.info

enum class LowEnergyModeSupport(val value: Int, val status: String) {
    NOT_SUPPORT(0, "NOT_SUPPORT"),
    SUPPORT(1, "SUPPORT");


    companion object {
        @JvmStatic
        fun getByValue(status: Int?): LowEnergyModeSupport {
            for (modeSupport in LowEnergyModeSupport.entries) {
                status?.let {
                    if (it == modeSupport.value) return modeSupport
                }
            }

            return NOT_SUPPORT
        }

        @JvmStatic
        fun getByValue(status: String?): LowEnergyModeSupport {
            if (!status.isNullOrBlank()) {
                // Base-2 parsing means "1" is SUPPORT and "11" (3) falls through to NOT_SUPPORT.
                return getByValue(status.toIntOrNull(2))
            }

            return NOT_SUPPORT
        }
    }
}
