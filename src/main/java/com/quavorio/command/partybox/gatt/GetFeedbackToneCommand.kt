/*
 * Requests the feedback-tone state with command 0xF1 and expects a 0xF2 reply with a non-empty
 * payload. A matching reply goes to PartyBoxGattCommandProcessor, and the first element of its
 * result becomes the notify result. So the processor, not this class, decides whether the reply's
 * contents are accepted.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger

class GetFeedbackToneCommand : GeneralGattCommand() {

    init {
        this.commandID = 0xF1.toByte()
        this.responseCommandIDs.add(0xF2.toByte())
    }

    companion object {

        private const val TAG = "GetFeedbackToneCommand"

        /**
         * Checks only the command ID and that the payload is not null or empty. The payload's
         * contents are left to the processor.
         */
        fun IGeneralCommand.ackFeedBackToneCommand(): Boolean {
            val resp = this.payload
            return 0xF2.toByte() == this.commandID && !Tools.isNullOrEmpty(resp)
        }
    }

    /**
     * Dynamically specify the timeout period for command request, unit：ms
     */
    override fun getRequestTimeoutMills(): Long {
        return 6 * 1000
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }
        Logger.d(
            TAG, String.format(
                "onNotify:%s",
                receivedCommand.dataHexString()
            )
        )
        if (!receivedCommand.ackFeedBackToneCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }
        Logger.d(TAG, "onNotify() >>> success")
        // The expected IDs are cleared before processing, so the 0xF2 expectation is dropped even
        // if the processor then returns false.
        this.responseCommandIDs.clear()
        return PartyBoxGattCommandProcessor.processCommand(device, receivedCommand).first
    }
}
