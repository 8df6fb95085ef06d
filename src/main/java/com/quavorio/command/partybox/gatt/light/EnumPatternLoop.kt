/*
 * Converts a loop-mode byte, or a boolean, to LOOPING or FIXED. A true flag maps to LOOPING, whose
 * byte is 0, and unmatched or missing bytes give null.
 */
package com.quavorio.command.partybox.gatt.light

enum class EnumPatternLoop(val value: Byte, val desc: String) {
    LOOPING(0, "Looping"),
    FIXED(1, "New color to be applied");

    companion object {
        fun valueOf(value: Byte?) = EnumPatternLoop.values().firstOrNull { it.value == value }
        fun valueOf(value: ByteArray?) = EnumPatternLoop.valueOf(value?.getOrNull(0))

        fun Boolean.isPatternLooping() = if(this) LOOPING else FIXED
    }
}
