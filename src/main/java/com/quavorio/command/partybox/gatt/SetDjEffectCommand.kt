/*
 * Sends one DJ effect assignment as the two bytes [buttonNumber, djEffectId]. A reply counts as
 * success only if it is a general ACK (id 0x00) that echoes SET_DJEFFECT_STATUS with a zero status
 * byte.
 */
package com.quavorio.command.partybox.gatt

import android.util.Log
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

/**
 *
 *设置单个DJ Effect
 *
 */
class SetDjEffectCommand(
    buttonNumber: Int,
    djEffectId: Int
) : GeneralGattCommand() {

    companion object {

        private const val TAG = "SetDjEffectCommand"

        // ACK (0x00) whose payload is [0x53, 0x00]
        fun IGeneralCommand.ackSetDjEffectCommand(): Boolean =
            commandID == 0.toByte() && payload != null && payload!!.size >= 2 && payload!![0] == GattPacketFormat.SET_DJEFFECT_STATUS && payload!![1] == 0.toByte()
    }

    // payload [buttonNumber, djEffectId]
    init {
        this.commandID = GattPacketFormat.SET_DJEFFECT_STATUS
        this.responseCommandIDs.add(0.toByte())
        // toByte keeps only the low eight bits, so button 1 with effect 260 sends [0x01, 0x04].
        payload = byteArrayOf(buttonNumber.toByte(), djEffectId.toByte())
        Log.d(TAG, "SetDjEffectCommand SetDjEffectCommand init content:" + dataHexString())
    }

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: IGeneralCommand
    ): Boolean {
        // Replies for any device type other than PartyBoxBTDevice are rejected before the payload
        // is read.
        if (device !is PartyBoxBTDevice) return false

        Log.d(TAG, "SetDjEffectCommand SetDjEffectCommand onReceive receivedPayload: " + receivedCommand.dataHexString())
        if (receivedCommand.ackSetDjEffectCommand()) {
            Logger.d(TAG, "onNotify() >>> success")
            // The expected reply ids are cleared only on success; a reply that does not match
            // leaves 0x00 in the list.
            responseCommandIDs.clear()
            return true
        }

        Logger.w(TAG, "onNotify() >>> illegal")

        return false
    }

}
