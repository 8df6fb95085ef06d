/*
 * Sets the pitch shifter level through the device-info command under the PITCH_SHIFTER_LEVEL
 * sub-command. When the parent accepts the reply, the level is cached on the device.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class SetPitchShifterLevelCommand(private val level: Int) :
    SetDevInfoCommand(assemblePayload(level)) {

    companion object {
        private const val TAG = "SetPitchShifterLevelCommand"

        private fun assemblePayload(level: Int): ByteArray {
            // Only the low 8 bits of level are sent. For example, 255 goes out as byte -1, while
            // the cached value stays 255.
            val tempPayload = Tools.appendSubCommand(byteArrayOf(), GattPacketFormat.PITCH_SHIFTER_LEVEL, level.toByte())
            Logger.i(TAG, "assemblePayload() >>> ${HexUtil.byte2HexStr(tempPayload)}")
            return tempPayload
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {

        // The result comes from the parent's reply handling. This override adds only the caching
        // step.
        val result = super.onNotify(device, receivedCommand)

        if (result && device is PartyBoxBTDevice) {
            // The device field is set only when the reply succeeded and the device is a
            // PartyBoxBTDevice.
            device.pitchShifterLevel = level
        }

        return result
    }
}
