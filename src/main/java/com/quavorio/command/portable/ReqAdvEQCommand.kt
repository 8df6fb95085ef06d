/*
 * Requests advanced EQ data with command 0x98 through the long big-endian GATT command base and
 * waits for reply 0x99. onNotify logs the reply and refuses non-portable devices and other IDs. It
 * then clears the awaited IDs and returns CommandResultHandler's result.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommandLongBE
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import com.quavorio.util.HexUtils

class ReqAdvEQCommand : GeneralGattCommandLongBE {
    companion object {
        private const val TAG = "ReqUserEQCommand"
    }

    constructor() {
        // -(104-256) is 152 (0x98). The awaited reply -(103-256) is 153 (0x99), the ID that
        // onNotify checks.
        commandID = (-(104-256)).toByte()

        responseCommandIDs.add((-(103-256)).toByte())

        payload = byteArrayOf()
    }


    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {

        if (device !is PortableBTDevice) {
            return false
        }
        val dataStr = receivedCommand.dataHexString()
        val cs = HexUtils.bytesToCharArray(receivedCommand.data())
        val p = receivedCommand.payload
        Logger.info(TAG, "onNotify: == $dataStr == ${cs} == ${p}")
        val payload = receivedCommand.payload
        // Only the ID is tested, so a reply with an empty payload still goes on to
        // CommandResultHandler.
        if (0x99.toByte() != receivedCommand.commandID.toByte()) {
            Logger.info(TAG, "onNotify() >>> illegal")
            return false
        }

        responseCommandIDs.clear()
        Logger.info(TAG, "onNotify() >>> success")
        return CommandResultHandler.handleResult(device, receivedCommand)
    }
}
