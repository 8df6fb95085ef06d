/*
 * Gives each auth action a fixed command byte, 0x01 or 0x02.
 */
package com.quavorio.command.partybox.gatt.auth

enum class EnumAuthAction(val command: Byte) {
    PLAY(command = 0x01),
    CANCEL(command = 0x02);
}
