/*
 * Sends command 0x93, and no payload is set here. It accepts reply 0x94 only when the first
 * payload byte is 0. In that case it clears the awaited IDs and CommandResultHandler decides the
 * result. Every other reply returns false, including one with a null or empty payload.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class ReqDeviceAnalyticsCommand : GeneralGattCommand() {
    companion object {
        private const val TAG: String = "ReqDeviceAnalyticsCommand"
    }

    init {
        // -(109-256) is 147 (0x93). No reply ID is added to responseCommandIDs here, unlike the
        // other request commands.
        commandID = (-(109-256)).toByte()
    }

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: ReceivedCommand
    ): Boolean {
        Logger.info(TAG, "ReqDeviceAnalyticsCommand onNotify")
        if (device !is PortableBTDevice) {
            return false
        }
        val payload = receivedCommand.payload
        val commandId = receivedCommand.commandID
        Logger.info(TAG, " ReqDeviceAnalyticsCommand onNotify $payload == $commandId")
        if (receivedCommand.commandID.toByte() != (-(108-256)).toByte()) {
            return false
        }

        receivedCommand.payload?.let {
            // getOrNull gives null for an empty payload, which then fails the zero test.
            val retAnalyticsData = it.getOrNull(0)
            if (retAnalyticsData == 0.toByte()) {
                Logger.info(TAG, "ReqDeviceAnalyticsCommand RET_ANALYTICS_DATA_BR_EDR")
                responseCommandIDs.clear()
                return CommandResultHandler.handleResult(device, receivedCommand)
            }
        }
        return false
    }
}
