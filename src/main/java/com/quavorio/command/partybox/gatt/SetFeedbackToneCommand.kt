/*
 * Sends command 0xF3 with one byte, 1 for on and 0 for off, to switch the feedback tone, then
 * waits for a 0xF2 reply. onNotify accepts only a PartyBox device and a 0xF2 reply with a
 * non-empty payload. It then hands the reply to PartyBoxGattCommandProcessor, whose verdict
 * becomes the result.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

open class SetFeedbackToneCommand(private val isOn: Boolean) :
    GeneralGattCommand() {

    companion object {
        private const val TAG = "SetFeedbackToneCommand"

        fun IGeneralCommand.ackSetFeedbackToneCommand(): Boolean {
            val payload = payload
            return (commandID == 0xF2.toByte()) && payload != null && payload.isNotEmpty()
        }
    }
    init {
        commandID = 0xF3.toByte()
        responseCommandIDs.add(0xF2.toByte())
        payload = byteArrayOf(if (isOn) 1 else 0)
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }
        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")

        if (!receivedCommand.ackSetFeedbackToneCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        Logger.d(TAG, "onNotify() >>> success")
        // The expected IDs are cleared before processing, so the command stops waiting for 0xF2
        // even if the processor then reports false.
        responseCommandIDs.clear()

        // The processor's first result decides the return value.
        return PartyBoxGattCommandProcessor.processCommand(device, receivedCommand).first
    }
}
