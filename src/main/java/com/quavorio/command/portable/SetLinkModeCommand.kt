/*
 * Sets the device's link mode with command 0x6a, using a one-byte payload taken from
 * EnumSetLinkMode. A reply counts as an acknowledgement when it comes under command ID 0 and its
 * payload starts with 0x6a followed by 0. The companion's ackSetLinkModeCommand extension performs
 * that check, and because it is public it can be called on any IGeneralCommand.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.log.Logger

class SetLinkModeCommand(mode: EnumSetLinkMode) : GeneralGattCommand() {

    companion object {

        /**
         * Returns false when the payload is null or shorter than two bytes.
         */
        fun IGeneralCommand.ackSetLinkModeCommand(): Boolean {
            var response: Boolean = false
            this.payload?.let { retSubCmd ->
                response = 0.toByte() == this.commandID && (retSubCmd.size >= 2 && 0x6a == retSubCmd[0].toInt() && 0.toByte() == retSubCmd[1])
            }
            return response
        }

        private const val TAG = "SetLinkModeCommand"
    }

    init {
        commandID = 0x6a.toByte()

        responseCommandIDs.apply {
            add(0.toByte())
        }
        // For example, AURACAST sends [0x02].
        this.payload = byteArrayOf(mode.value)
        Logger.d(TAG, "construct: ${mode.value}")
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PortableBTDevice) {
            return false
        }
        Logger.d(TAG, "onNotify: " + receivedCommand.dataHexString())

        if (receivedCommand.ackSetLinkModeCommand()) {
            Logger.d(TAG, "onNotify() >>> success")
            // Clearing the set means no further replies match once success is seen.
            responseCommandIDs.clear()
            return true
        } else {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }
    }

    override fun getRequestTimeoutMills(): Long {
        // Evaluates to 1500 ms.
        return 1500 / 15 * 15 // 1.5s
    }
}
