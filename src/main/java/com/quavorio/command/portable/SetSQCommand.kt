/*
 * Sends the SQ status byte as command 0xAF and waits for response ID 0xB0. When a PortableBTDevice
 * answers with 0xB0, the first payload byte sets the device's isPaired flag. Every notification
 * from a PortableBTDevice clears the expected IDs.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class SetSQCommand(sqStatus: Byte): GeneralGattCommand() {
    companion object {
        private const val TAG = "SetSQCommand"
    }
    init {
        commandID = 0xAF.toByte()
        responseCommandIDs.add(0xB0.toByte())
        payload = byteArrayOf(sqStatus)
        Logger.d(TAG, "SetSQCommand() >>> payload: "+payload.contentToString())
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (device !is PortableBTDevice) {
            //只能作用于 PortableBTDevice 类型设备
            return false
        }
        Logger.d(TAG, "onNotify: " + receivedCommand.dataHexString())
        // Only 0xB0 replies update state. Any other ID falls through to return false.
        if (receivedCommand.commandID.toByte() == 0xb0.toByte()) {
            val msg =  receivedCommand.payload
            // Requires a payload of at least one byte. A signed value above 0, that is 0x01 to
            // 0x7F, means paired.
            val paired = msg!![0] > 0x00
            device.isPaired = paired
            Logger.d(TAG, "Auracast SQ received as $paired")
            responseCommandIDs.clear()
            return true
        }
        Logger.d(TAG, "onNotify() >>> success")
        responseCommandIDs.clear()
        return false
    }
}
