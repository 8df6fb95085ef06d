/*
 * Converts between a light's on/off byte, boolean and label, and the byte lookups return null for
 * any value other than 0 or 1.
 */
package com.quavorio.command.partybox.gatt.light

enum class EnumLightSwitch(val byteValue: Byte, val boolValue: Boolean, val desc: String) {
    OFF(0, false, "OFF"),
    ON(1, true, "ON");

    companion object {
        fun valueOf(value: Byte?) = EnumLightSwitch.values().firstOrNull { it.byteValue == value }
        fun valueOf(value: ByteArray?) = EnumLightSwitch.valueOf(value?.getOrNull(0))

        fun Boolean.toSwitch() = if(this) ON else OFF
    }
}
