/*
 * Selects an EasySing mic equalizer preset by sending [0, 0x07, 1, activeId] under command 0xd3.
 * On a validated reply, it records that preset index in the device's mic info. The id given to the
 * constructor is kept in a field because onNotify never reads the index back from the reply. As in
 * the other 0xd3 commands, a reply with id 0xd2 and a payload passes the first check, but only a
 * payload starting with zero leads to an update.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

class SetEasySingMicEqualizerCommand(activeId: Byte) : GeneralGattCommand() {
    companion object {
        private const val TAG = "SetEasySingMicEqualizerCommand"
    }

    /**
     * This field is nullable, but init always assigns the constructor's non-null Byte to it.
     */
    private var activeId: Byte? = 0x00

    init {
        this.activeId = activeId
        commandID = 0xd3.toByte()
        payload = byteArrayOf(0, 0x07, 1, activeId)
        responseCommandIDs.add(0x00)
    }

    /**
     * A reply id of 0xd2 with any non-null payload counts as an acknowledgement here.
     */
    fun IGeneralCommand.ackSetEasySingMicEqualizerCommand(): Boolean = commandID == 0xd2.toByte() && payload != null

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: IGeneralCommand
    ): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }
        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")
        if (!receivedCommand.ackSetEasySingMicEqualizerCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }
        responseCommandIDs.clear()
        val receivedPayload = receivedCommand.payload
        // The payload needs at least two bytes with byte 0 equal to zero; otherwise the reply is
        // still accepted, but the preset index is left alone.
        if (receivedPayload != null &&
            receivedPayload.size > 1 &&
            receivedPayload[0] == 0x00.toByte() &&
            receivedCommand.commandID == 0xd2.toByte()
        ) {
            Logger.d(
                TAG,
                "onReceive() >>> update activeId[${activeId}] enter ack if"
            )
            activeId?.let { activeId ->
                Logger.d(
                    TAG,
                    "onReceive() >>> update device.easySingMicInfo?.micPresetEQIndex: ${device.generalMicInfo?.easySingDonglePresetEQIndex}"
                )
                // Byte.toInt sign-extends, so an id of 0x80 or higher is stored as a negative
                // index; for example, 0xFF becomes -1.
                device.generalMicInfo?.easySingDonglePresetEQIndex = activeId.toInt()
            }
        }
        return true
    }
}
