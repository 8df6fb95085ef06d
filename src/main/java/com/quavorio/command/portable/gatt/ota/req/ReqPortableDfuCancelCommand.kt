/*
 * Sends command 0x47 with the one-byte payload 0x01. Any notification whose command ID is 0x00
 * completes the request.
 */
package com.quavorio.command.portable.gatt.ota.req

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class ReqPortableDfuCancelCommand : GeneralGattCommand() {
    init {
        commandID = 0x47.toByte()
        // Because the expected ID is 0, any notification carrying command ID 0 counts as this
        // reply.
        responseCommandIDs.add(0x00)
        payload = byteArrayOf(0x01)
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (0x00.toByte() == receivedCommand.commandID!!.toByte()) {
            responseCommandIDs.clear()
            return true
        }
        return false
    }
}
