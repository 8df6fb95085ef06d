/*
 * Turns notifications from a party light device into field values on a PartyLightBTDevice.
 * processCommand routes by command ID: 0x12 goes to processDeviceInfoPayload, and 0x24 yields a
 * firmware version and a breakpoint. processDeviceInfoPayload strips a leading device index byte
 * and hands the rest to either the primary or the secondary parser. Both parsers walk token,
 * length, value entries, copying the unread remainder into a new array after each entry.
 * formatVersion is shared by both paths and turns pairs of hex characters into dotted decimal
 * numbers.
 */
package com.quavorio.command.partylight

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.PartyLightBTDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.EnumSyncOnOff
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil
import java.util.Locale

object PartyLightGattCommandProcessor {

    private const val TAG = "PartyLightCommandProcessor"

    /**
     * The first byte of a 0x12 payload picks the target: 0x00 fills the device's own fields and
     * 0x01 fills device.secondaryInfo.
     */
    private const val PRIMARY_DEVICE_INDEX: Byte = 0x00
    private const val SECONDARY_DEVICE_INDEX: Byte = 0x01

    /**
     * Returns false only when a 0x12 or 0x24 payload is missing, empty or rejected by
     * processDeviceInfoPayload. Unknown command IDs are logged and still return true.
     */
    fun processCommand(device: PartyLightBTDevice, receiveCommand: IGeneralCommand): Boolean {
        val cmdId: Any = receiveCommand.commandID
        val payload: String = receiveCommand.dataHexString()
        Logger.d(TAG, "processCommand() >>> cmd[$cmdId]" + " payload:" + payload)

        when (receiveCommand.commandID.toByte()) {
            0x12.toByte() -> {
                // This payload is the raw byte array and shadows the hex string read above. A null
                // array returns false here, and an empty one is rejected inside
                // processDeviceInfoPayload.
                val payload = receiveCommand.payload ?: run {
                    Logger.w(TAG, "processCommand() >>> empty payload in receiveCommand")
                    return false
                }

                return processDeviceInfoPayload(device, payload)
            }

            0x24.toByte() -> {
                val payload = receiveCommand.payload
                if (Tools.isNullOrEmpty(payload)) {
                    return false
                }
                val payloadHexString = HexUtil.byte2HexStr(payload)
                if (payloadHexString == null || payloadHexString.isBlank()) {
                    return false
                }
                var pointOfBreak: Int? = null
                // The first six hex characters are the version. For the string "0102030010",
                // "010203" becomes "1.2.3" through formatVersion, and the remaining "0010" gives a
                // breakpoint of 16.
                if (6 <= payloadHexString.length) {
                    val currentVersion = payloadHexString.substring(0, 6)
                    val formatedVersion = formatVersion(currentVersion)
                    device.firmwareVersion = formatedVersion
                }

                val payloadLength = payloadHexString.length
                var s: String? = null
                // This test reduces to a length greater than six. With six characters or fewer, s
                // stays null and the breakpoint is set to null.
                if (payloadLength >= 0 && 6 < payloadLength && payloadLength <= payloadHexString.length) {
                    s = payloadHexString.substring(6, payloadLength)
                }
                // A remainder that is not valid hex also yields null. The breakpoint is
                // overwritten on every 0x24 reply, so a reply carrying only a version clears any
                // earlier breakpoint.
                pointOfBreak = s?.toIntOrNull(16)
                device.breakpoint = pointOfBreak
                return true
            }

            else -> {
                Logger.w(TAG, "processCommand() >>> unknown received cmd[${receiveCommand.commandID}]")
            }
        }
        return true
    }

    /**
     * Returns false for an empty or one-byte payload and for any index other than 0x00 or 0x01.
     * Otherwise it returns true, however many entries the parser manages to read.
     */
    private fun processDeviceInfoPayload(device: PartyLightBTDevice, receivedPayload: ByteArray): Boolean {
        val payloadSize: Int = receivedPayload.size
        if (payloadSize == 0) {
            Logger.w(TAG, "processDeviceInfoPayload() >>> empty received payload")
            return false
        }

        val deviceIndex: Byte = receivedPayload.getOrNull(0) ?: return false
        Logger.d(TAG, "processDeviceInfoPayload() >>> Device Index = $deviceIndex")
        if (receivedPayload.size <= 1) {
            Logger.w(TAG, "processDeviceInfoPayload() >>> empty content after device index")
            return false
        }

        // 这里计算需要的载荷 size 是 size - 1，因为要剔除第一个字节的 deviceIndex 字段。
        val unprocessedPayload = ByteArray(receivedPayload.size - 1)
        System.arraycopy(receivedPayload, 1, unprocessedPayload, 0, receivedPayload.size - 1)

        Logger.d(TAG, "processDeviceInfoPayload() >>> unprocessed payload = ${HexUtil.byte2HexStr(unprocessedPayload)}")

        when (deviceIndex) {
            PRIMARY_DEVICE_INDEX -> processDeviceInfoData(device, unprocessedPayload)
            SECONDARY_DEVICE_INDEX -> processSecondaryDeviceInfoData(device, unprocessedPayload)
            else -> {
                Logger.w(TAG, "processDeviceInfoPayload() >>> illegal device index[$deviceIndex]")
                return false
            }
        }

        return true
    }

    /**
     * Each entry is a token byte, a length byte, then that many value bytes. The loop runs only
     * while more than two bytes remain, so a trailing zero-length entry is never read.
     */
    private fun processSecondaryDeviceInfoData(
        device: PartyLightBTDevice,
        unprocessedPayload: ByteArray
    ) {
        var payload = unprocessedPayload
        // Kept across entries: an entry with no value reuses the previous one.
        var value: ByteArray? = null
        while (payload.size > 2) {
            val token: Byte = payload[0]
            val valueLength: Byte = payload[1]
            // The length byte is signed, so values 0x80 to 0xFF read as negative and stop parsing.
            // An entry whose value would run past the buffer also stops it: remaining [0x31, 0x05,
            // 0x01, 0x02] breaks because 5 + 2 > 4.
            if (valueLength < 0 || valueLength + 2 > payload.size) {
                Logger.w(TAG, "processSecondaryDeviceInfoData() >>> invalid length[$valueLength] for token[$token], remaining[${payload.size}]")
                break
            }
            if (valueLength > 0) {
                value = ByteArray(valueLength.toInt())
                System.arraycopy(payload, 2, value, 0, valueLength.toInt())
            }
            // Example: with 7 bytes left and a length of 2, the 3 bytes after index 4 become the
            // new buffer. With 4 bytes left and a length of 2, the buffer is emptied.
            if (payload.size - valueLength - 2 > 2) {
                val newByteSize = payload.size - 2 - valueLength
                val newBytes = ByteArray(newByteSize)
                System.arraycopy(payload, valueLength + 2, newBytes, 0, newByteSize)
                payload = newBytes
            } else {
                // No further complete entry: stop after handling this one.
                payload = ByteArray(0)
            }
            // Every write goes through secondaryInfo?. If secondaryInfo is null, no fields are
            // set, but parsing still runs to the end.
            when (token) {
                '1'.code.toByte() -> {
                    device.secondaryInfo?.pid = value?.let { HexUtil.byte2HexStr(it).lowercase(Locale.ROOT) }
                    Logger.d(TAG, "Secondary device Product ID = " + HexUtil.byte2HexStr(value))
                }
                '2'.code.toByte() -> {
                    device.secondaryInfo?.colorID = value?.let { HexUtil.byte2HexStr(it).lowercase(Locale.ROOT) }
                    Logger.d(TAG, "Device Color ID = " + HexUtil.byte2HexStr(value))
                }

                '3'.code.toByte() -> {
                    val batteryStatus = value?.getOrNull(0) ?: 0
                    // The top bit is the charging flag and the low seven bits are the level. For
                    // example, 0x85 gives charging 1 and level 5. 0xF0 gives charging 1 and level
                    // 112, and also sets isAcWithoutBattery. A missing value gives 0 for both.
                    device.secondaryInfo?.charging = (batteryStatus.toInt() and 0xFF) shr 7
                    device.secondaryInfo?.batteryLv = batteryStatus.toInt() and 0x7F
                    device.secondaryInfo?.isAcWithoutBattery = value?.getOrNull(0) == 0xF0.toByte()
                }
                '@'.code.toByte() -> {
                    device.secondaryInfo?.serialNumber = value?.let { HexUtil.byte2HexStr(it) } ?: ""
                    Logger.d(TAG, "serial number: ${device.secondaryInfo?.serialNumber}")
                }
                'A'.code.toByte() -> {
                    device.secondaryInfo?.firmwareVersion = value?.let {
                        // A value shorter than three bytes gives an empty string. A longer value
                        // is converted to hex and passed to formatVersion.
                        if (it.size < 3) "" else HexUtil.byte2HexStr(it).let { formatVersion(it) }
                    }
                    Logger.d(TAG, "firmware version = ${device.secondaryInfo?.firmwareVersion}")
                }
                else -> Logger.d(
                    TAG,
                    "Unknown token $token and value $value received"
                )
            }
        }
    }

    /**
     * Uses the same entry layout as the secondary parser and writes directly to the device. Any
     * leftover bytes are always copied forward, and two or fewer leftover bytes then end the loop.
     */
    private fun processDeviceInfoData(device: PartyLightBTDevice, unprocessedPayload: ByteArray) {

        var payload = unprocessedPayload
        // Kept across entries: an entry with no value reuses the previous one.
        var value: ByteArray? = null
        while (payload.size > 2) {
            val token: Byte = payload[0]
            val valueLength: Byte = payload[1]
            if (valueLength < 0 || valueLength + 2 > payload.size) {
                Logger.w(TAG, "processDeviceInfoData() >>> invalid length[$valueLength] for token[$token], remaining[${payload.size}]")
                break
            }
            if (valueLength > 0) {
                value = ByteArray(valueLength.toInt())
                System.arraycopy(payload, 2, value, 0, valueLength.toInt())
            }
            // Example: for [0x35, 0x01, 0x02, 0x36, 0x00], the new size is 5 - 2 - 1 = 2. The loop
            // then ends without reading token 0x36.
            val newByteSize = payload.size - 2 - valueLength
            val newBytes = ByteArray(newByteSize)
            System.arraycopy(payload, valueLength + 2, newBytes, 0, newByteSize)
            payload = newBytes
            when (token) {
                '1'.code.toByte() -> {
                    device.pid = value?.let { HexUtil.byte2HexStr(it).lowercase(Locale.ROOT) }
                    Logger.d(TAG, "Device Product ID = " + HexUtil.byte2HexStr(value))
                }
                '2'.code.toByte() -> {
                    device.colorID = value?.let { HexUtil.byte2HexStr(it).lowercase(Locale.ROOT) }
                    Logger.d(TAG, "Device Color ID = " + HexUtil.byte2HexStr(value))
                }
                '3'.code.toByte() -> {
                    val batteryStatus = value?.getOrNull(0) ?: 0
                    device._charging = (batteryStatus.toInt() and 0xFF) shr 7
                    device._batteryLv = batteryStatus.toInt() and 0x7F
                    device._acWithoutBattery = value?.getOrNull(0) == 0xF0.toByte()
                    val batteryStatusContent = HexUtil.byte2HexStr(value)
                    Logger.d(
                        TAG, "batteryStatus : $batteryStatusContent" +
                                ", _charging: ${device._charging}" +
                                ", _batteryLv: ${device._batteryLv}" +
                                ", _acWithoutBattery: ${device._acWithoutBattery}"
                    )
                }
                '5'.code.toByte() -> {
                    // value is only ever assigned an array of at least one byte, so it[0] exists.
                    // A null value falls back to NONE_CHANNEL.
                    device.audioChannel = value?.let { AudioChannel.getAudioChannel(it[0]) } ?: AudioChannel.NONE_CHANNEL
                    Logger.d(TAG, "activeChannels : " + HexUtil.byte2HexStr(value))
                }
                '6'.code.toByte() -> {
                    device.audioSource = value?.let { AudioSource.getAudioSource(it[0]) } ?: AudioSource.NONE_AUDIO
                    Logger.d(TAG, "audio source : $value")
                }
                '8'.code.toByte() -> {
                    // The first value byte is stored as a signed Int, so 0xFF becomes -1. A
                    // missing value gives 0.
                    device.roleValue = value?.getOrNull(0)?.toInt() ?: 0
                    Logger.d(TAG, "role : $value")
                }
                '9'.code.toByte() -> {
                    device._partyConnectStatus = value?.getOrNull(0)?.toInt() ?: 0
                    Logger.d(TAG, "party connect : $value")
                }
                ':'.code.toByte() -> {
                    // The bytes are converted to a hex string and then back to text through
                    // HexUtil. The result may be null, and that null is stored as is.
                    val groupNameContent = value?.let { HexUtil.encodeHexStr(it) }?.let { HexUtil.hexStringToString(it) }
                    device.groupName = groupNameContent
                    Logger.d(TAG, "group name: ${device.groupName}")
                }
                ';'.code.toByte() -> {
                    device.groupIdentifier = value?.let { HexUtil.byte2HexStr(it) } ?: ""
                    Logger.d(TAG, "stereo group id: ${device.groupIdentifier}")
                }
                '<'.code.toByte() -> {
                    device.auraCastStatus = value?.getOrNull(0)?.toInt() ?: 0
                    Logger.d(TAG, "AuraCast status: ${device.auraCastStatus}")
                }
                '='.code.toByte() -> {
                    // When no value has been seen yet, the status defaults to EnumSyncOnOff.OFF.
                    device.syncOnOff = value?.let { EnumSyncOnOff.toEnumSyncOnOff(it[0]) } ?: EnumSyncOnOff.OFF
                    Logger.d(TAG, "sync onOff status: ${device.syncOnOff}")
                }
                '@'.code.toByte() -> {
                    device.serialNumber = value?.let { HexUtil.byte2HexStr(it) } ?: ""
                    Logger.d(TAG, "serial number: ${device.serialNumber}")
                }
                'A'.code.toByte() -> {
                    device.firmwareVersion = value?.let {
                        if (it.size < 3) "" else HexUtil.byte2HexStr(it).let { formatVersion(it) }
                    }
                    Logger.d(TAG, "firmware version = ${device.firmwareVersion}")
                }
                'E'.code.toByte() -> {
                    // Token is ignored.
                }
                0xC1.toByte() -> {
                    // Uses the same bytes-to-hex-to-text conversion as the group name. A null
                    // result is stored as an empty string.
                    device.deviceName = HexUtil.hexStringToString(HexUtil.encodeHexStr(value)) ?: ""
                    Logger.d(TAG, "Device Name = $value")
                }
                else -> Logger.d(
                    TAG,
                    "Unknown token $token and value $value received"
                )
            }
        }
    }


    /**
     * Reads the string two characters at a time, parses each pair as hex and appends its decimal
     * value and a dot, so "0A0B0C" becomes "10.11.12". An odd trailing character is ignored. At
     * least two characters are needed so that a trailing dot exists to remove, and both call sites
     * check the length first.
     */
    private fun formatVersion(content: String): String {
        val sb = StringBuffer()
        var index = 0
        while (index < content.length) {
            val length = index + 2
            if (length <= content.length) {
                val hex = content.substring(index, length)
                // Characters that are not hex make toInt throw a NumberFormatException.
                val intHex = hex.toInt(16)
                sb.append(intHex).append(".")
            }
            index = length
        }
        sb.setLength(sb.length - 1)
        return sb.toString()
    }

}
