/*
 * Builds a device-info command whose three-byte payload carries the requested audio channel and
 * logs it in hex. Once the superclass accepts the notification, it records that channel on the
 * connected PartyBox device and the opposite channel on the optional secondary device.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class SetPrimaryChannelCommand(
    private val channel: AudioChannel,
    private val secondaryDevice: PartyBoxDevice?
): SetDevInfoCommand(assemblePayload(channel)) {

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: IGeneralCommand
    ): Boolean {
        // Local channels change only when the superclass returns true for a PartyBoxBTDevice;
        // otherwise neither device is touched and the superclass result is returned.
        var result = super.onNotify(device, receivedCommand).also {
            if (it && device is PartyBoxBTDevice) {
                device.apply {
                    audioChannel = channel
                }
                // Skipped when secondaryDevice or its bleDevice is null.
                secondaryDevice?.bleDevice?.audioChannel = channel.opposite()
            }
        }
        return result
    }

    companion object {

        private const val TAG = "SetChannelCommand"

        private fun assemblePayload(channel: AudioChannel): ByteArray {
            return byteArrayOf(
                0x35.toByte(),
                0x01.toByte(),
                channel.value.toByte()
            ).also {
                Logger.i(TAG, "assemblePayload() >>> ${HexUtil.byte2HexStr(it)}")
            }
        }
    }
}
