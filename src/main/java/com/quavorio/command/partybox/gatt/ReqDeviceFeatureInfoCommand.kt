/*
 * Asks for device feature info with command 0xA1 and a null payload, and reports a 6000 ms request
 * timeout. onNotify returns false if the device is not a PartyBoxBTDevice. Otherwise it checks the
 * reply ID through ackDeviceFeatureInfo, clears the pending response IDs and returns the first
 * element of PartyBoxGattCommandProcessor.processCommand's result. Unlike ReqDevInfoCommand, this
 * command does not check the reply's payload length.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

class ReqDeviceFeatureInfoCommand : GeneralGattCommand() {

    init {
        commandID = 0xA1.toByte()
        payload = null
        responseCommandIDs.add(0xA2.toByte())
    }

    override fun getRequestTimeoutMills(): Long {
        return 6000L
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val btDevice: PartyBoxBTDevice = (device as? PartyBoxBTDevice) ?: return false
        Logger.d(TAG, "onNotify() >>> ${receivedCommand.dataHexString()}")

        // The check below matches the reply command ID.
        if (!ackDeviceFeatureInfo(receivedCommand)) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        // Cleared only after the ID check passes, so a rejected reply leaves 0xA2 in the list.
        responseCommandIDs.clear()
        return PartyBoxGattCommandProcessor.processCommand(btDevice, receivedCommand).first
    }

    companion object {
        private const val TAG = "ReqDeviceFeatureInfoCommand"

        /**
         * Only a 0xA2 reply passes; 0xA2 passes even with no payload.
         */
        fun ackDeviceFeatureInfo(command: IGeneralCommand): Boolean {
            return (0xA2.toByte() == command.commandID)
        }
    }
}
