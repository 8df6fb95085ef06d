/*
 * Sets the knob menu reset time through SetDevInfoCommand with a single KNOB_MENU_RESET_TIME sub
 * command. The value is cached on the device only after the parent accepts the reply.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class SetKnobMenuResetTimeCommand(
    private val resetTime: Int
) : SetDevInfoCommand(assemblePayload(resetTime)) {

    companion object {
        private const val TAG = "SetKnobMenuResetTimeCommand"

        private fun assemblePayload(resetTime: Int): ByteArray {
            // resetTime is cut to one byte, so only 0..255 is sent unchanged.
            val commandPayload = Tools.appendSubCommand(
                ByteArray(0),
                GattPacketFormat.KNOB_MENU_RESET_TIME,
                resetTime.toByte()
            )
            Logger.i(TAG, "assemblePayload() >>> ${HexUtil.byte2HexStr(commandPayload)}")
            return commandPayload
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val result = super.onNotify(device, receivedCommand)

        // A non-PartyBox device gets the parent's result, but nothing is cached.
        if (result && device is PartyBoxBTDevice) {
            device.knobMenuResetTime = resetTime
        }

        return result
    }
}
