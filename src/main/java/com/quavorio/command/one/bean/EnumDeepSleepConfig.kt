/*
 * Converts the deep-sleep setting between its "on"/"off" string, a Boolean and the enum. fromValue
 * is case-sensitive and returns null for anything else, while fromBoolean always yields a
 * constant.
 */
package com.quavorio.command.one.bean

enum class EnumDeepSleepConfig(val value: String) {
    OFF("off"),
    ON("on");

    public fun isOn(): Boolean {
        return this == ON;
    }

    companion object {
        fun fromValue(source: String?): EnumDeepSleepConfig? {
            EnumDeepSleepConfig.values().forEach { v ->
                if (v.value == source) return v;
            }
            return null;
        }

        fun fromBoolean(enable: Boolean): EnumDeepSleepConfig {
            return if (enable) ON else OFF;
        }
    }
}
