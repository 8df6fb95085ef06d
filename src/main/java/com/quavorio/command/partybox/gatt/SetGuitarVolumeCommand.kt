/*
 * Sets the guitar volume through SetDevInfoCommand, whose payload is a single GUITAR_VOLUME sub
 * command appended to an empty array. The sent volume is cached on the device only after the
 * parent accepts the reply.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class SetGuitarVolumeCommand (
    private val volume: Int
) : SetDevInfoCommand(assemblePayload(volume)) {

    companion object {
        private const val TAG = "SetGuitarVolumeCommand"

        private fun assemblePayload(volume: Int): ByteArray {
            // volume.toByte keeps only the low eight bits of the value.
            val commandPayload = Tools.appendSubCommand(
                ByteArray(0),
                GattPacketFormat.GUITAR_VOLUME,
                volume.toByte()
            )
            Logger.i(TAG, "assemblePayload() >>> ${HexUtil.byte2HexStr(commandPayload)}")
            return commandPayload
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        var result = super.onNotify(device, receivedCommand)

        // A non-PartyBox device still receives the parent's result; only the cache write is
        // skipped.
        if (result && device is PartyBoxBTDevice) {
            device.guitarVolume = volume
        }

        return result
    }
}
