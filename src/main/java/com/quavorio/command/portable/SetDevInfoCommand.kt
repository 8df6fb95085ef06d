/*
 * Writes device information with command 0x15. The caller's bytes are sent behind a leading zero
 * byte. The command expects a reply under command ID 0 that echoes 0x15 followed by a zero status
 * byte. When that reply arrives, onNotify clears responseCommandIDs and reports success. The class
 * is open, so it can be subclassed.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.log.Logger

open class SetDevInfoCommand(contentBytes: ByteArray) : GeneralGattCommand() {

    companion object {
        private const val TAG = "SetDevInfoCommand"
    }

    init {
        commandID = 0x15.toByte()
        responseCommandIDs.apply {
            add(0.toByte())
        }

        // For contentBytes [0x0A, 0x0B] the payload becomes [0x00, 0x0A, 0x0B].
        val payload: ByteArray = ByteArray(contentBytes.size + 1)

        payload[0] = 0.toByte()

        System.arraycopy(contentBytes, 0, payload, 1, contentBytes.size)

        this.payload = payload
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PortableBTDevice) {
            return false
        }
        Logger.d(TAG, "onNotify:" + receivedCommand.dataHexString())
        receivedCommand.payload?.let { retSubCmd ->
            return if (0.toByte() == receivedCommand.commandID) {
                if (retSubCmd.size >= 2) {
                    // The first byte must echo this command's ID 0x15, and the second byte must be
                    // 0 for success.
                    if (0x15 == retSubCmd[0].toInt() && 0.toByte() == retSubCmd[1]) {
                        Logger.d(TAG, "onNotify() >>> success")
                        // Clearing the set means no further replies match this command.
                        responseCommandIDs.clear()
                        return true
                    }
                }
                Logger.d(TAG, "onNotify() >>> illegal")
                false
            } else {
                Logger.d(TAG, "onNotify() >>> illegal")
                false
            }
        }
        // Reached only when the reply payload is null.
        Logger.d(TAG, "onNotify() >>> illegal")
        return false
    }

    override fun getRequestTimeoutMills(): Long {
        // Evaluates to 1500 ms.
        return 1500 / 15 * 15 // 1.5s
    }
}
