/*
 * Sets EasySing mic sensitivity by sending [0, 13, 1, sensitivity] under command 0xd3. After a
 * validated reply, it copies the requested value into the device's mic info. The constructor keeps
 * the value in a field, and onNotify reads that field only after both reply checks pass. A reply
 * with id 0xd2 and a payload is always acknowledged; the stored sensitivity changes only when the
 * payload has at least two bytes and starts with zero.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

class SetEasySingMicSensitivityCommand(sensitivity: Int) : GeneralGattCommand() {
    companion object {
        private const val TAG = "SetEasySingMicSensitivityCommand"
    }
    /**
     * This field holds the requested sensitivity for onNotify; init always sets it from the
     * constructor argument.
     */
    private var sensitivity:Int?=0

    init {
        this.sensitivity = sensitivity
        commandID = 0xd3.toByte()
        // toByte keeps the low eight bits, so sensitivity 5 sends [0x00, 0x0D, 0x01, 0x05] and 261
        // sends the same bytes.
        payload = byteArrayOf(0, 13, 1, sensitivity.toByte())
        responseCommandIDs.add(0x00)
    }

    fun IGeneralCommand.ackSetEasySingMicSensitivityCommand(): Boolean = commandID == 0xd2.toByte() && payload != null

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: IGeneralCommand
    ): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }
        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")
        if (!receivedCommand.ackSetEasySingMicSensitivityCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }
        // The expected reply ids are cleared before the stricter payload test, so a reply that
        // skips the update still ends this command with true.
        responseCommandIDs.clear()
        val receivedPayload = receivedCommand.payload
        if (receivedPayload != null &&
            receivedPayload.size > 1 &&
            receivedPayload[0] == 0x00.toByte() &&
            receivedCommand.commandID == 0xd2.toByte()
        ) {
            Logger.i(TAG, "onReceive() >>> update micSensitivity[${sensitivity}] enter ack if")
            sensitivity?.let { sensitivity ->
                device.generalMicInfo?.micSensitivity = sensitivity
            }
            Logger.i(TAG, "onReceive() >>> update easySingMicInfo: ${device.generalMicInfo}")
        }
        return true
    }

}
