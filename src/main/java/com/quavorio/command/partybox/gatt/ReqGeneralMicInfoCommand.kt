/*
 * Requests general mic info with command 0xD1 and a null payload. It parses the 0xD2 reply
 * straight into the device's generalMicInfo instead of going through PartyBoxGattCommandProcessor.
 * A reply is accepted only from a PartyBoxBTDevice, with ID 0xD2 and a non-empty payload.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class ReqGeneralMicInfoCommand : GeneralGattCommand() {
    init {
        commandID = 0xD1.toByte()//get
        payload = null
        Logger.d(TAG, "payload: ${HexUtil.encodeHexStr(payload)}")
        responseCommandIDs.add(0xD2.toByte())
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val btDevice = (device as? PartyBoxBTDevice) ?: return false

        Logger.d(TAG, "onNotify:" + receivedCommand.dataHexString())
        val payload = receivedCommand.payload
        if (payload == null || payload.isEmpty() || !ackEasyMicRspMicInfoCommand(receivedCommand)) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        Logger.d(TAG, "onNotify() >>> success")
        responseCommandIDs.clear()
        // The first payload byte is skipped. A four-byte payload passes bytes 1 to 3 to the
        // parser, and a one-byte payload passes an empty array. The parser's result becomes
        // onNotify's return value.
        return GeneralMicInfo.parseGeneralMicInfo(
            payload.copyOfRange(
                fromIndex = 1,
                toIndex = payload.size
            ),
            btDevice.generalMicInfo
        )
    }

    companion object {
        const val TAG = "ReqGeneralMicInfoCommand"

        fun ackEasyMicRspMicInfoCommand(command: IGeneralCommand): Boolean {
            return 0xD2.toByte() == command.commandID
        }
    }
}
