/*
 * Requests the karaoke mic EQ levels with command 0x71 and a null payload, then stores the 0x72
 * reply on the device's karaokeMicEQInfo. onNotify checks the device type, reply ID and payload
 * length, clears the expected response IDs and returns the result of parseKaraokeInfo.
 * parseKaraokeInfo is public and can also take a payload directly. It updates the device's
 * existing KaraokeMicEQInfo in place, or creates one when the device has none.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.mic.KaraokeMicEQInfo
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

class ReqKaraokeCommand : GeneralGattCommand() {

    init {
        commandID = 0x71.toByte()
        payload = null
        responseCommandIDs.add(0x72.toByte())
    }

    override fun getRequestTimeoutMills(): Long {
        return 6000L
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val btDevice = (device as? PartyBoxBTDevice) ?: return false

        Logger.d(TAG, "onNotify:" + receivedCommand.dataHexString())
        val payload = receivedCommand.payload

        // This check needs at least three bytes, the same minimum parseKaraokeInfo checks, so a
        // payload that passes here also passes the parser's size check.
        if (payload == null || payload.size <= 2 || 0x72.toByte() != receivedCommand.commandID) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        Logger.d(TAG, "onNotify() >>> success")

        responseCommandIDs.clear()
        return parseKaraokeInfo(btDevice, payload)
    }

    companion object {
        const val TAG = "ReqKaraokeCommand"

        fun parseKaraokeInfo(device: PartyBoxBTDevice, payload: ByteArray?): Boolean {
            if (payload == null || payload.size < 3) {
                Logger.d(TAG, "parseKaraokeInfo() >>> invalid payload size: ${payload?.size}")
                return false
            }

            val karaokeMicEQInfo = device.karaokeMicEQInfo
                ?: KaraokeMicEQInfo()

            // Bytes are read as signed values, so 0x05 gives 5 and 0xFB gives -5. Bytes after
            // index 2 are ignored.
            karaokeMicEQInfo.karaokeBassLevel = payload.getOrNull(0)?.toInt() ?: 0
            karaokeMicEQInfo.karaokeTrebleLevel = payload.getOrNull(1)?.toInt() ?: 0
            karaokeMicEQInfo.karaokeEchoLevel = payload.getOrNull(2)?.toInt() ?: 0

            Logger.d(
                "ReqAlarmInfoCommand",
                "parseKaraokeInfo karaokeBassLevel:${karaokeMicEQInfo.karaokeBassLevel}, " +
                        "karaokeTrebleLevel = ${karaokeMicEQInfo.karaokeTrebleLevel}, " +
                        "karaokeEchoLevel = ${karaokeMicEQInfo.karaokeEchoLevel}"
            )
            // Writing back is needed when a new KaraokeMicEQInfo was created. For an existing one,
            // it sets the same object that was just read.
            device.karaokeMicEQInfo = karaokeMicEQInfo

            return true
        }

        fun ackRspKaraokeCommand(command: IGeneralCommand): Boolean {
            return 0x72.toByte() == command.commandID
        }
    }
}
