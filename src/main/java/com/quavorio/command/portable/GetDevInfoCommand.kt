/*
 * Requests device information with command 0x11 and accepts replies that come back under command
 * 0x12. Each reply carries one field type in its second payload byte. The constructor fills
 * responseCommandIDs with the field types this request can match. onNotify checks an incoming
 * reply against that set, removes the type it matched and passes the reply to
 * PortableCommandProcessor, which parses it into the PortableBTDevice.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice

class GetDevInfoCommand : GeneralGattCommand() {

    init {
        commandID = 0x11.toByte()

        responseCommandIDs.apply {
            add(0xc1.toByte())
            add(0x42.toByte())
            add(0x43.toByte())
            add(0x44.toByte())
            add(0x46.toByte())
            add(0x47.toByte())
            add(0x48.toByte())
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PortableBTDevice) {
            return false
        }

        // A reply with a null payload is rejected before its command ID is checked.
        var retSubCmd = receivedCommand.payload ?: return false

        if (0x12.toByte() != receivedCommand.commandID) {
            return false
        }

        var found = false
        // Byte 0 holds the device index, which processDeviceInfoRes reads, so the field type is at
        // index 1; payloads of two bytes or fewer are not matched.
        retSubCmd.takeIf { it.size > 2 }?.let { cmdBytes ->
            val retCmdId = cmdBytes[1]
            for (it in responseCommandIDs) {
                if (retCmdId == it) {
                    // Once a type is removed, a second reply with the same type no longer matches
                    // this command.
                    responseCommandIDs.remove(retCmdId)
                    found = true
                    break
                }
            }

            if (found) {
                PortableCommandProcessor.processCommand(device, receivedCommand)
            }

            return found
        }

        return false
    }

    override fun getRequestTimeoutMills(): Long {
        // Evaluates to 1500 ms.
        return 1500 / 15 * 15 // 1.5s
    }

}
