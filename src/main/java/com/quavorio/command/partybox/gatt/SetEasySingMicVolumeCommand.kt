/*
 * Builds a 0xD3 GATT command that sets the volume of one EasySing mic, and caches that volume on
 * the device once a 0xD2 reply whose payload starts with 0x00 arrives. The constructor fills the
 * payload once. Later, onNotify checks the reply with the ackSetEasySingMicVolumeCommand
 * extension, clears responseCommandIDs, and writes the volume into generalMicInfo.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

class SetEasySingMicVolumeCommand(
    micIndex: Int,
    volume: Int) :
    GeneralGattCommand() {

    /**
     * Both fields keep the constructor values so onNotify can update the cache when the reply
     * comes. They are set in init and are never made null here.
     */
    private var micIndex: Int? = 0
    private var newVolume: Int? = 0

    init {
        this.micIndex = micIndex
        newVolume = volume
        commandID = 0xD3.toByte()
        // toByte keeps only the low eight bits of micIndex and volume, so only 0..255 arrive
        // unchanged; 256, for example, is sent as 0.
        payload = byteArrayOf(
            //Module ID
            0x00.toByte(),
            //Param Length 11
            0x0b.toByte(),
            //Param Number 06
            0x06.toByte(),
            //ID
            0x01.toByte(),
            //ID Type 01
            0x01.toByte(),
            //ID Value
            micIndex.toByte(),
            //SubID 05
            0x05.toByte(),
            //Type 01
            0x01.toByte(),
            // Data new mic volume
            volume.toByte())

        responseCommandIDs.add(0x00.toByte())
    }

    companion object {
        private const val TAG = "SetEasySingMicEqualizerCommand"
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }
        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")

        if (!receivedCommand.ackSetEasySingMicVolumeCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        responseCommandIDs.clear()

        val payload = receivedCommand.payload
        // The ack already proved that commandID is 0xD2 and that the payload is not null. This
        // check adds that the payload has at least two bytes and starts with 0x00. A reply such as
        // [0x01, 0x05] still returns true below but leaves the cache untouched.
        if (payload?.size ?: 0 > 1 &&
            payload!!.get(0) == 0x00.toByte() &&
            receivedCommand.commandID == 0xD2.toByte()) {
            Logger.i(TAG, "onReceive() >>> update activeId[$newVolume] enter ack if")
            newVolume?.let { volume ->
                micIndex?.let {
                    // Index 1 writes mic 1, and every other index, such as 0 or 2, writes mic 2. A
                    // null generalMicInfo or mic entry skips the write without error.
                    if (it == 0x01) {
                        device.generalMicInfo?.easySingMic1Info?.micVolume = volume
                    } else {
                        device.generalMicInfo?.easySingMic2Info?.micVolume = volume
                    }
                }
            }

            Logger.i(TAG, "onReceive() >>> update easySingMicInfo: ${device.generalMicInfo}")
        }
        return true
    }

    /**
     * ack command for [SetEasySingMicVolumeCommand]
     * */
    fun IGeneralCommand.ackSetEasySingMicVolumeCommand(): Boolean {
        val payload = payload
        // Any non-null payload passes, including an empty one.
        return this.commandID == 0xD2.toByte() && payload != null
    }
}
