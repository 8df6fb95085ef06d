/*
 * Sends the 0xE4 LE audio status request and accepts only the 0xE5 reply from a PartyBox device.
 * The payload and timeout are left to GeneralGattCommand. A matching reply, with any payload,
 * clears the expected response IDs and goes to PartyBoxGattCommandProcessor, and onNotify returns
 * the first element of that result.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

class ReqLeAudioStatusCommand : GeneralGattCommand() {
    init {
        commandID = 0xE4.toByte()//get
        responseCommandIDs.add(0xE5.toByte())
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val btDevice = (device as? PartyBoxBTDevice) ?: return false

        Logger.d(TAG, "onNotify:" + receivedCommand.dataHexString())
        if (!ackRspLeAudioCommand(receivedCommand)) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        Logger.d(TAG, "onNotify() >>> success")
        responseCommandIDs.clear()
        return PartyBoxGattCommandProcessor.processCommand(btDevice, receivedCommand).first
    }

    companion object {
        private val TAG = "ReqLeAudioStatusCommand"

        /**
         * Checks only the command ID, so a payload of any length passes.
         */
        fun ackRspLeAudioCommand(command: IGeneralCommand): Boolean {
            return 0xE5.toByte() == command.commandID
        }
    }
}
