/*
 * Sends command 0x4A, optionally carrying a software type, and completes on a 0x4B notification
 * without reading its payload.
 */
package com.quavorio.command.portable.gatt.ota.req

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.partybox.bean.EnumSoftwareType
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class ReqPortableDfuInfoCommand(softwareType: EnumSoftwareType?) : GeneralGattCommand() {
    init {
        commandID = 0x4A.toByte()
        // A null softwareType sets the payload to null. Otherwise the payload is one byte holding
        // the type's value.
        payload = softwareType?.let { byteArrayOf(it.value) }
        responseCommandIDs.add(0x4B)
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (0x4B.toByte() == receivedCommand.commandID!!.toByte()) {
            responseCommandIDs.clear()
            return true
        }
        return false
    }
}
