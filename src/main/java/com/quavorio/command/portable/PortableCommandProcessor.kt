/*
 * Parses portable-device replies into a PortableBTDevice. processCommand dispatches on the command
 * ID and handles only 0x12. It turns the payload into a hex string and passes it to
 * processDeviceInfoRes. That method takes the first byte as the device index and hands the rest to
 * processVimicroDeviceInfoRes. There, the string is read as a series of fields: a one-byte type,
 * then a value whose size depends on the type. All offsets below count hex characters, so one byte
 * is two characters.
 */
package com.quavorio.command.portable

import android.text.TextUtils
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PortableAuraCastSupportType
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

object PortableCommandProcessor {

    private const val TAG = "PortableCommandProcessor"

    /**
     * Returns true only when the reply has a non-null payload and command 0x12; any other command
     * is logged and returns false.
     */
    fun processCommand(device: PortableBTDevice, receiveCommand: IGeneralCommand): Boolean {
        val cmd = receiveCommand.commandID
        val payload = receiveCommand.dataHexString()
        Logger.d(TAG, "processCommand() >>> cmd[$cmd] payload:$payload")
        val payloadBytes = receiveCommand.payload ?: run {
            Logger.w(
                TAG, "processCommand() >>> empty payload in receiveCommand"
            )
            return false
        }
        // The hex string is what the field parsers slice, for example bytes [0x01, 0x44, 0xE4]
        // become "0144e4".
        val payloadContent = HexUtil.encodeHexStr(payloadBytes)
        when (cmd) {

            0x12.toByte() -> {
                processDeviceInfoRes(device, payloadContent)
                return true
            }

            else -> Logger.w(TAG,
                "processCommand() >>> unknown received cmd[${receiveCommand.commandID}]")
        }

        return false
    }

    private fun processDeviceInfoRes(device: PortableBTDevice, payloadContent: String) {
        if (payloadContent.length < 2) {
            return
        }
        // For "0144e4" the index is 0x01 = 1, and "44e4" is left for field parsing.
        val index = payloadContent.substring(0, 2).toInt(16) //get first two chars as INT
        val subPayloadContent = payloadContent.substring(2, payloadContent.length)
        device.deviceIndex = index
        // An empty remainder still leaves deviceIndex set, because it is stored first.
        if (subPayloadContent.length == 0) {
            return
        }
        processVimicroDeviceInfoRes(device, subPayloadContent)
    }

    // Walks the hex payload as a sequence of fields, each starting with a one-byte type
    private fun processVimicroDeviceInfoRes(deviceModel: PortableBTDevice, unprocessedPayloadIn: String) {
        // A battery byte of 128 (0x80) or above means the device is charging.
        val defBatteryValue = 128
        var unprocessedPayload = unprocessedPayloadIn
        if (unprocessedPayload.length < 2) return
        var type: String? = unprocessedPayload.substring(0, 2)
        var length = 0
        // The loop ends when type is empty, when fewer than four characters remain, when the type
        // is unknown, or when a field runs past the end of the string.
        while (!TextUtils.isEmpty(type)) {
            if (unprocessedPayload.length < 4) {
                break
            }
            // Covers the type byte plus six value bytes.
            if (type.equals("48", ignoreCase = true)) {
                // skipped without being parsed
                length = 14
            } else if (type.equals("4c", ignoreCase = true)) {
                val valueStr = unprocessedPayload.substring(2, 4)
                val sourceType = if (!TextUtils.isEmpty(valueStr)) PortableAuraCastSupportType.getAuracastSourceType(
                    valueStr)
                else PortableAuraCastSupportType.UNKNOWN
                deviceModel.auraCastSupportFromDevInfo = sourceType
                Logger.d(TAG,
                    "auraCastSupportFromDevInfo : $sourceType")
                // Type byte plus one value byte, so four characters; types 4c, 47, 46, 45, 44 and
                // 43 all use this size.
                length = 4
            } else if (type.equals("47", ignoreCase = true)) {
                val audioSourceStr = unprocessedPayload.substring(2, 4)
                val audioSource = HexUtil.parseHexStringToInt(audioSourceStr, "47")
                deviceModel.audioSource = audioSource
                Logger.d(TAG,
                    "audio : $audioSource")
                length = 4
            } else if (type.equals("46", ignoreCase = true)) {
                val valuesStr = unprocessedPayload.substring(2, 4)
                val activeChannels = AudioChannel.getAudioChannel(valuesStr)
                deviceModel._channel = activeChannels.value
                Logger.d(TAG,
                    "activeChannels : $activeChannels")
                length = 4
            }
            else if (type.equals("45", ignoreCase = true)) {
                val linkCountStr = unprocessedPayload.substring(2, 4)
                val linkedCount = HexUtil.parseHexStringToInt(linkCountStr, "45")
                Logger.d(TAG,
                    "linkedCount : $linkedCount")
                // The link count is only logged; the role is set to NORMAL only when the device
                // index parsed before is 0.
                if (deviceModel.deviceIndex == 0) {
                    deviceModel.roleValue = GeneralRole.NORMAL.value
                }
                length = 4
            } else if (type.equals("44", ignoreCase = true)) {
                val batteryStatusStr = unprocessedPayload.substring(2, 4)
                val batteryStatus = HexUtil.parseHexStringToInt(batteryStatusStr, "44")
                // For example 0xE4 = 228 gives level 100 while charging, and 0x32 = 50 gives level
                // 50 while not charging.
                if (batteryStatus >= defBatteryValue) {
                    //Otherwise, mask the returned data with 7fh to get battery value (masterBatteryLevel)
                    val batteryValue = batteryStatus - defBatteryValue
                    deviceModel.masterBatteryLevel = batteryValue
                    deviceModel.isMasterCharging = true
                } else {
                    //if the first byte of the returned data is less than 80h, then the returned data represents battery value (masterBatteryLevel)
                    deviceModel.masterBatteryLevel = batteryStatus
                    deviceModel.isMasterCharging = false
                }
                Logger.d(TAG,
                    "batteryStatus : $batteryStatusStr")
                length = 4
            } else if (type.equals("43", ignoreCase = true)) {
                val colorIDStr = unprocessedPayload.substring(2, 4)
                deviceModel.colorID = colorIDStr
                Logger.d(TAG,
                    "mid : $colorIDStr")
                length = 4
            } else if (type.equals("42", ignoreCase = true)) {
                // Type byte plus a two-byte pid, stored as four hex characters.
                length = 6
                try {
                    val pidStr = unprocessedPayload.substring(2, 6)
                    deviceModel.pid = pidStr
                    Logger.d(TAG,
                        "pid : $pidStr")
                } catch (e: Exception) {
                    // Only four or five characters remained, so substring fails; making length
                    // exceed the remainder ends the loop through the check below.
                    length = unprocessedPayload.length + 1
                }
            } else if (type.equals("c1", ignoreCase = true)) {
                var subPayload = unprocessedPayload.substring(2)
                // The byte after the c1 type gives the name length in bytes. For example
                // "c103414243" has length 3, so the name hex is "414243".
                val deviceNameLen = subPayload.substring(0, 2).toInt(16)
                // If the name runs past the end of the payload, parsing stops and the name is not
                // applied.
                if (2 + 2 * deviceNameLen > subPayload.length) {
                    break
                }
                val deviceNameHex = subPayload.substring(2, 2 + 2 * deviceNameLen)
                val deviceName = HexUtil.hexStringToString(deviceNameHex)

                // For one specific pid and name pair, the name is replaced before it is stored.
                var temp: String? = if (deviceModel.pid == "20dc" && deviceName == "JBL Xtreme4") {
                    Logger.d(TAG,
                        "update the device name to : JBL Xtreme 4")
                    "JBL Xtreme 4"
                } else
                    deviceName
                // If the decoded name is null, an empty string is stored instead.
                if (temp == null)
                    temp = ""
                deviceModel.deviceName = temp
                // Type, length byte and name, so "c103414243" advances 2 + 2 + 6 = 10 characters.
                length = 2 + 2 + deviceNameLen * 2
                Logger.d(TAG,
                    "deviceName : $deviceName")
            } else {
                break
            }

            // Setting type to an empty string ends the loop without cutting past the end.
            if (length > unprocessedPayload.length) {
                type = ""
            } else {
                unprocessedPayload = unprocessedPayload.substring(length)
                // When fewer than two characters are left, including none, substring throws and
                // the loop exits.
                type = try {
                    unprocessedPayload.substring(0, 2)
                } catch (e: Exception) {
                    break
                }
            }
        }
    }


}
