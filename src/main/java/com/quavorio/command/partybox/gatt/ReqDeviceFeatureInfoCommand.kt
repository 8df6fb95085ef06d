package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

/**
 * Requests device feature info and expects a 0xA2 reply.
 */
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

        // The check below is looser than the ID alone.
        if (!ackDeviceFeatureInfo(receivedCommand)) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        responseCommandIDs.clear()
        return PartyBoxGattCommandProcessor.processCommand(btDevice, receivedCommand).first
    }

    companion object {
        private const val TAG = "ReqDeviceFeatureInfoCommand"

        /**
         * Either condition is enough: a payload of 3 or more bytes passes under any command ID,
         * and 0xA2 passes even with no payload.
         */
        fun ackDeviceFeatureInfo(command: IGeneralCommand): Boolean {
            return ((command.payload?.size ?: 0) > 2)
                    || (0xA2.toByte() == command.commandID)
        }
    }
}
