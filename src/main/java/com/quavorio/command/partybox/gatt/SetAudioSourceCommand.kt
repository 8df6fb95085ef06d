/*
 * Sets the device's audio source through the generic device-info command, then mirrors the choice
 * locally. The payload holds a single sub-command: AUDIO_SOURCE_TOKEN_ID with the source's value
 * narrowed to one byte. onNotify defers to SetDevInfoCommand for the reply check.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class SetAudioSourceCommand(
    val audioSource: AudioSource
) : SetDevInfoCommand(
    assemblePayload(audioSource)
) {
    companion object {
        private const val TAG = "SetAudioSourceCommand"

        private fun assemblePayload(audioSource: AudioSource): ByteArray {
            val payload = byteArrayOf()

            return Tools.appendSubCommand(
                payload,
                GattPacketFormat.AUDIO_SOURCE_TOKEN_ID,
                audioSource.value.toByte()
            ).also { p ->
                Logger.i(TAG, "assemblePayload() >>> ${HexUtil.byte2HexStr(p)}")
            }
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val result = super.onNotify(device, receivedCommand)
        // Local state changes only after the superclass reports success; devices that are not a
        // PartyBoxBTDevice are left untouched.
        if (result) {
            (device as? PartyBoxBTDevice)?.audioSource = this.audioSource
        }

        return result
    }
}
