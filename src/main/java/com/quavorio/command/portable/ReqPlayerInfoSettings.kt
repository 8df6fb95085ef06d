/*
 * Asks a portable device for its player settings status with an empty payload, and accepts a reply
 * only if it has the matching ID and a non-empty payload. On acceptance it empties
 * responseCommandIDs and returns true. The payload is neither parsed nor stored, and the log line
 * shows the device's isMuted value as it already stands.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class ReqPlayerInfoSettings : GeneralGattCommand() {

    companion object {
        private const val TAG = "ReqPlayerInfoSettings"
    }

    init {
        commandID = PortablePacketFormat.REQ_PLAYER_SETTINGS_STATUS
        responseCommandIDs.add(PortablePacketFormat.RET_PLAYER_SETTINGS_STATUS)
        payload = byteArrayOf()
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (device !is PortableBTDevice) {
            return false
        }

        val commandPayload = receivedCommand.payload
        Logger.d(TAG,"player info settings data received: " + commandPayload)
        // Either a wrong ID or a null or empty payload rejects the reply. The received ID is
        // converted to Byte before being compared with the byte constant.
        if (receivedCommand.commandID.toByte() != PortablePacketFormat.RET_PLAYER_SETTINGS_STATUS || Tools.isNullOrEmpty(
                commandPayload
            )
        ) {
            Logger.d(TAG,"onNotify() >>> illegal")
            return false
        }

        // Cleared only on an accepted reply, so a rejected one keeps the request waiting for its
        // expected ID.
        responseCommandIDs.clear()
        Logger.d(TAG, "onNotify() >>> success == player info data settings: ${device.isMuted}")

        return true
    }
}
