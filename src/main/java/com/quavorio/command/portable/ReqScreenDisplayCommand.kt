/*
 * Sends request ID -73 with an empty payload and expects reply ID -72. An accepted reply goes to
 * CommandResultHandler, and its result is returned. Unlike the sibling commands, each rejection
 * reason is logged on its own: wrong device type, wrong ID or empty payload.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class ReqScreenDisplayCommand : GeneralGattCommand() {

    companion object {
        private const val TAG = "ReqScreenDisplayCommand"
    }

    init {
        commandID = (-73).toByte()
        responseCommandIDs.add((-72).toByte())
        payload = byteArrayOf()
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (device !is PortableBTDevice) {
            Logger.d(TAG,"onNotify() >>> device is not PortableBTDevice")
            return false
        }
        Logger.d(TAG,"screen display data received: command=${receivedCommand.commandID}, payload=${receivedCommand.payload}")
        // The ID is checked before the payload, so a notification with the wrong ID is rejected
        // even if it carries data.
        if (receivedCommand.commandID.toByte() != (-72).toByte()) {
            Logger.d(TAG,"onNotify() >>> incorrect command ID")
            return false
        }
        if (Tools.isNullOrEmpty(receivedCommand.payload)) {
            Logger.d(TAG,"onNotify() >>> payload is null or empty")
            return false
        }

        // Cleared before the handler call, so the expected ID is gone even when handleResult
        // returns false.
        responseCommandIDs.clear()
        Logger.d(TAG, "onNotify() >>> success")

        return CommandResultHandler.handler.handleResult(device,receivedCommand)
    }
}
