/*
 * Builds a GATT request with ID 0xE1 and no payload, and handles its 0xE2 reply. A non-empty reply
 * from a PartyBoxBTDevice empties the expected response IDs and is passed to
 * PartyBoxGattCommandProcessor, whose result pair supplies the return value.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger

/**
 * query user eq
 */
class ReqAdvEQCommand: GeneralGattCommand() {

    init {
        commandID = 0xe1.toByte() //1 byte command id
        responseCommandIDs.add(0xe2.toByte())
        payload = byteArrayOf() //no payload
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if(device !is PartyBoxBTDevice) {
            return false
        }
        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")
        val payload = receivedCommand.payload
        // Both the ID and a non-empty payload are required; an empty 0xE2 reply returns false and
        // leaves the expected IDs in place.
        if(receivedCommand.commandID.toByte() == 0xe2.toByte() && !Tools.isNullOrEmpty(payload)) {
            responseCommandIDs.clear()
            Logger.d(TAG, "onNotify() >>> success")
            return PartyBoxGattCommandProcessor.processCommand(device, receivedCommand).first
        }
        Logger.d(TAG, "onNotify() >>> illegal")
        return false
    }

    override val displaceSameInQueue: Boolean
        get() = true

    companion object {
        private const val TAG = "ReqUserEQCommand"
    }
}
