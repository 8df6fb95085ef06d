/*
 * Builds a request that asks a portable device for one status item, and turns the matching reply
 * into the device's isConnectingBle flag. The init block fixes the outgoing ID, the one reply ID
 * it waits for and a two-byte payload. onNotify checks the reply, sets the flag from the first
 * payload byte and then empties responseCommandIDs.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class ReqMicStatusCommand(devIndex: Int) : GeneralGattCommand() {

    companion object {
        private const val TAG = "ReqMicStatusCommand"
    }

    init {
        commandID = PortablePacketFormat.REQ_DEV_INFO_TOKEN
        responseCommandIDs.add(PortablePacketFormat.RET_DEV_INFO)
        // A devIndex of -1 is sent as 0x00, and any other value is cut to its low byte, so 300
        // becomes 44. The second byte is 0x53 (83), from parsing "53" as hex.
        payload = byteArrayOf(if (devIndex == -1) 0x00 else devIndex.toByte(), "53".toInt(16).toByte())
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (device !is PortableBTDevice) {
            return false
        }

        val commandPayload = receivedCommand.payload
        Logger.d(TAG,"mic status received: " + commandPayload)
        if (receivedCommand.commandID.toByte() != PortablePacketFormat.RET_DEV_INFO || Tools.isNullOrEmpty(
                commandPayload
            )
        ) {
            Logger.d(TAG,"onNotify() >>> illegal")
            return false
        }

        // The payload is known to be non-empty here, so cp[0] exists. Byte comparison is signed:
        // 0x01..0x7F give true, while 0 and 0x80..0xFF give false.
        commandPayload?.let { cp ->
            device.isConnectingBle = cp[0] > 0
        }
        // Cleared only after a valid reply, so a rejected notification leaves the expected ID
        // registered.
        responseCommandIDs.clear()
        Logger.d(TAG, "onNotify() >>> success == mic status: ${device.isConnectingBle}")

        return true
    }
}
