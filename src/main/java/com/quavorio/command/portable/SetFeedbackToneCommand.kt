/*
 * Builds a one-byte GATT command with ID 0x67 that switches the feedback tone on or off. When a
 * 0x67 notification arrives from a PartyBoxBTDevice, it writes the sent byte into the device's
 * isFeedbackToneOn flag. It never reads the received payload.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class SetFeedbackToneCommand constructor(feedbackTone: Boolean) : GeneralGattCommand() {
    companion object {
        private const val TAG = "SetFeedbackToneCommand"
    }

    init {
        commandID = 0x67.toByte()
        // true is sent as 0x01 and false as 0x00, and onNotify later reads this same byte back.
        payload = byteArrayOf(if (feedbackTone) 0x01 else 0x00)
    }

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: ReceivedCommand
    ): Boolean {
        // Only PartyBoxBTDevice is handled; false leaves the notification unconsumed.
        if (device !is PartyBoxBTDevice) {
            return false
        }
        Logger.d(TAG, "onNotify:" + receivedCommand.dataHexString())
        // A notification with any other ID is logged and rejected.
        if (receivedCommand.commandID.toByte() != 0x67.toByte()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        } else {
            // the device state follows the value this command sent
            payload?.let {
                device.isFeedbackToneOn = it[0] > 0x00
            }
            return true
        }
    }
}
