/*
 * Maps on and off to the bytes 0x01 and 0x00. The helpers convert between a nullable Boolean and a
 * nullable Switch, and null stays null.
 */
package com.quavorio.command.partylight

enum class Switch(val id: Byte) {
    OFF(0x00), ON(0x01);

    companion object {
        fun Boolean?.toSwitch(): Switch? {
            return this?.let {
                if (it) ON else OFF
            }
        }

        fun Switch?.toEnable(): Boolean? {
            return this?.isOn()
        }
    }

    fun isOn(): Boolean {
        return this == ON
    }

}
