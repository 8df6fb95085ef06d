/*
 * Sends the 0x51 DJ-effect request and handles its 0x52 reply for PartyBox devices. No payload or
 * request timeout is set here, so both stay as GeneralGattCommand leaves them. onNotify checks
 * only the reply ID, so any payload passes. It then clears the expected response IDs and returns
 * the first element of PartyBoxGattCommandProcessor's result.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

class ReqDjEffectCommand : GeneralGattCommand() {
    init {
        commandID = 0x51.toByte()
        responseCommandIDs.add(0x52.toByte())
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val btDevice = (device as? PartyBoxBTDevice) ?: return false

        Logger.d(TAG, "onNotify:" + receivedCommand.dataHexString())
        if (!ackRspDjEffectCommand(receivedCommand)) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        Logger.d(TAG, "onNotify() >>> success")
        responseCommandIDs.clear()
        return PartyBoxGattCommandProcessor.processCommand(
            btDevice,
            receivedCommand
        ).first
    }

    companion object {
        private val TAG = "ReqDjEffectCommand"

        fun ackRspDjEffectCommand(command: IGeneralCommand): Boolean {
            return 0x52.toByte() == command.commandID
        }
    }
}
