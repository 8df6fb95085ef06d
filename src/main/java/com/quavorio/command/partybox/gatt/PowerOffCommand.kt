/*
 * Builds the GATT command that sends ID 0x03 with payload 0x04 and accepts, as its reply, a
 * command with ID 0x00 whose first payload byte is 0x03; a matching reply empties the expected
 * response IDs.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice

class PowerOffCommand : GeneralGattCommand() {

    init {
        commandID = 0x03.toByte() //1 byte command id
        responseCommandIDs.add(0x00.toByte())
        payload = byteArrayOf(0x04) //1 byte payload
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if(isTargetRsp(receivedCommand)) {
            responseCommandIDs.clear()
            return true
        }
        return false
    }

    companion object {
        fun isTargetRsp(cmd: IGeneralCommand): Boolean {
            // getOrNull makes a null or empty payload give false instead of throwing.
            return cmd.commandID.toByte() == 0x00.toByte() && cmd.payload?.getOrNull(0)?.toInt() == 0x03
        }
    }
}
