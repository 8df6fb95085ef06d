/*
 * Sends the EasySing main volume as a four-byte setting under command 0xd3. After a validated
 * reply, it stores the requested volume in the device's mic info. The constructor keeps the volume
 * in newVolume because the reply is never read for a value; onNotify writes the kept value back
 * only after the reply passes both checks.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

class SetEasySingMainVolumeCommand(volume: Int) : GeneralGattCommand() {
    companion object {
        private const val TAG = "SetEasySingMainVolumeCommand"
    }

    private var newVolume: Int? = 0

    init {
        newVolume = volume
        commandID = 0xd3.toByte()
        // The layout is [0, 0x08, 1, volume], and only the last byte varies, so volume 30 gives
        // [0x00, 0x08, 0x01, 0x1E].
        payload = byteArrayOf(0, 0x08, 1, volume.toByte())
        responseCommandIDs.add(0x00)
    }

    /**
     * This member extension is usable only inside this class. It accepts a reply whose id is 0xd2
     * and whose payload is not null.
     */
    fun IGeneralCommand.ackSetEasySingMainVolumeCommand(): Boolean = commandID == 0xd2.toByte() && payload != null

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: IGeneralCommand
    ): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }
        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")
        if (!receivedCommand.ackSetEasySingMainVolumeCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }
        // The expected ids are cleared once the ack check passes, even if the stricter test below
        // then skips the update; onNotify still returns true.
        responseCommandIDs.clear()
        val receivedPayload = receivedCommand.payload
        // The update needs at least two payload bytes with byte 0 equal to zero. A reply starting
        // 0x01 is acknowledged but leaves mainMicVolume unchanged.
        if (receivedPayload != null &&
            receivedPayload.size > 1 &&
            receivedPayload[0] == 0x00.toByte() &&
            receivedCommand.commandID == 0xd2.toByte()
        ) {
            newVolume?.let { newVolume ->
                this.newVolume?.let { newVolume1 ->
                    device.generalMicInfo?.mainMicVolume = newVolume
                }
            }
            Logger.d(TAG, "onReceive() >>> update easySingMicInfo: ${device.generalMicInfo}")
        }
        return true
    }
}
