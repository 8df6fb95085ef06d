/*
 * Sends request ID -79 with an empty payload and waits for reply ID -77. A valid reply sets the
 * device's isMuted flag from the first payload byte. The flow is the same check-then-clear used by
 * the sibling commands: type check, ID and payload check, store, then empty responseCommandIDs.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class ReqPlaytimeBoostCommand: GeneralGattCommand() {

    companion object {
        private const val TAG = "ReqPlaytimeBoostCommand"
    }

    init {
        // The IDs are written as signed byte literals; as unsigned bytes, -79 is 0xB1 and -77 is
        // 0xB3.
        commandID = (-79).toByte()
        responseCommandIDs.add((-77).toByte())
        payload = byteArrayOf()
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (device !is PortableBTDevice) {
            return false
        }

        val commandPayload = receivedCommand.payload
        Logger.d(TAG,"play time boost status received: " + commandPayload)
        // This literal must match the reply ID registered in init, or every reply would be
        // rejected.
        if (receivedCommand.commandID.toByte() != (-77).toByte() || Tools.isNullOrEmpty(
                commandPayload
            )
        ) {
            Logger.d(TAG,"onNotify() >>> illegal")
            return false
        }

        // The comparison is signed, so a first byte of 0 or of 0x80 and above sets isMuted to
        // false.
        commandPayload?.let { cp ->
            device.isMuted = cp[0] > 0
        }
        responseCommandIDs.clear()
        Logger.d(TAG, "onNotify() >>> success == play time boost status: ${device.isMuted}")

        return true
    }
}
