/*
 * Maps an integer status to DISABLE or ENABLE; fromValue gives UNKNOWN for null or unmatched
 * values such as 5.
 */
package com.quavorio.command.one.bean

enum class EnumVoiceToneStatus(
    val value: Int,
    val desc: String,
) {
    UNKNOWN(-1, "Unknown"),
    DISABLE(0, "DISABLE"),
    ENABLE(1, "ENABLE");

    fun isEnable(): Boolean {
        return ENABLE == this
    }

    companion object {
        fun fromValue(value: Int?): EnumVoiceToneStatus {
            return EnumVoiceToneStatus.values().find { it.value == value } ?: UNKNOWN
        }

    }
}
