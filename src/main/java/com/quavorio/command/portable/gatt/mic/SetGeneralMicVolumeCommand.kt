/*
 * Sends one volume value under command 0xD3 and handles the 0xD2 reply exactly as the other mic
 * commands do.
 */
package com.quavorio.command.portable.gatt.mic

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.portable.CommandResultHandler
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class SetGeneralMicVolumeCommand(volume: Int) :GeneralGattCommand(){
    init {
        commandID = 0xD3.toByte()
        // Second byte 5 distinguishes this from effect (7) and bass/treble/echo (0x12). Volume is
        // truncated to one byte, so 260 is sent as 4.
        payload = byteArrayOf(0, 5, 1, volume.toByte())
        responseCommandIDs.add(0xD2.toByte())
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (receivedCommand.commandID!!.toByte() == 0xD2.toByte()) {
            responseCommandIDs.clear()
            return CommandResultHandler.handleGeneralMicInfo(device as PortableBTDevice, receivedCommand)
        }
        return false
    }
}
