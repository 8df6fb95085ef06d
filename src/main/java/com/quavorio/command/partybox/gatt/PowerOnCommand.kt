/*
 * Builds the GATT command with ID 0x03 and payload 0x05, sendable in standby and registering no
 * response ID.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand

class PowerOnCommand : GeneralGattCommand() {

    init {
        commandID = 0x03.toByte() //1 byte command id
        payload = byteArrayOf(0x05) //1 byte payload
    }

    override fun isAvailableInStandby(): Boolean {
        return true
    }
}
