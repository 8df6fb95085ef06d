/*
 * Builds a set-device-info packet with the new name as a DEVICE_NAME sub-command, and copies that
 * name into the device object once the superclass accepts the reply. The payload is built in the
 * companion because it must exist before the superclass constructor runs.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

/**
 * 设置设备名称
 *
 */
class SetDeviceNameCommand(private val name: String) :
    SetDevInfoCommand(assemblePayload(name)) {

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: IGeneralCommand
    ): Boolean {
        // deviceName changes only when the superclass reports success, so a rejected reply leaves
        // the cached name as it was.
        return if (super.onNotify(device, receivedCommand)) {
            device.deviceName = name
            true
        } else false
    }

    companion object {
        private const val TAG = "SetDeviceNameCommand"

        private fun assemblePayload(name: String): ByteArray {
            val payload =
                Tools.appendSubCommand(ByteArray(0), GattPacketFormat.DEVICE_NAME, name.toByteArray())
            Logger.i(TAG, "assemblePayload() >>> ${HexUtil.byte2HexStr(payload)}")
            return payload
        }
    }
}
