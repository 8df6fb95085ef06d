/*
 * Decodes a three-bit battery level (0 to 7) into named levels from critical up to level 5. It
 * falls back to BATT_CRITICAL when the input is missing or out of range.
 */
package com.quavorio.discover.info

enum class PortableBatteryLevel(val value: Int, val desc: String) {
    BATT_CRITICAL(0b000, "Critical"),
    BATT_LOW(0b001, "Low"),
    BATT_LEVEL_0(0b010, "Level 0"),
    BATT_LEVEL_1(0b011, "Level 1"),
    BATT_LEVEL_2(0b100, "Level 2"),
    BATT_LEVEL_3(0b101, "Level 3"),
    BATT_LEVEL_4(0b110, "Level 4"),
    BATT_LEVEL_5(0b111, "Level 5");

    companion object {
        fun getByValue(value: Int?): PortableBatteryLevel {
            return values().firstOrNull { value != null && it.value == value } ?: BATT_CRITICAL
        }

        fun getByBitValue(bitValue: String?): PortableBatteryLevel {
            // The string is parsed in base 2, so "101" gives 5 (BATT_LEVEL_3), while "1000" gives
            // 8, which matches nothing and falls back.
            return if (bitValue.isNullOrBlank()) BATT_CRITICAL else getByValue(bitValue.toIntOrNull(2))
        }
    }
}
