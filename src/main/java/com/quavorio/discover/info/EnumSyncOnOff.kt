package com.quavorio.discover.info

enum class EnumSyncOnOff(val value: Byte) {
    OFF(0),
    ON(1);

    companion object {
        /** Any value but 1 is OFF. */
        fun toEnumSyncOnOff(value: Byte): EnumSyncOnOff = if (value == ON.value) ON else OFF
    }
}
