/*
 * Sends a DJ effect tone id as a one-byte payload under SET_DJEFFECT_TONE_STATUS. The init block
 * sets the command id, the expected reply id 0x00 and the payload. onNotify accepts only
 * PartyBoxBTDevice replies that pass the ACK check, and clears the expected ids on success.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

/**
 * @Description:设置 DJ Effect Tone
 */

class SetDjEffectToneCommand(djEffectToneId: Int) : GeneralGattCommand() {
    companion object {
        const val TAG = "SetDjToneCommand"

        fun IGeneralCommand.ackSetDjToneCommand(): Boolean {
            // Checks only that the reply id is 0x00 and that a payload exists. Unlike the single
            // DJ effect ACK, the payload contents are never compared, so any status byte passes.
            return commandID == 0.toByte() &&
                    (payload != null)
        }
    }



    init {
        this.commandID = GattPacketFormat.SET_DJEFFECT_TONE_STATUS
        this.responseCommandIDs.add(0.toByte())
        payload = assemblePayload(djEffectToneId)
        Logger.d(TAG, "payload[${HexUtil.byte2HexStr(payload)}]")
    }


    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: IGeneralCommand
    ): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }

        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")
        if (!receivedCommand.ackSetDjToneCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        Logger.d(TAG, "onNotify() >>> success")
        responseCommandIDs.clear()
        return true
    }


    private fun assemblePayload(toneID: Int): ByteArray {
        // The id is masked to its low byte, so tone id 0x1FF is sent as 0xFF.
        return byteArrayOf((toneID and 0xff).toByte())
    }

}
