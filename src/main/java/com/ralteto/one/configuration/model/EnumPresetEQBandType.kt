/*
 * Pairs each preset EQ filter type with its byte code, and looks entries up by code or name.
 */
package com.ralteto.one.configuration.model

enum class EnumPresetEQBandType(val value: Byte) {
    LOW_SHELF_FILTER(0),
    PEAKING_EQ(1),
    HIGH_SHELF_FILTER(2),
    LOW_PASS_FILTER(3),
    HIGH_PASS_FILTER(4);

    companion object {
        /**
         * A code with no entry, such as 5, returns null.
         */
        fun valueOf(value: Byte): EnumPresetEQBandType? {
            return EnumPresetEQBandType.entries.firstOrNull { it.value == value }
        }

        /**
         * The name must match exactly, case included, so "peaking_eq" returns null.
         */
        fun valueOf(value: String): EnumPresetEQBandType? {
            return EnumPresetEQBandType.entries.firstOrNull { it.name == value }
        }
    }
}
