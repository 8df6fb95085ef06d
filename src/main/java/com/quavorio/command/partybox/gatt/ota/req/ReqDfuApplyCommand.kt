/*
 * Sends command 42 with no payload set here, and counts a reply with command ID 0 as the answer.
 */
package com.quavorio.command.partybox.gatt.ota.req

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice

class ReqDfuApplyCommand : GeneralGattCommand() {
    init {
        commandID = 42.toByte()
        responseCommandIDs.add(0.toByte())
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (0.toByte() == receivedCommand.commandID) {
            // Clearing the expected IDs marks the reply as received; any other ID returns false.
            responseCommandIDs.clear()
            return true
        }
        return false
    }

}
