/*
 * Requests battery usage figures with command 0x9D and parses reply 0x9E. onNotify walks the
 * payload in fixed 6-byte records, each made of a tag byte, an unread byte and a 4-byte big-endian
 * count in seconds. Records tagged 0x0B and 0x0C are turned into whole minutes and stored on the
 * device, and any other tag ends the walk.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import com.quavorio.util.HexUtils

open class GetBatteryStatusCommand : GeneralGattCommand {

    companion object {
        private const val TAG: String = "GetBatteryStatusCommand"
    }

    constructor() {
        // -(99-256) is 157 (0x9D), and the awaited reply -(98-256) is 158 (0x9E).
        commandID = (-(99-256)).toByte()

        responseCommandIDs.add((-(98-256)).toByte())

        payload = byteArrayOf()
    }

    /**
     * 4byte int
     */
    private fun get4bytesInt(data: ByteArray): Long {
        // Reads data[0] to data[3] as an unsigned big-endian value and needs at least 4 bytes.
        // Masking each byte with 0xff stops sign extension, so the bytes 00 00 0E 10 give 3600.
        var result: Long = 0
        result = result or ((data[0].toLong() and 0xff) shl 24)
        result = result or ((data[1].toLong() and 0xff) shl 16)
        result = result or ((data[2].toLong() and 0xff) shl 8)
        result = result or (data[3].toLong() and 0xff)
        return result
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {

        if (device !is PortableBTDevice) {
            return false
        }

        val payload = receivedCommand.payload
        val commandId = receivedCommand.commandID
        Logger.info(TAG, " GetBatteryStatusCommand onNotify $payload == $commandId == ${HexUtils.bytesToHexString(payload)}")
        // A wrong ID or a null or empty payload is refused before any parsing starts.
        if (receivedCommand.commandID.toByte() != (-(98-256)).toByte() || Tools.isNullOrEmpty(payload)) {
            Logger.info(TAG, "onNotify() >>> illegal")
            return false
        }

        payload?.let {
            var index = 0
            // Each pass reads the record that starts at index and then moves on by 6 bytes.
            while (index < it.size) {
                when (it[index]) {
                    0x0B.toByte() -> {

                        // Skips a short last record: with a 10-byte payload the record at index 6
                        // fails this test, because 11 is not below 10.
                        if (index + 5 < it.size) {

                            // Bytes index+2 to index+5 hold the count. Dividing by 60 truncates,
                            // so 3600 seconds become 60 and 119 seconds become 1.
                            val featureValue = it.copyOfRange(index + 2, index + 6)

                            // 电池使用 单位秒
                            (device as PortableBTDevice).volumeLevel = (get4bytesInt(featureValue)/60).toInt()

                            Logger.info(
                                TAG,
                                "0B battery Usage Power OnDuration featureValue : ${get4bytesInt(featureValue)} == ${
                                    HexUtils.toHexString(
                                        featureValue
                                    )
                                }"
                            )
                        }

                    }
                    0x0C.toByte() -> {
                        if (index + 5 < it.size) {
                            val featureValue = it.copyOfRange(index + 2, index + 6)

                            // The 0x0C record uses the same conversion, so 90 seconds become 1.
                            device.eqPreset = (get4bytesInt(featureValue)/60).toInt()

                            Logger.info(
                                TAG,
                                "0C play back time featureValue : ${get4bytesInt(featureValue)} == ${
                                    HexUtils.toHexString(
                                        featureValue
                                    )
                                }"
                            )
                        }

                    }

                    else -> {
                        // Stops at the first unknown tag, so no record after it is read.
                        break // 跳出
                    }
                }

                index += 6
            }
        }
        // This is also reached when no record was parsed, so every accepted reply returns true.
        responseCommandIDs.clear()

        Logger.info(TAG, "onNotify() >>> success")
        return true
    }

}
