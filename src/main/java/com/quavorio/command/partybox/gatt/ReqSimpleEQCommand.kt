/*
 * Defines a GATT request with command ID 0x91 and a null payload that waits up to 10000 ms for a
 * 0x92 reply, and passes each accepted reply to PartyBoxGattCommandProcessor, returning the first
 * element of its result.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

class ReqSimpleEQCommand : GeneralGattCommand() {
    companion object {
        private const val TAG = "ReqSimpleEQCommand"
        const val TIMEOUT_MILLS = 10000L
    }

    init {
        commandID =
            0x91.toByte()
        payload = null
        responseCommandIDs.add(0x92.toByte())
    }

    /**
     * Replaces the request timeout with TIMEOUT_MILLS, which is 10000 ms, or 10 seconds.
     */
    override fun getRequestTimeoutMills(): Long = TIMEOUT_MILLS

    /**
     * @param device The Bluetooth device that received the command.
     * @param receivedCommand The received GeneralCommand.
     * @return true if the received command belongs the one of the awaited responses, false otherwise.
     */
    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }

        Logger.d(TAG, "onNotify: ${receivedCommand.dataHexString()}")

        val safePayload = receivedCommand.payload
        // Unlike the screen display and sleep mode requests, this check accepts any non-null
        // payload, an empty one included.
        val isAcked = (0x92.toByte() == receivedCommand.commandID) && safePayload != null
        if (!isAcked) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        // The awaited reply IDs are cleared only once a valid 0x92 reply has arrived.
        responseCommandIDs.clear()
        Logger.d(TAG, "onNotify() >>> success (delegate to processor)")
        return PartyBoxGattCommandProcessor.processCommand(device, receivedCommand).first
    }


}
