/*
 * Builds a GATT command with ID 1 and a two-byte payload, the given byte followed by zero, and
 * waits for a reply with ID 0. A reply is judged only by its ID and a non-null payload, and its
 * content is never read. On acceptance the expected reply IDs are cleared and true is returned.
 */
package com.quavorio.command.analytics

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class CleanOneAnalyticsCommand(command: Byte) : GeneralGattCommand() {
    companion object {
        const val TAG = "CleanOneAnalyticsCommand"
    }

    init {
        commandID = 1
        responseCommandIDs.add(0)
        payload = byteArrayOf(command, 0)
        Logger.i(TAG, "payload[${HexUtil.byte2HexStr(payload)}]")
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")

        if (receivedCommand.payload == null || receivedCommand.commandID != 0.toByte()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        Logger.d(TAG, "onNotify() >>> success")

        responseCommandIDs.clear()
        return true
    }
}
