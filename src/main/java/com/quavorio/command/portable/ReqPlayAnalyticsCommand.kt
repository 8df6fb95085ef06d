/*
 * Requests play analytics data from a portable device and passes a qualifying reply to the shared
 * CommandResultHandler, returning the handler's result. Unlike its sibling commands, init
 * registers no expected reply ID, so onNotify does all the filtering itself.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class ReqPlayAnalyticsCommand : GeneralGattCommand() {
    companion object {
        private const val TAG = "ReqPlayAnalyticsCommand"
    }

    init {
        commandID = PortablePacketFormat.REQ_PLAY_ANALYTICS_DATA_BR_EDR
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        Logger.d(TAG, "ReqPlayAnalyticsCommand onNotify")
        if (device !is PortableBTDevice) {
            return false
        }
        Logger.d(TAG,
            " ReqPlayAnalyticsCommand onNotify ${receivedCommand.payload} == ${receivedCommand.commandID}")
        if (PortablePacketFormat.RET_PLAY_ANALYTICS_DATA_BR_EDR == receivedCommand.commandID.toByte()) {
           // getOrNull gives null for a null or empty payload, so such payloads fail the zero test
           // below instead of throwing.
           val first = receivedCommand.payload?.getOrNull(0)
            // Only a first byte of exactly 0 is accepted. Any other value, or a wrong ID, falls
            // through to false and leaves responseCommandIDs untouched.
            if (first == 0.toByte()) {
                Logger.d(TAG,"ReqPlayAnalyticsCommand REQ_PLAY_ANALYTICS_DATA_BR_EDR")
                responseCommandIDs.clear()
                return CommandResultHandler.handler.handleResult(device, receivedCommand)
            }
        }
        return false
    }

}
