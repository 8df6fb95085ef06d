/*
 * Sends command 0x31 with a one-byte device index as its payload. onNotify returns true for every
 * notification and checks neither the device nor the reply.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class IdentifyDeviceCommand(var devIndex:Int) : GeneralGattCommand() {

    companion object {
        private const val TAG: String = "SetPlaytimeBoostCommand"
    }

    init {
        commandID = 0x31
        // toByte keeps only the low byte of devIndex.
        payload = byteArrayOf(devIndex.toByte())
        Logger.info(TAG, "IdentifyDeviceCommand() >>> payload: ${payload.contentToString()}")
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        return true
    }
}
