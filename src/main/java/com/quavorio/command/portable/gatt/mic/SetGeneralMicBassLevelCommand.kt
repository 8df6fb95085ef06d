/*
 * Sends command 0xD3 carrying three tone values. It expects the same 0xD2 mic-info reply that
 * ReqGeneralMicInfoCommand expects and passes that reply to
 * CommandResultHandler.handleGeneralMicInfo.
 */
package com.quavorio.command.portable.gatt.mic

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.portable.CommandResultHandler
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class SetGeneralMicBassLevelCommand(bass: Int, treble: Int, echo: Int) : GeneralGattCommand() {
    init {
        commandID = 0xD3.toByte()
        // The third byte equals the number of values that follow (3 here, 1 in the effect and
        // volume commands). toByte keeps only the low byte of each Int, so 300 becomes 44 and -1
        // becomes 0xFF.
        payload = byteArrayOf(0, 0x12, 3, bass.toByte(), treble.toByte(), echo.toByte())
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
