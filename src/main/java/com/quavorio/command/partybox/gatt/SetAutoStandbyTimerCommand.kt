/*
 * Sends command 0xBA with a two-byte auto-standby timer value, and completes when the device acks
 * with reply 0x00 echoing 0xBA and status 0x00.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class SetAutoStandbyTimerCommand(value: Int) : GeneralGattCommand() {

    init {
        commandID = 0xBA.toByte()
        responseCommandIDs.add(0x00.toByte())
        // The value is sent as 16 bits, low byte first: 600 (0x0258) becomes 58 02, and bits above
        // 16 are dropped.
        payload = byteArrayOf(value.toByte(), (value shr 8 and 0xFF).toByte())
        Logger.i(TAG, "payload[${HexUtil.byte2HexStr(payload)}]")
    }

    override fun onNotify(
            device: BaseBTDevice<*, *>,
            receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) return false

        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")
        if (!receivedCommand.ackSetAutoStandbyTimerCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        Logger.d(TAG, "onNotify() >>> success")
        // Cleared only after a valid ack; a non-PartyBox device or a malformed reply returns false
        // and keeps 0x00 registered.
        responseCommandIDs.clear()
        return true
    }


    companion object {
        const val TAG = "SetAutoStandbyTimerCommand"

        fun IGeneralCommand.ackSetAutoStandbyTimerCommand(): Boolean {
            // At least two payload bytes are required, so a one-byte BA reply is rejected.
            return commandID.toByte() == 0x00.toByte() &&
                    payload != null && payload!!.size >= 2 &&
                    payload!![0] == 0xBA.toByte() && payload!![1] == 0x00.toByte()
        }
    }
}
