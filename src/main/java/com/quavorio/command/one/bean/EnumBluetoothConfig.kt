/*
 * Pairs each constant with its auto or manual string.
 */
package com.quavorio.command.one.bean

enum class EnumBluetoothConfig(val value: String) {
    AUTO("auto"),
    MANUAL("manual");

    fun isAuto(): Boolean {
        return this == AUTO
    }
    companion object {
        /**
         * Matches exactly, and null or unknown strings give null.
         */
        fun fromValue(source: String?) = entries.firstOrNull { it.value == source }
    }
}
