/*
 * Pairs each constant with its off or on string.
 */
package com.quavorio.command.one.bean

enum class EnumBatterySavingStatus(val value: String) {
    OFF("off"),
    ON("on");

    fun isOn(): Boolean {
        return this == ON
    }
    companion object {
        /**
         * Matches case-sensitively, and null or unknown input returns null.
         */
        fun fromValue(source: String?) = entries.firstOrNull { it.value == source }
    }
}
