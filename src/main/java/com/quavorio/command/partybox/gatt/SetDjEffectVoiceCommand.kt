/*
 * Sends a DJ effect voice id as a one-byte payload under SET_DJEFFECT_VOICE_STATUS, expecting a
 * general ACK with id 0x00. Construction fills the command id, the reply id and the payload.
 * onNotify rejects non-PartyBox devices, accepts any 0x00 reply that has a payload, and clears the
 * expected ids on success.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

/**
 * @Description:设置 DJ Effect Voice
 */

class SetDjEffectVoiceCommand(djVoiceId: Int) : GeneralGattCommand() {
    companion object {
        const val TAG = "SetDjEffectVoiceCommand"

        fun IGeneralCommand.ackSetDjVoiceCommand(): Boolean {
            // The reply payload contents are not inspected; an ACK with id 0x00 and any non-null
            // payload is treated as success.
            return commandID == 0.toByte() &&
                    (payload != null)
        }
    }

    init {
        this.commandID = GattPacketFormat.SET_DJEFFECT_VOICE_STATUS
        this.responseCommandIDs.add(0.toByte())
        payload = assemblePayload(djVoiceId)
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
        if (!receivedCommand.ackSetDjVoiceCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        Logger.d(TAG, "onNotify() >>> success")
        responseCommandIDs.clear()
        return true
    }


    private fun assemblePayload(toneID: Int): ByteArray {
        // byteArrayOf(1) creates a one-element array holding the value 1. That element is then
        // replaced by the masked id, so the result is always one byte; for example, id 300 gives
        // 0x2C.
        val mPayload = byteArrayOf(1)
        mPayload[0] = (toneID and 0xff).toByte()
        return mPayload
    }

}
