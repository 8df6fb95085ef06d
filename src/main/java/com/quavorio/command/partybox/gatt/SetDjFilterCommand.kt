/*
 * Sends a DJ filter choice and its level as two bytes under command id 87, expecting a general ACK
 * with id 0x00. onNotify rejects non-PartyBox devices, accepts any 0x00 reply that carries a
 * payload, and on success clears the expected reply ids. No device state is updated here.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

/**
 * @Description:设置 DJ Filter
 */

class SetDjFilterCommand(djFilterId: Int, level: Int) : GeneralGattCommand() {
    companion object {
        const val TAG = "SetDjEffectVoiceCommand"

        fun IGeneralCommand.ackSetDjFilterCommand(): Boolean {
            // Passes on reply id 0x00 with a non-null payload; the payload bytes are not compared
            // with the filter that was sent.
            return commandID == 0.toByte() &&
                    (payload != null)
        }
    }

    init {
        this.commandID = 87.toByte()
        this.responseCommandIDs.add(0.toByte())
        payload = assemblePayload(djFilterId, level)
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
        if (!receivedCommand.ackSetDjFilterCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        Logger.d(TAG, "onNotify() >>> success")
        // Clearing happens only after a reply passes the ACK check, so a rejected reply keeps 0x00
        // as the expected id.
        responseCommandIDs.clear()
        return true
    }


    private fun assemblePayload(djFilterId: Int, level: Int): ByteArray {
        // Each argument is masked to one byte on its own, so filter 2 at level 256 sends [0x02,
        // 0x00].
        return byteArrayOf((djFilterId and 0xff).toByte(), (level and 0xff).toByte())
    }

}
