/*
 * Sends command 0x13 to turn SQ broadcast on or off, then validates and processes the device's
 * reply. The reply must come from a PartyBoxBTDevice and pass ackSetSQBoardcastCommand before
 * PartyBoxGattCommandProcessor handles it. The outcome decides what is stored in the device's
 * auracast info.
 */
package com.quavorio.command.partybox.gatt

import android.util.Log
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class SetSQBoardcastCommand(private val isOn: Boolean) : GeneralGattCommand() {

    init {
        commandID = 0x13
        responseCommandIDs.add(0x00)
        // The last byte is 0x01 for on and 0x00 for off.
        payload = byteArrayOf(
            0x00,
            0x53,
            0x01,
            if (isOn) 0x01 else 0x00
        )
        Log.d(TAG, "init() >>> payload[${HexUtil.byte2HexStr(payload)}]")
    }

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: IGeneralCommand
    ): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }

        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")
        if (!receivedCommand.ackSetSQBoardcastCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        // Cleared only after a reply passes the ack check, so a rejected reply leaves the 0x00
        // response ID registered.
        responseCommandIDs.clear()

        val payload = receivedCommand.payload

        //Stores the result of processing the received command
        val result =
            (PartyBoxGattCommandProcessor.processCommand(
                device,
                receivedCommand
            ).first == true)

        // A null or false first element from processCommand counts as failure; for example,
        // requesting on with a failed result stores false, not true.
        device.auracastInfo?.let {
            it.auracastSQBroadcast = if (result) isOn else false //The status stored here is the final result
        }

        Logger.d(TAG, "onNotify() >>> success result=$result")
        return result
    }

    companion object {
        const val TAG = "SetSQBoardcastCommand"
        /**
         * Accepts any reply with command ID 0x00 and a non-empty payload; the payload's content is
         * not inspected.
         */
        fun IGeneralCommand.ackSetSQBoardcastCommand(): Boolean {
            val pl = payload
            return commandID == 0x00.toByte() && pl != null && pl.isNotEmpty()
        }
    }
}
