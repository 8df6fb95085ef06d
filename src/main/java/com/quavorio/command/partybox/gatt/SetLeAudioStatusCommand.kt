/*
 * Sends command 0xE6 with the LE Audio status value as its only byte. It expects a generic 0x00
 * reply that echoes 0xE6 followed by status 0x00. On success it only clears responseCommandIDs and
 * returns true; no device field is updated here.
 */
package com.quavorio.command.partybox.gatt

import android.util.Log
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.LeAudioStatus
import com.quavorio.log.Logger

class SetLeAudioStatusCommand(val status: LeAudioStatus) : GeneralGattCommand() {

    init {
        commandID = 0xE6.toByte()
        responseCommandIDs.add(0x00.toByte())
        payload = byteArrayOf(status.value.toByte())
        Log.d(
            "SetLeAudioStatusCommand",
            "SetLeAudioStatusCommand SetLeAudioStatusCommand init content:${dataHexString()}"
        )
    }


    companion object {
        const val TAG = "SetLeAudioStatusCommand"

        fun IGeneralCommand.ackSetLeAudioCommand(): Boolean {
            val payload = payload
            // For example, payload [0xE6, 0x00] passes, while [0xE6, 0x02], [0x73, 0x00] or a
            // payload shorter than two bytes fails.
            return (commandID == 0x00.toByte()) && payload != null && payload.size >= 2 && payload[0] == 0xE6.toByte() && payload[1] == 0x00.toByte()
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }
        Log.d(
            TAG,
            "SetLeAudioStatusCommand SetLeAudioStatusCommand onReceive receivedPayload: ${receivedCommand.dataHexString()}"
        )
        if (receivedCommand.ackSetLeAudioCommand()) {
            Logger.d(TAG, "onNotify() >>> success")

            // The list is cleared only on success, so a rejected reply leaves 0x00 still expected.
            responseCommandIDs.clear()
            return true
        } else {
            Logger.w(TAG, "onNotify() >>> illegal")
            return false
        }
    }
}
