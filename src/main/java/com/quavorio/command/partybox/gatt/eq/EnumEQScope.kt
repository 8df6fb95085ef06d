/*
 * Lists level scopes 1 to 6, each with the same value as a Double; valueOf returns null for bytes
 * outside 1..6.
 */
package com.quavorio.command.partybox.gatt.eq

enum class EnumEQScope(val value: Byte, val absoluteValue: Double) {
    LEVEL_SCOPE_1(1, 1.0),
    LEVEL_SCOPE_2(2, 2.0),
    LEVEL_SCOPE_3(3, 3.0),
    LEVEL_SCOPE_4(4, 4.0),
    LEVEL_SCOPE_5(5, 5.0),
    LEVEL_SCOPE_6(6, 6.0);

    companion object {
        fun valueOf(target: Byte) = entries.firstOrNull { it.value == target }
    }
}
