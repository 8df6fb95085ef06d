/*
 * Sends command 0x63 with a single byte taken from the chosen BassBoost value, and accepts only an
 * 0x00 reply whose payload starts 63 00. Success updates no device state, since onNotify only
 * validates the reply and returns true.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger
import com.quavorio.v5protocol.discover.DeviceMiscInfo

class SetBassBoostCommand(bassBoost: DeviceMiscInfo.BassBoost) : GeneralGattCommand() {

    init {
        commandID = 0x63.toByte()
        responseCommandIDs.add(0x00.toByte())
        // Only the low byte of bassBoost.value is sent.
        payload = byteArrayOf(bassBoost.value.toByte())
    }

    override fun onNotify(
            device: BaseBTDevice<*, *>,
            receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) return false

        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")
        if (!receivedCommand.ackSetBassBoostCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }
        Logger.d(TAG, "onNotify() >>> success")
        responseCommandIDs.clear()
        return true
    }


    companion object {
        private const val TAG = "SetBassBoostCommand"

        fun IGeneralCommand.ackSetBassBoostCommand(): Boolean {
            // Payload 63 00 passes, while 63 01, 62 00 or a lone 63 fails.
            return commandID.toByte() == 0x00.toByte() &&
                    payload != null && payload!!.size >= 2 &&
                    payload!![0] == 0x63.toByte() && payload!![1] == 0x00.toByte()
        }
    }
}
