/*
 * Sends command 0xC4 with a one-byte flag that starts or stops the wireless microphone OTA. It
 * accepts a reply with command ID 0x00 whose payload echoes 0xC4 followed by status 0x00. On
 * success it clears the registered reply IDs, and it overrides the request timeout to 6000 ms.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

open class WirelessMicOTACommand(start: Boolean) : GeneralGattCommand() {

    init {
        commandID = 0xC4.toByte()
        responseCommandIDs.add(0x00)
        // Payload is exactly one byte: 0x01 when start is true, 0x00 when it is false.
        payload = byteArrayOf(
            if (start) 0x01.toByte()
            else 0x00.toByte()
        )
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }
        val payload = receivedCommand.payload
        // A null or empty reply is logged and rejected before its bytes are indexed.
        if (payload == null || payload.size == 0) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }
        // size > 1 ensures payload[1] exists; a one-byte reply [0xC4] is rejected, and so is
        // [0xC4, 0x01].
        return if (receivedCommand.commandID == 0x00.toByte()
            && payload.size > 1
            && payload[0] == 0xC4.toByte()
            && payload[1] == 0x00.toByte()
        ) {
            responseCommandIDs.clear()
            Logger.d(TAG, "onNotify() >>> success")
            true
        } else {
            false
        }
    }

    override fun getRequestTimeoutMills(): Long {
        return 6000
    }

    companion object {
        /**
         * Log lines from this class appear under "MicOTACommand", not the class name.
         */
        private const val TAG = "MicOTACommand"
    }
}
