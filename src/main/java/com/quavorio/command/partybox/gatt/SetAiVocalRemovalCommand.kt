/*
 * Sends a device-info set command carrying a single AI vocal removal sub-command: the switch
 * status when one is given, otherwise the volume. After the parent's onNotify accepts the reply,
 * the value that was sent is copied onto the PartyBoxBTDevice.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AiVocalRemovalStatus
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class SetAiVocalRemovalCommand(
    private val status: AiVocalRemovalStatus?,
    private val volume: Int?
) : SetDevInfoCommand(assemblePayload(status, volume)) {

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        var result = super.onNotify(device, receivedCommand)
        if (result && device is PartyBoxBTDevice) {
            status?.let {
                device.aiVocalRemovalSwitch = it.value
            }
            // The volume is stored only when no status was given, matching the payload, which
            // carries just one of the two.
            if (status == null) volume?.let {
                device.aiVocalRemovalValue = it
            }
        }
        return result
    }
    companion object {

        private fun assemblePayload(
            status: AiVocalRemovalStatus?,
            volume: Int?
        ): ByteArray {
            var payload = ByteArray(0)

            // With both arguments null, no branch matches and the payload stays empty.
            when {
                status != null -> {
                    payload = Tools.appendSubCommand(payload,
                        GattPacketFormat.AI_VOCAL_REMOVAL_SWITCH,
                        status.value.toByte()
                    )
                }

                // toByte keeps the low 8 bits, so a volume above 255 wraps.
                volume != null -> {
                    payload = Tools.appendSubCommand(payload,
                        GattPacketFormat.AI_VOCAL_REMOVAL_VALUE,
                        volume.toByte()
                    )
                }
            }
            Logger.i("SetAiVocalRemovalCommand", "assemblePayload() >>> " + HexUtil.byte2HexStr(payload))
            return payload
        }

    }

}
