/*
 * Renames a portable V2 device and, once the device acks the rename with success, stores the new
 * name on the device object. The payload is built once in init. onNotify accepts only the matching
 * ack and then stops waiting.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.log.Logger

/**
 * Renames a portable V2 device: SET_DEV_INFO (0x15) with device index | 0xC1 | length | UTF-8 name.
 * The device acks with 0x00 | 0x15 | status.
 */
class SetDeviceNameCommand(deviceIndex: Int, private val name: String) : GeneralGattCommand() {

    init {
        commandID = PortablePacketFormat.SET_DEV_INFO
        responseCommandIDs.add(PortablePacketFormat.DEV_ACK)
        val nameBytes = name.toByteArray(Charsets.UTF_8)
        // The length byte is the UTF-8 byte count, not the character count: "Café" is 4 characters
        // but 5 bytes. toByte keeps only the low 8 bits of a larger count.
        payload = byteArrayOf(deviceIndex.toByte(), 0xC1.toByte(), nameBytes.size.toByte()) + nameBytes
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val ret = receivedCommand.payload
        // A rejected ack leaves DEV_ACK awaited, so a later ack for 0x15 can still complete the
        // command.
        if (receivedCommand.commandID != PortablePacketFormat.DEV_ACK || ret == null || ret.size < 2 ||
            ret[0] != PortablePacketFormat.SET_DEV_INFO || ret[1] != PortablePacketFormat.STATUS_CODE_SUCCESS
        ) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }
        responseCommandIDs.clear()
        device.deviceName = name
        return true
    }

    companion object {
        private const val TAG = "SetDeviceNameCommand"
    }
}
