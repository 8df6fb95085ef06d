/*
 * Decodes the current energy mode from an integer or text code; note that code 0 is low energy and
 * 1 is normal.
 */
package com.quavorio.discover.info

enum class LowEnergyStatus(val value: Int, val status: String) {
    LOW_ENERGY_MODE(0, "Low Energy Mode"),
    NORMAL_MODE(1, "Normal Mode");


    companion object {
        @JvmStatic
        fun getByValue(status: Int?): LowEnergyStatus {
            for (energyStatus in entries) {
                status?.let {
                    if (it == energyStatus.value) return energyStatus
                }
            }

            // Null or unknown codes give NORMAL_MODE, which is code 1, not the zero code.
            return NORMAL_MODE
        }

        @JvmStatic
        fun getByValue(status: String?): LowEnergyStatus {
            if (!status.isNullOrBlank()) {
                return getByValue(status.toIntOrNull(2))
            }

            return NORMAL_MODE
        }
    }
}
