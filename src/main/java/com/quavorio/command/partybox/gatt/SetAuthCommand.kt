/*
 * Sends auth command 0xF5 with an action byte and a duration, and provides checks for the device's
 * 0xF6 auth reply.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.auth.EnumAuthAction
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class SetAuthCommand(
    private val action: EnumAuthAction,
    private val durationSeconds: Int
) : GeneralGattCommand() {

    init {
        commandID = 0xF5.toByte()
        // Only the low 8 bits of durationSeconds are sent, so 300 goes out as 0x2C.
        payload = byteArrayOf(action.command, durationSeconds.toByte())
        Logger.d(TAG, "() >>> payload[${HexUtil.byte2HexStr(payload)}]")
    }


    companion object {
        private const val TAG = "ReqAuthCommand"

        fun IGeneralCommand.ackReqAuthCommand(): Boolean {
            return commandID.toByte() == 0xF6.toByte()
        }

        fun IGeneralCommand.isAuthSuccess(): Boolean {
            // Success needs an 0xF6 reply whose first payload byte is 0x00; a null or empty
            // payload yields false.
            return ackReqAuthCommand() && payload?.getOrNull(0) == 0x00.toByte()
        }
    }
}
