/*
 * Sends command 40 carrying the one byte 0x01, and finishes on a reply with command ID 0, the same
 * pattern the apply command uses.
 */
package com.quavorio.command.partybox.gatt.ota.req

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice

class ReqDfuCancelCommand : GeneralGattCommand() {
    init {
        commandID = 40.toByte()
        responseCommandIDs.add(0.toByte())
        payload = byteArrayOf(0x01)
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (0.toByte() == receivedCommand.commandID) {
            // Only ID 0 clears the expected set; other notifications return false and leave it
            // unchanged.
            responseCommandIDs.clear()
            return true
        }
        return false
    }

}
