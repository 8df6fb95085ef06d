/*
 * Sets the sensitivity of one microphone through the device-info command. The caller picks which
 * mic by passing its sub-command byte. On a successful reply, the value is stored in the matching
 * sensitivity field of the device.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class SetMicSensitivityCommand(
    private val subCommand: Byte,
    private val value: Int
) : SetDevInfoCommand(assemblePayload(subCommand, value)) {

    companion object {
        private const val TAG = "SetMicSensitivityCommand"

        private fun assemblePayload(subCommand: Byte, value: Int): ByteArray {
            // value is cut to a Byte. For example, 300 is sent as 44, while the full Int is what
            // gets cached.
            val tempPayload = Tools.appendSubCommand(byteArrayOf(), subCommand, value.toByte())
            Logger.i(TAG, "assemblePayload() >>> ${HexUtil.byte2HexStr(tempPayload)}")
            return tempPayload
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {

        // The parent handles the reply for any device type. Local state is updated only for a
        // PartyBoxBTDevice.
        val result = super.onNotify(device, receivedCommand)

        if (result && device is PartyBoxBTDevice) {
            // 96: mic 1, 97: mic 2
            when (subCommand) {
                // Any sub-command other than the two mic constants is still sent, but nothing is
                // cached for it.
                GattPacketFormat.MIC_1_SENSITIVITY -> device.mic1Sensitivity = value
                GattPacketFormat.MIC_2_SENSITIVITY -> device.mic2Sensitivity = value
            }
        }

        return result
    }
}
