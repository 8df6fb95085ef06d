/*
 * Requests device info with command 0x11 and a null payload, and accepts the 0x12 reply from a
 * PartyBox device. A valid reply clears the expected response IDs and goes to
 * PartyBoxGattCommandProcessor, and onNotify returns the first element of that result.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

class ReqDevInfoCommand : GeneralGattCommand() {

    init {
        commandID = 0x11.toByte()
        payload = null
        responseCommandIDs.add(0x12.toByte())
    }

    override val displaceSameInQueue: Boolean = true

    override fun getRequestTimeoutMills(): Long {
        return 6000L
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val btDevice = (device as? PartyBoxBTDevice) ?: return false

        Logger.d(TAG, "onNotify:" + receivedCommand.dataHexString())
        val payload = receivedCommand.payload

        // A reply needs at least three payload bytes, so a two-byte payload fails even when its ID
        // is 0x12.
        if (payload == null || payload.size <= 2 || 0x12.toByte() != receivedCommand.commandID) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        Logger.d(TAG, "onNotify() >>> success")
        responseCommandIDs.clear()
        return PartyBoxGattCommandProcessor.processCommand(btDevice, receivedCommand).first
    }

    companion object {
        const val TAG = "ReqDevInfoCommand"
    }
}
