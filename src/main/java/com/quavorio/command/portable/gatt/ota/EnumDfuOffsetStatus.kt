/*
 * Pairs each of three DFU offset states with a code from 1 to 3 and a label.
 */
package com.quavorio.command.portable.gatt.ota

enum class EnumDfuOffsetStatus(val value: Int, val desc: String) {
    EMPTY(1, "Empty"), REFRESH(2, "Refresh"), REFRESH_RESUME(3, "Refresh resume");

    companion object
}
