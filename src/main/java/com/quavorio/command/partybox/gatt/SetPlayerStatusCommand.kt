/*
 * Sends a player-status command with ID 0x43, using caller-supplied bytes as the payload
 * unchanged, and allows a 6000 ms request timeout.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

open class SetPlayerStatusCommand(
    bytesStatus: ByteArray
) : GeneralGattCommand() {
    companion object {
        private const val TAG = "SetPlayerStatusCommand"
    }

    /**
     * Replaces the base timeout with 6000 ms for this command and its subclasses.
     */
    override fun getRequestTimeoutMills(): Long = 6000L

    init {
        // Unlike SetLightInfoCommand, no response command IDs are registered here.
        this.commandID = 0x43.toByte()
        payload = bytesStatus
        Logger.d(TAG, "payload[${HexUtil.byte2HexStr(bytesStatus)}]")
    }
}
