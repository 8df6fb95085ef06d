/*
 * Sends command 0x73 with two bytes, the karaoke type value and then the level, to adjust one
 * karaoke mic setting. The reply is a generic 0x00 command whose payload echoes 0x73 followed by a
 * status byte. onNotify accepts only status 0x00, then stores the level in the matching
 * karaokeMicEQInfo field and clears responseCommandIDs.
 */
package com.quavorio.command.partybox.gatt

import android.util.Log
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.mic.KaraokeTypeEnum
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

class SetKaraokeCommand(val type: KaraokeTypeEnum, val level: Int) :
    GeneralGattCommand() {

    init {
        commandID = 0x73.toByte()
        responseCommandIDs.add(0x00.toByte())
        payload = byteArrayOf(
            type.value.toByte(),
            level.toByte()
        )
        Log.d("SetKaraokeCommand", "SetKaraokeCommand SetKaraokeCommand init content:${dataHexString()}")
    }


    companion object{

        const val TAG = "SetKaraokeCommand"
        fun IGeneralCommand.ackSetKaraokeCommand(): Boolean {
            val payload = payload
            // For example, reply ID 0x00 with payload [0x73, 0x00] passes, while [0x73, 0x01],
            // [0xE6, 0x00] or a one-byte payload fails.
            return (commandID == 0x00.toByte()) && payload != null && payload.size >= 2 && payload[0] == 0x73.toByte() && payload[1] == 0x00.toByte()
        }
    }
    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }
        Log.d(TAG, "SetKaraokeCommand SetKaraokeCommand onReceive receivedPayload: ${receivedCommand.dataHexString()}")
        if (receivedCommand.ackSetKaraokeCommand()) {
            Logger.d(TAG, "onNotify() >>> success")
            // ECHO, BASS, TREBLE and VOLUME are cached, and other types succeed without a cache
            // write. A null karaokeMicEQInfo skips the write but still returns true.
            when(type){
                KaraokeTypeEnum.ECHO ->{
                    device.karaokeMicEQInfo?.karaokeEchoLevel = level
                }
                KaraokeTypeEnum.BASS ->{
                    device.karaokeMicEQInfo?.karaokeBassLevel = level
                }
                KaraokeTypeEnum.TREBLE ->{
                    device.karaokeMicEQInfo?.karaokeTrebleLevel = level
                }
                KaraokeTypeEnum.VOLUME ->{
                    device.karaokeMicEQInfo?.karaokeVolumeLevel = level
                }
                else -> {
                    Logger.d(TAG, "onNotify() >>> success, but not update info for type: $type, value: $level")
                }
            }

            responseCommandIDs.clear()
            return true
        } else {
            // On rejection, responseCommandIDs keeps its 0x00 entry.
            Logger.w(TAG, "onNotify() >>> illegal")
            return false
        }
    }
}
