/*
 * Maps the integer levels 1 to 3 and their display strings to three dynamic levels, and both
 * lookups return Low when nothing matches.
 */
package com.quavorio.command.partybox.gatt.light

enum class EnumLightDynamicLevel(val level: Int, val desc: String) {
    /**
     * Value is [1].
     */
    Low(1, "Low"),

    /**
     * Value is [2].
     */
    Mid(2, "Mid"),

    /**
     * Value is [3].
     */
    High(3, "High");

    companion object {
        @JvmStatic
        fun getByLevel(level: Int): EnumLightDynamicLevel {
            return EnumLightDynamicLevel.values().firstOrNull { it.level == level } ?: Low
        }

        @JvmStatic
        fun getByDesc(desc: String): EnumLightDynamicLevel {
            // Matching is exact and case-sensitive, so "high" yields Low rather than High.
            return EnumLightDynamicLevel.values().firstOrNull { it.desc == desc } ?: Low
        }
    }
}
