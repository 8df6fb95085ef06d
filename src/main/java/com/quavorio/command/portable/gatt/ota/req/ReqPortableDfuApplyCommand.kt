/*
 * Sends command 0x4D and completes on any 0x4C notification, clearing the expected IDs. The reply
 * payload is not inspected, and other IDs return false.
 */
package com.quavorio.command.portable.gatt.ota.req

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class ReqPortableDfuApplyCommand : GeneralGattCommand() {
    init {
        commandID = 0x4D.toByte()
        responseCommandIDs.add(0x4C)
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (0x4C.toByte() == receivedCommand.commandID!!.toByte()) {
            responseCommandIDs.clear()
            return true
        }
        return false
    }
}
