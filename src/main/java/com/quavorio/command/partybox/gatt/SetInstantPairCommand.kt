/*
 * Switches instant pairing through SetDevInfoCommand with a single INSTANT_PAIR sub command. After
 * an accepted reply, the device's isInstantPair flag mirrors the status that was sent.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.InstantPairStatus
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class SetInstantPairCommand(
    private val status: InstantPairStatus
) : SetDevInfoCommand(assemblePayload(status)) {

    companion object {
        private const val TAG = "SetInstantPairCommand"

        // Sub command 0x63 (instant pair) with one byte of status data
        private fun assemblePayload(status: InstantPairStatus): ByteArray {
            val commandPayload = Tools.appendSubCommand(
                ByteArray(0),
                GattPacketFormat.INSTANT_PAIR,
                status.value.toByte()
            )
            Logger.i(TAG, "assemblePayload() >>> ${HexUtil.byte2HexStr(commandPayload)}")
            return commandPayload
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        // Unlike the volume commands, a non-PartyBox device is rejected before the parent sees the
        // reply.
        if (device !is PartyBoxBTDevice) {
            return false
        }

        val result = super.onNotify(device, receivedCommand)
        Logger.i(TAG, "onNotify() >>> result:$result")

        if (result) {
            // The status is compared by value, so ON gives true and any other status gives false.
            device.isInstantPair = status.value == InstantPairStatus.ON.value
        }

        return result
    }
}
