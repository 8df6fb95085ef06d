/*
 * Sends one effect value under command 0xD3. It reads the resulting 0xD2 mic-info reply through
 * CommandResultHandler.handleGeneralMicInfo, returning false for any other ID.
 */
package com.quavorio.command.portable.gatt.mic

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.portable.CommandResultHandler
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class SetGeneralMicEffectCommand(effect: Int) : GeneralGattCommand() {
    init {
        commandID = 0xD3.toByte()
        // Same 0xD3 framing as the bass and volume commands, but with second byte 7 and one value.
        // An effect of 256 wraps to 0.
        payload = byteArrayOf(0, 7, 1, effect.toByte())
        responseCommandIDs.add(0xD2.toByte())
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (receivedCommand.commandID!!.toByte() == 0xD2.toByte()) {
            // Once the reply is handled, no response IDs stay registered for this command.
            responseCommandIDs.clear()
            return CommandResultHandler.handleGeneralMicInfo(device as PortableBTDevice, receivedCommand)
        }
        return false
    }
}
