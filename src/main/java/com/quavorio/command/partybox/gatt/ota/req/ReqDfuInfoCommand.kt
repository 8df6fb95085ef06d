/*
 * Sends command 35 and expects a reply with ID 36.
 */
package com.quavorio.command.partybox.gatt.ota.req

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.bean.EnumSoftwareType
import com.quavorio.discover.bean.bt.BaseBTDevice

/**
 * Obtain firmware update information
 */
class ReqDfuInfoCommand(private val softwareType: EnumSoftwareType?) : GeneralGattCommand() {

    init {
        commandID = 35.toByte()
        // A null software type leaves the payload null; otherwise it is the one value byte of that
        // type.
        payload = softwareType?.let {
            byteArrayOf(it.value)
        }
        responseCommandIDs.add(36.toByte())
    }

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: IGeneralCommand
    ): Boolean {
        return if (36.toByte() == receivedCommand.commandID) {
            // Emptying the expected IDs marks the reply as received; every other command ID
            // returns false.
            responseCommandIDs.clear()
            true
        } else
            false
    }


}
