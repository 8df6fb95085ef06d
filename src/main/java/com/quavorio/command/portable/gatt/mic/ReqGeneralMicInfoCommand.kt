/*
 * Sends request 0xD1 and waits for a 0xD2 reply. On 0xD2 it clears the expected reply IDs and
 * returns the result of CommandResultHandler.handleGeneralMicInfo; any other ID returns false.
 */
package com.quavorio.command.portable.gatt.mic

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.portable.CommandResultHandler
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class ReqGeneralMicInfoCommand : GeneralGattCommand() {
    init {
        commandID = 0xD1.toByte()
        responseCommandIDs.add(0xD2.toByte())
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (receivedCommand.commandID!!.toByte() == 0xD2.toByte()) {
            responseCommandIDs.clear()
            // The device must be a PortableBTDevice, or this cast throws.
            return CommandResultHandler.handleGeneralMicInfo(device as PortableBTDevice, receivedCommand)
        }
        return false
    }
}
