/*
 * Sets the playtime boost status through the device-info command under the PLAYTIME_BOOST
 * sub-command. On an acknowledged reply, it caches that status on the device.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class SetPlayTimeBoostStatusCommand(
    private val status: Int
) : SetDevInfoCommand(assemblePayload(status)) {

    companion object {
        private const val TAG = "SetPlayTimeBoostStatusCommand"

        private fun assemblePayload(status: Int): ByteArray {
            // status is cut to one byte. For example, 256 would be sent as 0, while the full Int
            // is cached.
            val tempPayload = Tools.appendSubCommand(byteArrayOf(), GattPacketFormat.PLAYTIME_BOOST, status.toByte())
            Logger.i(TAG, "assemblePayload() >>> ${HexUtil.byte2HexStr(tempPayload)}")
            return tempPayload
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {

        // Whatever the parent returns is passed back unchanged, and this method only adds the
        // device update on success.
        val result = super.onNotify(device, receivedCommand)

        if (result && device is PartyBoxBTDevice) {
            // Stored only when result is true and the device is a PartyBoxBTDevice. Any other
            // device is left unchanged.
            device.playtimeBoost = status
        }

        return result
    }
}
