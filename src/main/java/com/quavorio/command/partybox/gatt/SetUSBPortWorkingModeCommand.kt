/*
 * Sends the USB port working mode as a device-info sub-command built by Tools.appendSubCommand and
 * logs the bytes as hex. After the parent SetDevInfoCommand accepts the reply, it caches the mode
 * on a PartyBox device.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class SetUSBPortWorkingModeCommand(private val value: Int) :
    SetDevInfoCommand(assemblePayload(value)) {

    companion object {
        private const val TAG = "SetUSBPortWorkingModeCommand"
        private fun assemblePayload(value: Int): ByteArray {
            // value keeps only its low 8 bits.
            val ret: ByteArray = Tools.appendSubCommand(
                byteArrayOf(),
                GattPacketFormat.USB_PORT_WORKING_MODE,
                value.toByte()
            )
            Logger.i(TAG, "assemblePayload() >>> ${HexUtil.byte2HexStr(ret)}")
            return ret;
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val onNotify = super.onNotify(device, receivedCommand)
        if (onNotify && device is PartyBoxBTDevice) {
            // The cache keeps the full Int even though only its low 8 bits were sent.
            device.usbPortWorkingMode = value
        }
        // Passes on the parent's result even for a non-PartyBox device, where nothing is cached.
        return onNotify
    }
}
