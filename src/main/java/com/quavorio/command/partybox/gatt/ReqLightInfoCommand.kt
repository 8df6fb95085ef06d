/*
 * Requests light info with command 0x31 and handles the 0x32 reply for PartyBox devices. A
 * matching reply clears the expected response IDs and goes to PartyBoxGattCommandProcessor, and
 * onNotify returns the first element of its result. No payload or timeout is set here.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

class ReqLightInfoCommand : GeneralGattCommand() {

    init {
        commandID = 0x31.toByte()
        responseCommandIDs.add(0x32.toByte())
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val btDevice = (device as? PartyBoxBTDevice) ?: return false

        Logger.d(TAG, "onNotify:" + receivedCommand.dataHexString())
        if (!ackRspLightInfoCommand(receivedCommand)) {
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
        private const val TAG = "ReqLightInfoCommand"

        fun ackRspLightInfoCommand(command: IGeneralCommand): Boolean {
            return 0x32.toByte() == command.commandID
        }

        /**
         * onNotify does not use this check, so a 0x34 reply still fails this command's own 0x32
         * test.
         */
        fun ackRspLightInActivePattern(command: IGeneralCommand): Boolean {
            return 0x34.toByte() == command.commandID
        }
    }
}
