/*
 * Decodes the replies and notifications a Bluetooth speaker sends over GATT and writes the decoded
 * values into the PartyBoxBTDevice it is given. processCommand is the only entry point. It turns
 * the command ID into a signed byte, picks one parser, and returns a Pair: the first element says
 * whether decoding succeeded, and the second carries an extra result for a few commands. Most
 * payloads are runs of tag, length and value tokens, walked by small loops over byte arrays.
 * Player info is walked as a hex string instead, and several commands are handed to Req*Command
 * helpers. Tokens are applied in payload order, so a later token for the same field overwrites an
 * earlier one.
 */
package com.quavorio.command.partybox.gatt

import android.util.Log
import com.quavorio.command.analytics.ReqOneAnalyticsCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo
import com.quavorio.command.partybox.gatt.analytics.GeneralParser
import com.quavorio.command.partybox.gatt.analytics.PlayParser
import com.quavorio.command.partybox.gatt.battery.EnumBatteryStatusFeature
import com.quavorio.command.partybox.gatt.eq.EnumBandCount
import com.quavorio.command.partybox.gatt.eq.EnumCustomEQBandType
import com.quavorio.command.partybox.gatt.eq.EnumCustomEQLevel
import com.quavorio.command.partybox.gatt.eq.EnumEQScope
import com.quavorio.command.partybox.gatt.eq.RawBandC1
import com.quavorio.command.partybox.gatt.eq.RawBandC2
import com.quavorio.command.partybox.gatt.eq.RawEQSettings
import com.quavorio.command.partybox.gatt.light.Color
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.command.partybox.gatt.light.EnumLightSwitch
import com.quavorio.command.partybox.gatt.light.EnumPatternLoop
import com.quavorio.command.partybox.gatt.mic.KaraokeMicEQInfo
import com.quavorio.command.partybox.gatt.timer.AutoOffTimerRsp
import com.quavorio.connect.isAuraStudioBt
import com.quavorio.connect.isHomeBtCategory
import com.quavorio.connect.isOnyx
import com.quavorio.connect.isSoundStick5Bt
import com.quavorio.connect.isSupportLightControl
import com.quavorio.connect.workaroundToPercentageVolume
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.bean.bt.PartyBoxDevFeat
import com.quavorio.discover.info.AirTouchGroupStatus
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.AuracastInfo
import com.quavorio.discover.info.EnumSyncOnOff
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PartyBoxSecondaryInfo
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.info.PlayerStatus
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.Tools.isInValid
import com.quavorio.discover.util.Tools.isPartyBoxCategory
import com.quavorio.discover.util.Tools.putExtra
import com.quavorio.discover.util.Tools.toFloat
import com.quavorio.discover.util.Tools.toInt
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil
import com.raltator.ble.utils.HexUtil.byte2HexStr
import com.raltator.ble.utils.HexUtil.encodeHexStr
import com.raltator.ble.utils.HexUtil.hexStringToString
import com.ralteto.one.configuration.model.EnumEQCategory
import com.ralteto.one.configuration.model.EnumPresetEQBandType
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Holds only constants. Every parser reads and writes the PartyBoxBTDevice passed to it, so each
 * result depends only on the arguments and on that device's current fields.
 */
object PartyBoxGattCommandProcessor {

    /**
     * First byte of a device info payload. It selects whether the rest is handed to parsePrimary
     * or to parseSecondary.
     */
    private const val PRIMARY_DEVICE_INDEX: Byte = 0x00
    private const val SECONDARY_DEVICE_INDEX: Byte = 0x01
    private const val TAG = "PartyBoxGattCommandProcessor"

    fun processCommand(
        device: PartyBoxBTDevice,
        receivedCommand: IGeneralCommand
    ): Pair<Boolean, Any?> {
        Logger.d(
            TAG,
            "processCommand() >>> cmd[${receivedCommand.commandID}] payload:${receivedCommand.dataHexString()}"
        )
        // commandID goes through toByte, so IDs above 0x7F match the negative branches: an ID of
        // 0xA2 becomes -94. Every branch returns, so no case falls through to the next.
        when (receivedCommand.commandID.toByte().toInt()) {
            18 -> { // device info
                // For the branches that need a payload, a null payload logs a warning and returns
                // (false, null). The also block runs on the Pair before it is returned. An empty
                // but non-null payload passes this check and is rejected inside the parser
                // instead.
                receivedCommand.payload ?: return Pair(false, null)
                    .also {
                        Logger.w(
                            TAG,
                            "processCommand() >>> empty payload in receiveCommand for ${receivedCommand.commandID}"
                        )
                    }
                // The cast is needed because payload is read again through the interface. The null
                // case has already returned above.
                return Pair(
                    parseDeviceInfo(
                        device,
                        receivedPayload = receivedCommand.payload as ByteArray,
                        receiveCommand = receivedCommand
                    ), null
                )
            }

            -94 -> { // device feature info
                receivedCommand.payload ?: return Pair(false, null)
                    .also {
                        Logger.w(
                            TAG,
                            "processCommand() >>> empty payload in receiveCommand for ${receivedCommand.commandID}"
                        )
                    }
                return Pair(
                    parseDeviceFeatureInfo(
                        device,
                        receivedPayload = receivedCommand.payload as ByteArray,
                    ), null
                )
            }

            -21 -> { // device delay duration
                receivedCommand.payload ?: return Pair(false, null)
                    .also {
                        Logger.w(
                            TAG,
                            "processCommand() >>> empty payload in receiveCommand for ${receivedCommand.commandID}"
                        )
                    }
                return Pair(
                    parseDeviceDelayDuration(
                        device,
                        receivedPayload = receivedCommand.payload as ByteArray,
                    ), null
                )
            }

            66 -> { // player info
                receivedCommand.payload ?: return Pair(false, null)
                    .also {
                        Logger.w(
                            TAG,
                            "processCommand() >>> empty payload in receiveCommand for ${receivedCommand.commandID}"
                        )
                    }
                return Pair(
                    parsePlayerInfo(
                        device,
                        receivedPayload = receivedCommand.payload as ByteArray
                    ), null
                )
            }

            -30 -> { // advance EQ
                receivedCommand.payload ?: return Pair(false, null)
                    .also {
                        Logger.w(
                            TAG,
                            "processCommand() >>> empty payload in receiveCommand for ${receivedCommand.commandID}"
                        )
                    }
                return Pair(
                    parseAdvanceEQ(
                        device,
                        receivedPayload = receivedCommand.payload as ByteArray
                    ), null
                )
            }

            -123 -> { // secondary mac address
                // Secondary MAC always reports success. A null, empty or all-F payload stores a
                // null macAddress, and the secondary info object is created first if the device
                // has none.
                val secondaryMacAddress =
                    parseAsMacAddress(receivedCommand.payload)
                val secondaryInfo = device.secondaryInfo ?: PartyBoxSecondaryInfo()
                secondaryInfo.macAddress = secondaryMacAddress
                device.secondaryInfo = secondaryInfo
                return Pair(true, null)
            }

            50 -> return Pair(
                parseLightInfo(device, receivedCommand.payload),
                null
            )

            52 -> return Pair(
                parseAsInActiveLightPattern(
                    device,
                    receivedCommand.payload
                ),
                null
            )

            //收到设备的提示音写回的结果和状态结果
            -14 ->
                return Pair(
                    parseAsFeedbackTone(device, receivedCommand.payload),
                    null
                )

            -98 -> return Pair(
                parseAsBatteryStatus(device, receivedCommand.payload),
                null
            )

            -121 -> return Pair(
                parseScreenDisplayInfo(device, receivedCommand.payload),
                null
            )

            121 -> return Pair(
                parseAlarmInfo(device, receivedCommand.payload),
                null
            )

            -117 -> return Pair(
                parseAndSetSleepModeInfo(device, receivedCommand.payload),
                null
            )

            // An ack succeeds only when the payload has at least two bytes, the first byte is 19,
            // -120 or -128 as a signed byte, and the second byte is zero. For example, 13 00 gives
            // true and 13 01 gives false. A null payload gives false.
            0 -> { // device ack
                val isSuccess = receivedCommand.payload?.let {
                    it.size > 1 && (
                            it[0] == 19.toByte()
                                    || it[0] == (-120).toByte()
                                    || it[0] == (-128).toByte()
                            ) && it[1] == 0.toByte()
                } ?: false
                Logger.d(TAG, "DEV_ACK=$isSuccess")
                return Pair(isSuccess, null)
            }

            123 -> return Pair(
                parseAmbientLightCommand(device, receivedCommand.payload),
                null
            )

            -10 -> {
                // This command is acknowledged without reading its payload.
                return Pair(true, null)
            }

            118 -> return Pair(
                parseRadioInfo(device, receivedCommand.payload),
                null
            )

            -74 -> return Pair(
                processAutoOffTimerResponse(device, receivedCommand.payload),
                null
            )

            -46 -> return Pair(
                GeneralMicInfo.parseGeneralMicInfo(
                    receivedCommand.payload,
                    device.generalMicInfo
                ), null
            )

            114 -> return Pair(
                ReqKaraokeCommand.parseKaraokeInfo(device, receivedCommand.payload),
                null
            )

            116 -> return Pair(
                parseNotifyKaraokeInfo(device, receivedCommand.payload),
                null
            )

            -62, -61
                -> return Pair(ReqMicInfoCommand.parseMicInfo(device, receivedCommand), null)

            82 -> return Pair(
                processDjEffectResponse(
                    device,
                    receivedCommand.payload
                ),
                null
            )

            -59 -> return processWirelessMicOtaNotifyResult(
                device,
                receivedCommand.payload
            )

            -27 -> return Pair(
                processLeAudioResponse(device, receivedCommand.payload),
                null
            )

            98 -> return Pair(
                ReqBassBoostCommand.parseBassBoostInfo(device, receivedCommand),
                null
            )
            -110 -> {
                // For simple EQ, the second element is the freshly stored rawEQSettings, but only
                // when parsing succeeded; otherwise it is null.
                val resp = parseSimpleEQ(device, receivedCommand.payload)
                return Pair(
                    resp,
                    if (resp) device.rawEQSettings else null
                )
            }
            -78 -> {
                // Both analytics branches report success whatever the parser returns. The parser's
                // result is stored on the device and also returned as the second element.
                val generalFeatResp = GeneralParser.parsePayload(
                    receivedCommand.payload,
                    TAG
                )
                device.pbGeneralFeatRsp = generalFeatResp
                return Pair(true, generalFeatResp)
            }
            -76 -> {
                val playFeatResp = PlayParser.parsePayload(
                    receivedCommand.payload,
                    TAG
                )
                device.pbPlayFeatRsp = playFeatResp
                return Pair(true, playFeatResp)
            }

            -24 -> {
                // Auracast source and analytics parsing get the whole command rather than just the
                // payload. The outcome is always reported as success, with the helper's result
                // passed back as the second element.
                val resp = ReqAuracastSourceCommand.parsePayload(device, receivedCommand)
                return Pair(true,resp)
            }
            -83 -> {
                val resp = ReqOneAnalyticsCommand.parsePayload(device, receivedCommand)
                return Pair(true,resp)
            }
            else -> {
                Logger.w(
                    TAG,
                    "processCommand() >>> unknown received cmd[${receivedCommand.commandID}]"
                )
                // Any command ID not listed above returns (false, null) and changes nothing on the
                // device.
                return Pair(false, null)
            }
        }
    }

    private fun processLeAudioResponse(
        device: PartyBoxBTDevice,
        payload: ByteArray?
    ): Boolean {
        if (Tools.isNullOrEmpty(payload)) {
            Logger.w(TAG, "processLeAudioResponse() >>> empty received payload")
            return false
        }
        // Only the first byte matters: 01 turns LE Audio on, and any other value turns it off.
        device.isLeAudioOn = payload?.getOrNull(0) == 0x01.toByte()
        return true
    }

    private fun processWirelessMicOtaNotifyResult(
        device: PartyBoxBTDevice,
        payload: ByteArray?
    ): Pair<Boolean, WirelessMicOTAResult?> {
        if (Tools.isNullOrEmpty(payload)) {
            Logger.w(TAG, "processMicOtaNotifyResult() >>> empty received payload")
            return Pair(false, null)
        }
        Logger.d(
            TAG,
            "MicOTAResultCommand ,payload: ${HexUtil.encodeHexStr(payload)}"
        );
        payload?.let {
            // A result needs the result byte plus at least one message byte, so a one-byte payload
            // ends at (false, null). For example, 00 4F 4B gives result 0 and message "OK". The
            // message bytes are decoded as UTF-8.
            if (it.size > 1) {
                val result = it[0]
                val message = String(it.copyOfRange(1, it.size), Charsets.UTF_8)
                Logger.d(
                    TAG,
                    "MicOTAResultCommand ,result: ${result}, message = ${message}"
                );
                return Pair(true, WirelessMicOTAResult(result, message))
            }
        }
        return Pair(false, null)
    }

    private fun processDjEffectResponse(
        device: PartyBoxBTDevice,
        payload: ByteArray?
    ): Boolean {

        if (Tools.isNullOrEmpty(payload)) {
            Logger.w(TAG, "processDjEffectResponse() >>> empty received payload")
            return false
        }
        // Up to three tone IDs are read as signed ints. A missing byte sets the matching button to
        // null, so a one-byte payload clears buttons 2 and 3.
        device.djEffectButton1ToneId = payload?.getOrNull(0)?.toInt()
        device.djEffectButton2ToneId = payload?.getOrNull(1)?.toInt()
        device.djEffectButton3ToneId = payload?.getOrNull(2)?.toInt()
        return true
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun parseDeviceFeatureInfo(
        device: PartyBoxBTDevice,
        receivedPayload: ByteArray
    ): Boolean {
        if (receivedPayload.isEmpty()) {
            Logger.w(TAG, "parseDeviceFeatureInfo() >>> empty received payload")
            return false
        }

        //Check device support features tag
        var subCommand: Byte
        var subPayload: ByteArray?
        var k = 0
        var subLength = 0
        // The loop needs both a tag byte and a length byte, so it runs while at least two bytes
        // remain. For example, A1 03 01 0A 03 reads tag A1, length 3 and value 01 0A 03; k then
        // jumps by 5, to the end.
        while (k < receivedPayload.size - 1) {
            subCommand = receivedPayload[k]
            // Lengths are unsigned here, 0 to 255. parsePrimary and parseSecondary read their
            // length bytes as signed instead.
            subLength = receivedPayload[k + 1].toInt() and 0xFF
            if (subLength > 0) {
                //null when the declared length runs past the payload
                if (k + 2 >= 0 && k + 2 + subLength >= 0 && k + 2 + subLength > k + 2 && k + 2 + subLength <= receivedPayload.size) {
                    subPayload = ByteArray(k + 2 + subLength - (k + 2))
                    System.arraycopy(receivedPayload, k + 2, subPayload, 0, subPayload.size)
                } else {
                    subPayload = null
                }
            } else {
                // A zero length still passes an empty array on to the feature update.
                subPayload = ByteArray(0)
            }
            Logger.i(
                TAG,
                "subCommand=${subCommand.toHexString()},payload=${subPayload?.toHexString()}"
            )
            // Tag -95 (0xA1) holds the firmware version, so hex 010A03 is stored as 1.10.3. Every
            // other tag goes to PartyBoxDevFeat.update, which creates the feature object on first
            // use and stores it back on the device.
            if (subCommand == (-95).toByte()) { // firmware version
                val firmwareVersion = byte2HexStr(subPayload)
                device.firmwareVersion = formatVersion(firmwareVersion)
            } else {
                val deviceFeature = device.deviceFeature ?: PartyBoxDevFeat()
                deviceFeature.update(subCommand, subPayload)
                device.deviceFeature = deviceFeature
            }
            // When a declared length overruns the payload, k moves past the end and the loop
            // stops, so the cut-off tag is the last one handled.
            k += 2 + subLength
        }
        Logger.i(TAG, "parseDeviceFeatureInfo() >>> device feat.${device.deviceFeature}")
        return true
    }

    private fun parseDeviceDelayDuration(
        device: PartyBoxBTDevice,
        receivedPayload: ByteArray
    ): Boolean {
        if (receivedPayload.isEmpty()) {
            Logger.w(TAG, "parseDeviceDelayDuration() >>> empty received payload")
            return false
        }
        // The first byte, read as a signed value, is multiplied by 1000: 05 stores 5000. Any bytes
        // after the first are ignored.
        device.delayDuration = (receivedPayload[0] * 1000).toLong()
        Logger.i(
            TAG,
            "parseDeviceDelayDuration() >>> device delayDuration=${device.delayDuration}"
        )
        return true
    }

    private fun parseDeviceInfo(
        device: PartyBoxBTDevice,
        receivedPayload: ByteArray,
        receiveCommand: IGeneralCommand
    ): Boolean {
        if (receivedPayload.isEmpty()) {
            Logger.w(TAG, "parseDeviceInfo() >>> empty received payload")
            return false
        }

        //Device Index
        val index = receivedPayload[0]
        Logger.d(TAG, "parseDeviceInfo() >>> Device Index = $index")

        //Strip the device index, action the left payload
        val payload: ByteArray?
        if (receivedPayload.size > 1) {
            payload = ByteArray(receivedPayload.size - 1)
            System.arraycopy(receivedPayload, 1, payload, 0, payload.size)
        } else {
            Logger.w(TAG, "parseDeviceInfo() >>> empty content after device index")
            return false
        }
        Logger.d(
            TAG,
            "parseDeviceInfo() >>> unprocessed payload = ${byte2HexStr(payload)}"
        )
        when (index) {
            PRIMARY_DEVICE_INDEX -> {
                this.parsePrimary(device, payload, receiveCommand)
            }
            SECONDARY_DEVICE_INDEX -> {
                this.parseSecondary(device, payload)
            }
            else -> {
                Logger.w(TAG, "parseDeviceInfo() >>> illegal device index[$index]")
                return false
            }
        }
        return true
    }


    private fun parseNotifyKaraokeInfo(
        device: PartyBoxBTDevice, receivedPayload: ByteArray?
    ): Boolean {
        receivedPayload?.let {
            // A notification needs a type byte and a level byte. Bytes after the second are
            // ignored, and a shorter or null payload falls through to the false return below.
            if (receivedPayload.size >= 2) {
                //Karaoke Type
                val indexType = receivedPayload[0]
                Logger.d(TAG, "parseNotifyKaraokeInfo() >>> Karaoke Type = $indexType")

                //Karaoke Level
                val level = receivedPayload[1].toInt()
                Logger.d(TAG, "parseNotifyKaraokeInfo() >>> Karaoke Level = $level")
                // Types 1, 2 and 3 set bass, treble and echo on the shared KaraokeMicEQInfo, which
                // is created if absent; the other two levels stay as they were. The level is
                // signed, so a byte of 0xFF stores -1.
                when (indexType.toInt()) {
                    1 -> { // bass
                        val info = device.karaokeMicEQInfo ?: KaraokeMicEQInfo()
                        info.karaokeBassLevel = level

                        Logger.d(
                            "ReqAlarmInfoCommand",
                            "parseNotifyKaraokeInfo karaokeBassLevel:${level}"
                        )

                        device.karaokeMicEQInfo = info
                    }
                    2 -> { // treble
                        val info = device.karaokeMicEQInfo ?: KaraokeMicEQInfo()
                        info.karaokeTrebleLevel = level
                        Logger.d(
                            "ReqAlarmInfoCommand",
                            "parseNotifyKaraokeInfo karaokeTrebleLevel = $level"
                        )
                        device.karaokeMicEQInfo = info
                    }
                    3 -> { // echo
                        val info = device.karaokeMicEQInfo ?: KaraokeMicEQInfo()
                        info.karaokeEchoLevel = level
                        Logger.d(
                            "ReqAlarmInfoCommand",
                            "parseNotifyKaraokeInfo karaokeEchoLevel = $level"
                        )
                        device.karaokeMicEQInfo = info
                    }
                    else -> {
                        Logger.w(
                            TAG,
                            "parseDeviceInfo() >>> illegal Karaoke Type[${indexType}]"
                        )
                        // An unknown type returns false without touching the device.
                        return false
                    }
                }
                return true
            }
        }
        Logger.d(
            TAG,
            "parseNotifyKaraokeInfo() >>> invalid payload size: ${receivedPayload?.size}"
        )
        return false
    }

    private fun parseSecondary(device: PartyBoxBTDevice, unprocessedPayload: ByteArray) {
        // Starts from the existing secondary info, so fields that are absent from this payload
        // keep their earlier values.
        val secondaryInfo = device.secondaryInfo ?: PartyBoxSecondaryInfo()

        var length: Int
        // keeps the previous value when a token carries no payload
        var subPayload: ByteArray? = null
        var p = unprocessedPayload
        // Each round cuts one token: a tag byte, a signed length byte, then the value. p is
        // rebuilt as a copy of what remains, and the walk goes on while more than two bytes are
        // left.
        while (p.size > 2) {
            //Sub Command
            val subCommand = p[0]
            //Payload Length
            length = p[1].toInt()
            // A length byte of 0x80 or more reads as negative and stops the walk, as does a length
            // longer than what is left. Tokens handled before it stay applied.
            if (length < 0 || length > p.size - 2) {
                Logger.w(TAG, "parseSecondary() >>> invalid token length[$length] remain[${p.size}]")
                break
            }
            if (length > 0) {
                subPayload = ByteArray(length)
                System.arraycopy(p, 2, subPayload, 0, length)
            }
            // For example, 31 02 AB CD 32 01 07 gives pLength = 7 - 2 - 2 = 3, so the next round
            // starts at 32.
            val pLength = p.size - length - 2
            // A remainder of two bytes or fewer becomes empty, which ends the loop at the next
            // check.
            p = if (pLength > 2) {
                val remain = ByteArray(pLength)
                System.arraycopy(p, length + 2, remain, 0, pLength)
                remain
            } else {
                ByteArray(0)
            }
            when (subCommand.toInt()) {
                49 -> // pid
                {
                    // PID and color ID are stored as lowercase hex: AB CD gives "abcd". A null
                    // value stores null.
                    secondaryInfo.pid = subPayload?.let {
                        byte2HexStr(it)
                            ?.lowercase(Locale.ROOT)
                    }
                    Logger.d(
                        TAG,
                        "parseSecondary() >>> pid[${secondaryInfo.pid}]"
                    )
                }
                50 ->
                    //colorID
                {
                    secondaryInfo.colorID = subPayload?.let {
                        byte2HexStr(it)
                            ?.lowercase(Locale.ROOT)
                    }
                    Logger.d(
                        TAG,
                        "parseSecondary() >>> cid[${secondaryInfo.colorID}]"
                    )
                }

                51 ->
                    //AC & Battery Status
                {
                    // An absent value reads as 0, which gives charging 0 and level 0. The top bit
                    // is the charging flag and the low seven bits are the level: 0x85 gives
                    // charging 1 and level 5. 0xF0 also sets isAcWithoutBattery.
                    val status = subPayload?.getOrNull(0) ?: 0.toByte()
                    //charging
                    secondaryInfo.charging = (status.toInt() and 0xFF) shr 7
                    //batteryLv
                    secondaryInfo.batteryLv = status.toInt() and 0x7f
                    secondaryInfo.isAcWithoutBattery =
                        subPayload?.getOrNull((0)) == (-16).toByte()
                }
                64 -> { // Serial Number
                    // The bytes go to hex and back to a string. A null value stores an empty
                    // serial number.
                    secondaryInfo.serialNumber = subPayload?.let { hexStringToString(encodeHexStr(it)) } ?: ""
                    Logger.d(
                        TAG,
                        "parseSecondary() >>> serial[${secondaryInfo.serialNumber}]"
                    )
                }
                65 -> { // Firmware Version
                    val firmwareVersion = byte2HexStr(subPayload)
                    secondaryInfo.firmwareVersion = formatVersion(firmwareVersion)
                    Logger.d(
                        TAG,
                        "parseSecondary() >>> firmware[${secondaryInfo.firmwareVersion}]"
                    )
                }
                -63 -> { // Device Name
                    secondaryInfo.deviceName = hexStringToString(encodeHexStr(subPayload))
                    Logger.d(
                        TAG,
                        "parseSecondary() >>> deviceName[${secondaryInfo.deviceName}]"
                    )
                }
                55 -> { // Bluetooth MAC
                    secondaryInfo.macAddress = parseAsMacAddress(subPayload)
                    Logger.d(
                        TAG,
                        "parseSecondary() >>> mac[${secondaryInfo.macAddress}]"
                    )
                }
                53 -> { // Audio Channel
                    secondaryInfo.audioChannel =
                        if (subPayload?.isNotEmpty() == true) AudioChannel.getAudioChannel(subPayload[0]) else AudioChannel.NONE_CHANNEL
                    Logger.d(
                        TAG,
                        "parseSecondary() >>> channel[${secondaryInfo.audioChannel.channelName}]"
                    )
                }
                58 -> {// Stereo Group Name
                    secondaryInfo.stereoGroupName =
                        hexStringToString(encodeHexStr(subPayload))
                    Logger.d(
                        TAG,
                        "parseSecondary() >>> group name:" + secondaryInfo.stereoGroupName
                    )
                }
                59 -> {// Group Identifier
                    // The full id is lowercase hex. Devices matched by isOnyx, isSoundStick5Bt or
                    // isAuraStudioBt keep its last two characters; all other devices keep its
                    // first two. For "a1b2c3" that is "c3" or "a1".
                    val groupId = byte2HexStr(subPayload)?.let {
                        it.lowercase(Locale.ROOT).also { fullGroupId ->
                            Logger.d(
                                TAG,
                                "parseSecondary() >>> full stereo group id[$fullGroupId]"
                            )
                        }
                            .let { fullGroupId ->
                                if (device.isOnyx || device.isSoundStick5Bt || device.isAuraStudioBt) fullGroupId.substring(
                                    max(
                                        fullGroupId.length - 2, 0
                                    )
                                )
                                else fullGroupId.substring(0, min(2, fullGroupId.length))
                            }
                    }
                    secondaryInfo.groupIdentifier = groupId
                    Logger.d(
                        TAG,
                        "parseSecondary() >>> groupIdentifier[${secondaryInfo.groupIdentifier}]"
                    )
                }
                56 -> { // Role
                    val roleValue = subPayload?.getOrNull(0)?.toInt()
                    // The raw role is stored even when GeneralRole has no match; the lookup result
                    // is used only for the log.
                    secondaryInfo.roleValue = roleValue
                    val role = GeneralRole.getByValue(roleValue)
                    Logger.d(
                        TAG,
                        "parseSecondary() >>> role[${role?.desc}]"
                    )
                }

                else -> {
                    Logger.d(
                        TAG,
                        "Unknown token $subCommand and value $subPayload received"
                    )
                }

            } //~ when
        }
        // For devices matched by isOnyx, a secondary info that isInValid rejects is dropped, and
        // device.secondaryInfo becomes null. In every other case the updated object is stored.
        if (secondaryInfo.isInValid() && device.isOnyx) {
            device.secondaryInfo = null
            return
        }
        device.secondaryInfo = secondaryInfo
    }

    private fun parsePrimary(
        device: PartyBoxBTDevice,
        unprocessedPayload: ByteArray,
        receiveCommand: IGeneralCommand
    ) {
        //Walk the sub command / length / value tokens
        var p = unprocessedPayload

        // Runs while at least a tag byte and a length byte remain, so a final zero-length token
        // such as 3C 00 is still dispatched.
        while (p.size >= 2) {
            //Sub Command
            val subCommand = p[0]
            //Payload Length
            val length = p[1].toInt()
            // A negative length (a byte of 0x80 or above) or a length longer than the rest ends
            // the walk. Earlier tokens stay applied to the device.
            if (length < 0 || length > p.size - 2) {
                Logger.w(TAG, "parsePrimary() >>> invalid token length[$length] remain[${p.size}]")
                break
            }
            val subPayload = if (length > 0) {
                val tmp = ByteArray(length)
                System.arraycopy(p, 2, tmp, 0, length)
                tmp
            } else {
                ByteArray(0)
            }

            // Each token is handled before the remainder is cut. Tokens therefore apply in payload
            // order, and a later token for the same field wins.
            this.parseSubCommand(device, receiveCommand, subCommand, subPayload)

            val pLength = p.size - 2 - length
            // The walk ends as soon as nothing is left after the current token.
            if (pLength <= 0) {
                break
            }
            val remain = ByteArray(pLength)
            System.arraycopy(p, length + 2, remain, 0, pLength)
            p = remain
        } //~ while
    }

    private fun parseSubCommand(
        device: PartyBoxBTDevice,
        receiveCommand: IGeneralCommand,
        subCommand: Byte, tokenValue: ByteArray
    ) {
        Logger.w(
            TAG,
            "parseSubCommand() >>> command[${HexUtil.byte2HexStr(byteArrayOf(subCommand))}]"
                    + " payload[${HexUtil.byte2HexStr(tokenValue)}]"
        )
        // Every handled tag sets a field on the device and passes the stored value to putExtra,
        // keyed by the tag byte. Role tags with an unknown value are the exception: they return
        // early and leave both unchanged.
        when (subCommand.toInt()) {
            49 -> { // PID
                device.pid = byte2HexStr(tokenValue)?.lowercase(Locale.ROOT)
                receiveCommand.putExtra(subCommand, device.pid)
                Logger.d(
                    TAG,
                    "parseSubCommand() >>> pid[${HexUtil.byte2HexStr(tokenValue)}]"
                )
            }
            50 -> { // Color ID
                device.colorID = byte2HexStr(tokenValue)?.lowercase(Locale.ROOT)
                receiveCommand.putExtra(subCommand, device.colorID)
                Logger.d(
                    TAG,
                    "parseSubCommand() >>> cid[${HexUtil.byte2HexStr(tokenValue)}]"
                )
            }

            51 -> { // AC & Battery Status
                // Uses the same bit split as parseSecondary. An empty value gives charging 0,
                // level 0 and acWithoutBattery false.
                val status: Byte = if (tokenValue.isNotEmpty()) tokenValue[0] else 0x00.toByte()
                //charging
                device.charging = (status.toInt() and 0xFF) shr 7
                //batteryLv
                device.batteryLv = status.toInt() and 0x7f
                //acWithoutBattery
                device.acWithoutBattery =
                    if (tokenValue.isNotEmpty()) tokenValue[0] == (-16).toByte() else false
                Logger.d(
                    TAG,
                    "parseSubCommand() >>> batteryStatus[${HexUtil.byte2HexStr(tokenValue)}]"
                            + " charging[${device.charging}]"
                            + " batteryLv[${device.batteryLv}]"
                            + " acWithoutBattery[${device.acWithoutBattery}]"
                )
            }
            53 -> { // Audio Channel
                Logger.d(
                    TAG,
                    "parseChannel() before >>> channel[${device.audioChannel}] device $device"
                )
                device.audioChannel =
                    if (tokenValue.isNotEmpty()) AudioChannel.getAudioChannel(tokenValue[0]) else AudioChannel.NONE_CHANNEL
                Logger.d(
                    TAG,
                    "parseChannel() after>>> channel[${device.audioChannel.channelName}] device $device"
                )
                receiveCommand.putExtra(subCommand, device.audioChannel)
                Logger.d(
                    TAG,
                    "parseSubCommand() >>> channel[${device.audioChannel.channelName}]"
                )
            }

            54 -> { // Audio Source
                device.audioSource =
                    if (tokenValue.isNotEmpty()) AudioSource.getAudioSource(tokenValue[0]) else AudioSource.NONE_AUDIO
                receiveCommand.putExtra(subCommand, device.audioSource)
                Logger.d(
                    TAG,
                    "parseSubCommand() >>> audio source[${byte2HexStr(tokenValue)}]"
                )
            }

            55 -> { // Bluetooth MAC
                device.macAddress = parseAsMacAddress(tokenValue)
                receiveCommand.putExtra(subCommand, device.macAddress)
                Logger.d(
                    TAG,
                    "parseSubCommand() >>> mac address[${device.macAddress}]"
                )
            }
            56 -> { // Role
                // role is null for an empty token. That null is looked up like any other value, so
                // it also leaves roleValue and auraCastRoleValue unchanged.
                val role = tokenValue.getOrNull(0)?.toInt()
                //cannot find specified role, ignore this role value
                if (null == GeneralRole.getByValue(role)) {
                    Logger.w(
                        TAG,
                        "parseSubCommand() >>> invalid role value[${byte2HexStr(tokenValue)}]"
                    )
                    return
                }
                // The same role value feeds both roleValue and auraCastRoleValue.
                device.roleValue = role
                device.auraCastRoleValue = role
                receiveCommand.putExtra(subCommand, device.roleValue)
                Logger.d(
                    TAG,
                    "parseSubCommand() >>> role[${GeneralRole.getByValue(role)?.desc}]"
                )
            }
            57 -> { // Party Connect Mode
                handlePartyConnectMode(device, receiveCommand, tokenValue)
                Logger.d(
                    TAG,
                    "parseSubCommand() >>> party connect mode[${HexUtil.byte2HexStr(tokenValue)}]")
            }
            58 -> { // Stereo Group Name
                device.stereoGroupName =
                    hexStringToString(encodeHexStr(tokenValue))
                receiveCommand.putExtra(subCommand, device.stereoGroupName)
                Logger.d(
                    TAG,
                    "parseSubCommand() >>> group name:" + device.stereoGroupName
                )
            }
            59 -> { // Group Identifier
                device.groupIdentifier = byte2HexStr(tokenValue)
                    ?.let {
                        val fullGroupId = it.lowercase(Locale.ROOT)
                        Logger.d(
                            TAG,
                            "parseSubCommand() >>> full stereo group id[$fullGroupId]"
                        )
                        return@let if (device.isOnyx || device.isSoundStick5Bt || device.isAuraStudioBt) fullGroupId.substring(
                            max(
                                fullGroupId.length - 2, 0
                            )
                        )
                        else fullGroupId.substring(0, min(2, fullGroupId.length))
                    }
                receiveCommand.putExtra(subCommand, device.groupIdentifier)
                Logger.d(
                    TAG,
                    "parseSubCommand() >>> stereo group id[${device.groupIdentifier}]"
                )
            }
            60 -> { // AuraCast Status
                device.auraCastStatus = tokenValue.getOrNull(0)?.toInt()
                receiveCommand.putExtra(subCommand, device.auraCastStatus)
                Logger.d(
                    TAG,
                    "parseSubCommand() >>> AuraCast status[${device.auraCastStatus}]"
                )
            }

            61 -> { // Sync onOff Status
                // A missing byte, or a null from toEnumSyncOnOff, falls back to OFF.
                device.syncOnOff = tokenValue.getOrNull(0)
                    ?.let { EnumSyncOnOff.toEnumSyncOnOff(it) }
                    ?: EnumSyncOnOff.OFF
                receiveCommand.putExtra(subCommand, device.syncOnOff)
                Logger.d(
                    TAG,
                    "parseSubCommand() >>> sync onOff status[${device.syncOnOff}]"
                )
            }
            64 -> { // Serial Number
                device.serialNumber = hexStringToString(encodeHexStr(tokenValue))
                receiveCommand.putExtra(subCommand, device.serialNumber)
                Logger.d(
                    TAG,
                    "parseSubCommand() >>> serial number[${device.serialNumber}]"
                )
            }

            65 -> { // Firmware Version
                val firmwareVersion = byte2HexStr(tokenValue)
                device.firmwareVersion = formatVersion(firmwareVersion)
                receiveCommand.putExtra(subCommand, device.firmwareVersion)
                Logger.d(
                    TAG,
                    "parseSubCommand() >>> firmware version[${device.firmwareVersion}]"
                )
            }

            -63 -> { // Device Name
                val deviceName = hexStringToString(encodeHexStr(tokenValue))
                // A null name leaves deviceName and deviceNameInDeviceInfo as they were, but the
                // previous deviceName is still passed to putExtra.
                if (null != deviceName) {
                    device.deviceName = deviceName
                    device.deviceNameInDeviceInfo = deviceName
                }
                receiveCommand.putExtra(subCommand, device.deviceName)
                Logger.d(
                    TAG,
                    "parseSubCommand() >>> Device Name[${HexUtil.byte2HexStr(tokenValue)}]"
                )
            }
            83 -> { // AuraCast SQ Broadcast
                // auracastSQBroadcast is true only for a first byte of exactly 1. The other fields
                // of an existing AuracastInfo are kept.
                val auracastInfo = device.auracastInfo ?: AuracastInfo()
                auracastInfo.auracastSQBroadcast =
                    tokenValue.getOrNull(0) == 1.toByte()
                device.auracastInfo = auracastInfo

                receiveCommand.putExtra(subCommand, device.auracastInfo)
                Logger.d(
                    TAG,
                    "parseSubCommand()>>>subCommand=$subCommand" +
                            "AURACAST_SQ_BROADCAST[${HexUtil.byte2HexStr(tokenValue)}]"
                )
            }
            85 -> { // LOCK TOP PANEL
                // Only a first byte of exactly 1 means on; 0, 2 or an empty value all mean off.
                // Instant pair below follows the same rule.
                device.isLockTopPanelOn =
                    tokenValue.getOrNull(0) == 1.toByte()

                receiveCommand.putExtra(subCommand, device.isLockTopPanelOn)
                Logger.d(
                    TAG,
                    "parseSubCommand()>>>subCommand=$subCommand" +
                            "LOCK_TOP_PANEL[${HexUtil.byte2HexStr(tokenValue)}]"
                )
            }

            89 -> { // GUITAR PITCH SHIFTER
                // Tags 89 to 98 each store the first byte as a signed Int, or null when the token
                // is empty, and pass that value to putExtra.
                device.pitchShifterLevel = tokenValue.getOrNull(0)?.toInt()
                receiveCommand.putExtra(subCommand, device.pitchShifterLevel)
                Logger.d(
                    TAG,
                    "parseSubCommand()>>>subCommand=$subCommand" +
                            "PITCH_SHIFTER_LEVEL[${HexUtil.byte2HexStr(tokenValue)}]"
                )
            }

            90 -> { // AI VOCAL REMOVAL SWITCH
                device.aiVocalRemovalSwitch = tokenValue.getOrNull(0)?.toInt()
                receiveCommand.putExtra(subCommand, device.aiVocalRemovalSwitch)
                Logger.d(
                    TAG,
                    "parseSubCommand()>>>subCommand=$subCommand" +
                            "AI_VOCAL_REMOVAL_SWITCH[${HexUtil.byte2HexStr(tokenValue)}]"
                )
            }

            91 -> { // AI VOCAL REMOVAL VALUE
                device.aiVocalRemovalValue = tokenValue.getOrNull(0)?.toInt()
                receiveCommand.putExtra(subCommand, device.aiVocalRemovalValue)
                Logger.d(
                    TAG,
                    "parseSubCommand()>>>subCommand=$subCommand" +
                            "AI_VOCAL_REMOVAL_VALUE[${HexUtil.byte2HexStr(tokenValue)}]"
                )
            }

            92 -> { // USB PORT WORKING MODE
                device.usbPortWorkingMode = tokenValue.getOrNull(0)?.toInt()
                receiveCommand.putExtra(subCommand, device.usbPortWorkingMode)
                Logger.d(
                    TAG,
                    "parseSubCommand()>>>subCommand=$subCommand" +
                            "USB_PORT_WORKING_MODE[${HexUtil.byte2HexStr(tokenValue)}]"
                )
            }

            93 -> { // GUITAR STATUS
                device.guitarStatus = tokenValue.getOrNull(0)?.toInt()
                receiveCommand.putExtra(subCommand, device.guitarStatus)
                Logger.d(
                    TAG,
                    "parseSubCommand()>>>subCommand=$subCommand" +
                            "GUITAR_STATUS[${HexUtil.byte2HexStr(tokenValue)}]"
                )
            }

            94 -> { // GUITAR VOLUME
                device.guitarVolume = tokenValue.getOrNull(0)?.toInt()
                receiveCommand.putExtra(subCommand, device.guitarVolume)
                Logger.d(
                    TAG,
                    "parseSubCommand()>>>subCommand=$subCommand" +
                            "GUITAR_VOLUME[${HexUtil.byte2HexStr(tokenValue)}]"
                )
            }

            95 -> { // KNOB MENU RESET TIME
                device.knobMenuResetTime = tokenValue.getOrNull(0)?.toInt()
                receiveCommand.putExtra(subCommand, device.knobMenuResetTime)
                Logger.d(
                    TAG,
                    "parseSubCommand()>>>subCommand=$subCommand" +
                            "KNOB_MENU_RESET_TIME[${HexUtil.byte2HexStr(tokenValue)}]"
                )
            }

            96 -> { // MIC 1 SENSITIVITY
                device.mic1Sensitivity = tokenValue.getOrNull(0)?.toInt()
                receiveCommand.putExtra(subCommand, device.mic1Sensitivity)
                Logger.d(
                    TAG,
                    "parseSubCommand()>>>subCommand=$subCommand" +
                            "MIC_1_SENSITIVITY[${HexUtil.byte2HexStr(tokenValue)}]"
                )
            }

            97 -> { // MIC 2 SENSITIVITY
                device.mic2Sensitivity = tokenValue.getOrNull(0)?.toInt()
                receiveCommand.putExtra(subCommand, device.mic2Sensitivity)
                Logger.d(
                    TAG,
                    "parseSubCommand()>>>subCommand=$subCommand" +
                            "MIC_2_SENSITIVITY[${HexUtil.byte2HexStr(tokenValue)}]"
                )
            }

            98 -> { // PLAYTIME BOOST
                device.playtimeBoost = tokenValue.getOrNull(0)?.toInt()
                receiveCommand.putExtra(subCommand, device.playtimeBoost)
                Logger.d(
                    TAG,
                    "parseSubCommand()>>>subCommand=$subCommand" +
                            "PLAYTIME_BOOST[${HexUtil.byte2HexStr(tokenValue)}]"
                )
            }

            99 -> { // INSTANT PAIR
                device.isInstantPair =
                    tokenValue.getOrNull(0) == 1.toByte()

                receiveCommand.putExtra(subCommand, device.isInstantPair)
                Logger.d(
                    TAG,
                    "parseSubCommand()>>>subCommand=$subCommand" +
                            "INSTANT_PAIR[${HexUtil.byte2HexStr(tokenValue)}]"
                )
            }

            100 -> { // Air Touch Group Status
                // getAirTouchGroupStatus receives null for an empty token.
                device.airTouchGroupStatus = AirTouchGroupStatus.getAirTouchGroupStatus(tokenValue.getOrNull(0)?.toInt())
                receiveCommand.putExtra(subCommand, device.airTouchGroupStatus)
                Logger.d(
                    TAG,
                    "parseSubCommand()>>>subCommand=$subCommand" + " , airTouchGroupStatus = ${device.airTouchGroupStatus.statusName}"
                )
            }
            else -> Logger.w(
                TAG,
                "parseSubCommand() >>> Unknown sub command ${byte2HexStr(byteArrayOf(subCommand))}" +
                        " and value [${byte2HexStr(tokenValue)}] received"
            )

        } //~ when
    }


    private fun handlePartyConnectMode(
        device: PartyBoxBTDevice,
        receiveCommand: IGeneralCommand,
        tokenValue: ByteArray
    ) {
        Logger.d(
            TAG,
            "handlePartyConnectMode() >>> [${HexUtil.byte2HexStr(tokenValue)}]")

        // mode is null for an empty token. It is stored raw and passed to putExtra under tag 57
        // before it is mapped.
        val mode = tokenValue.getOrNull(0)?.toInt()
        device.rawPartyConnectStatus = mode
        receiveCommand.putExtra(57.toByte(), mode)
        val partyConnectMode = PartyConnectStatus.valueOf(mode)
        Logger.d(
            TAG,
            "parseSubCommand() >>> PartyConnectMode[${partyConnectMode?.statusName}]"
        )
        // Party connect off clears the group id and group name. Tokens apply in order, so a group
        // token placed before tag 57 in the same payload is wiped, while one placed after it is
        // kept.
        if(PartyConnectStatus.PARTY_CONNECT_OFF ==  PartyConnectStatus.valueOf(mode)) {
            device.groupIdentifier = null
            device.stereoGroupName = null
        }
    }

    /**
     * Turns a hex string into dotted decimal, two characters per part: "010A03" gives "1.10.3". A
     * trailing odd character is dropped. Fewer than two hex characters give an empty string.
     */
    private fun formatVersion(content: String): String {
        val k = 2
        var i = 0
        val sb = StringBuffer()
        while (i < content.length) {
            //not enough content to satisfy k bytes
            if (i + k > content.length) {
                break
            }
            val tmpK = content.substring(i, i + k)
            // toInt(16) throws NumberFormatException on a pair that is not hex, and that exception
            // is not caught here.
            sb.append(tmpK.toInt(16))
            sb.append(".")
            i += k
        }
        // Drops the dot added after the last part.
        if (sb.isNotEmpty()) sb.setLength(sb.length - 1)
        return sb.toString()
    }

    private fun parsePlayerInfo(device: PartyBoxBTDevice, receivedPayload: ByteArray): Boolean {
        // Player info is accepted only when its first byte is 0. That byte is then skipped, and
        // the rest is walked as a hex string with two characters per byte.
        if (receivedPayload.isEmpty() || receivedPayload[0] != 0.toByte()) {
            return false
        }
        val hexPayload = encodeHexStr(receivedPayload)
        Logger.d(
            TAG,
            "parsePlayerInfo() >>> raw:$hexPayload"
        )
        if (hexPayload.length <= 2) {
            return false
        }
        var unprocessedPayload = hexPayload.substring(2)
        // Each round reads a two-character tag, then lets retTokenValueAndUnprocessedPayload cut
        // the value. A length that runs past the end returns null and ends the walk; tokens
        // handled so far stay applied, and true is returned.
        while (unprocessedPayload.length >= 2) {
            val subCommand = unprocessedPayload.substring(0, 2)
            val tmpArray = retTokenValueAndUnprocessedPayload(unprocessedPayload) ?: break
            val tokenValue = tmpArray[0]
            // The remainder is advanced before the when, so the continue in the volume branch
            // skips only that token and cannot loop on it.
            unprocessedPayload = tmpArray[1]
            when (subCommand) {
                "36" -> { // audio source
                    Logger.d(
                        TAG,
                        "parsePlayerInfo() >>> audio source[$tokenValue]"
                    )
                    // getAudioSource receives the value as a hex string here, whereas
                    // parseSubCommand passes it a byte.
                    device.audioSource =
                        if (tokenValue.isNotEmpty()) AudioSource.getAudioSource(
                            tokenValue
                        ) else AudioSource.NONE_AUDIO
                }
                "42", "46" -> { // volume
                    // Volume is read as hex, so 1E gives 30. It is then converted by
                    // workaroundToPercentageVolume before setVolume. Tags 42 and 46 share this
                    // path.
                    val vol = tokenValue.toIntOrNull(16)
                    if (null == vol) {
                        Logger.w(
                            TAG,
                            "parsePlayerInfo() >>> UUID[${device.uuid}] invalid volume[$tokenValue]"
                        )
                        continue
                    }
                    val percentageVol = device.workaroundToPercentageVolume(vol)
                    Logger.i(
                        TAG,
                        "parsePlayerInfo() >>> UUID[${device.uuid}] raw[$tokenValue] int[$vol] percentage[$percentageVol]"
                    )
                    device.setVolume(percentageVol)
                }
                "44" -> { // song name
                    val songName: String? = hexStringToString(tokenValue)
                    device.setSongName(songName)
                    Logger.d(
                        TAG,
                        "parsePlayerInfo() >>> UUID[${device.uuid}] PlayerInfo: songName[$songName]"
                    )
                }
                "43" -> { // mute state
                    // The hex value is parsed as binary, so "01" gives 1 and "00" gives 0. A value
                    // containing any digit other than 0 or 1, such as "0A", stores a null mute.
                    val muteState = tokenValue.toIntOrNull(2)
                    Logger.d(
                        TAG,
                        "parsePlayerInfo() >>> UUID[${device.uuid}] PlayerInfo: mute[$tokenValue]"
                    )
                    device.mute = muteState
                }
                "45" -> { // artist name
                    val artistName: String? = hexStringToString(tokenValue)
                    Logger.d(
                        TAG,
                        "parsePlayerInfo() >>> UUID[${device.uuid}] PlayerInfo: artistName[$artistName]"
                    )
                    device.setArtistName(artistName)
                }
                "41" -> { // play status
                    Logger.d(
                        TAG,
                        "parsePlayerInfo() >>> UUID[${device.uuid}] PlayerInfo: playStatus[$tokenValue]"
                    )
                    // Only PLAYER_STATE_PLAY counts as playing. Any other or unmatched status sets
                    // playing to false.
                    val status = PlayerStatus.getStatus(tokenValue)
                    device.setPlaying(PlayerStatus.PLAYER_STATE_PLAY == status)
                }
                else -> {}
            } //~ when
        } //~ while
        return true
    }

    /**
     * Cuts one token from a hex string whose first two characters are the tag. For example,
     * "4101024402" reads length "01", so start = 4 + 1 * 2 = 6; the value is "02" and the rest is
     * "4402".
     */
    private fun retTokenValueAndUnprocessedPayload(unprocessedPayload: String): Array<String>? {
        val resArr = arrayOfNulls<String>(3)
        // Any substring or hex error, such as a length past the end or a string shorter than four
        // characters, is caught and becomes null.
        try {
            val lenStr = unprocessedPayload.substring(2, 4)
            val len = lenStr.toInt(16)
            val start = 4 + len * 2
            val tokenValue = unprocessedPayload.substring(4, start)
            val nextUnprocessedPayload = unprocessedPayload.substring(start)
            resArr[0] = tokenValue
            resArr[1] = nextUnprocessedPayload
            // The end position is kept as a third element; parsePlayerInfo reads only the first
            // two.
            resArr[2] = start.toString()
        } catch (e: Exception) {
            Logger.e(TAG, "", e)
            return null
        }
        return resArr.filterNotNull().toTypedArray()
    }

    private fun parseAdvanceEQ(device: PartyBoxBTDevice, receivedPayload: ByteArray): Boolean {
        if (receivedPayload.isEmpty()) {
            return false
        }
        // The category is the unsigned first byte. An unknown category fails before anything is
        // stored.
        val categoryId = 0xFF and receivedPayload[0].toInt()
        val category = EnumEQCategory.valueOf(categoryId)
        if (null == category) {
            Logger.w(
                TAG,
                "parseAdvanceEQ() >>> unknown eq category for [$categoryId]"
            )
            return false
        } else {
            var customPayload: ByteArray? = null
            // A category with no following bytes fails, so both EQ parsers always get at least one
            // byte.
            if (receivedPayload.size > 1) {
                customPayload = ByteArray(receivedPayload.size - 1)
                System.arraycopy(receivedPayload, 1, customPayload, 0, customPayload.size)
            }
            if (customPayload == null) {
                Logger.w(
                    TAG,
                    "parseAdvanceEQ() >>> null custom EQ payload"
                )
                return false
            }
            // Devices whose pid passes isPartyBoxCategory use the big-endian path, which also
            // accepts a missing version byte; all others use the little-endian path. A null pid is
            // checked as an empty string.
            if (isPartyBoxCategory(device.pid.orEmpty())) {
                // A null result from either parser is stored as is, and the method still returns
                // true.
                device.rawEQSettings = parseToPartyBoxRawEQSettings(category, customPayload)
            } else {
                device.rawEQSettings = parseToOneRawEQSettings(category, customPayload)
            }
            Logger.d(
                TAG,
                "parseAdvanceEQ() >>> parse result: ${device.rawEQSettings}"
            )
            return true
        }
    }

    private fun parseToOneRawEQSettings(
        activeEQ: EnumEQCategory,
        customPayload: ByteArray
    ): RawEQSettings? {
        Logger.d(
            TAG,
            "parseToOneRawEQSettings() >>> active[$activeEQ] custom payload:${HexUtil.byte2HexStr(customPayload)}"
        )
        if (customPayload.isEmpty()) {
            Logger.w(
                TAG,
                "parseToOneRawEQSettings() >>> empty custom EQ payload"
            )
            return null
        }
        // The unsigned version byte must itself map to an EnumEQCategory. It picks the band
        // layout, while activeEQ is only carried into the result.
        val iVersion = customPayload[0].toInt() and 0xFF
        Logger.d(
            TAG,
            "parseToOneRawEQSettings() >>> iVersion: ${iVersion}"
        )
        val version = EnumEQCategory.valueOf(iVersion)
        Logger.d(
            TAG,
            "parseToOneRawEQSettings() >>> version: ${version}"
        )
        if (null == version) {
            Logger.w(
                TAG,
                "parseToOneRawEQSettings() >>> unknown version[$iVersion]"
            )
            return null
        } else {
            var finalCustomPayload: ByteArray? = null
            if (customPayload.size > 1) {
                finalCustomPayload = ByteArray(customPayload.size - 1)
                System.arraycopy(customPayload, 1, finalCustomPayload, 0, finalCustomPayload.size)
            }
            // A version byte with no data after it yields settings holding only version and
            // activeEQ.
            if (finalCustomPayload == null || finalCustomPayload.isEmpty()) {
                Logger.w(
                    TAG,
                    "parseToOneRawEQSettings() >>> empty payload after parse version flag"
                )
                return RawEQSettings(
                    version = version,
                    activeEQ = activeEQ
                )
            } else {
                // CUSTOM_FULL data is read as parameter bands with little-endian numbers. Every
                // other version is read as level bands.
                return when (version) {
                    EnumEQCategory.CUSTOM_FULL -> {
                        parseAsCustomC2(
                            littleEndian = true,
                            activeEQ = activeEQ,
                            payload = finalCustomPayload
                        )
                    }

                    else -> {
                        parseAsCustomC1(
                            activeEQ = activeEQ,
                            payload = finalCustomPayload
                        )
                    }
                }
            }
        }
    }

    private fun parseToPartyBoxRawEQSettings(
        activeEQ: EnumEQCategory, customPayload: ByteArray
    ): RawEQSettings? {
        Logger.d(
            TAG,
            "parseToPartyBoxRawEQSettings() >>> active[$activeEQ] payload:${HexUtil.byte2HexStr(customPayload)}"
        )
        if (customPayload.isEmpty()) {
            Logger.w(
                TAG,
                "parseToPartyBoxRawEQSettings() >>> empty custom EQ payload"
            )
            return null
        }
        val startPos: Int
        // A first byte below the CUSTOM value is not taken as a version: it is treated as CUSTOM
        // and kept as data, so startPos is 0. A first byte at or above that value is the version
        // and is skipped.
        var iVersion = customPayload[0].toInt() and 0xFF
        if (iVersion < (EnumEQCategory.CUSTOM.value.toInt() and 0xFF)) {
            Logger.w(
                TAG,
                "parseToPartyBoxRawEQSettings() >>> unknown version[$iVersion], assign to ${EnumEQCategory.CUSTOM.value.toInt()}"
            )
            iVersion = EnumEQCategory.CUSTOM.value.toInt()
            startPos = 0
        } else {
            startPos = 1
        }
        Logger.d(
            TAG,
            "parseToPartyBoxRawEQSettings() >>> iVersion: ${iVersion}, startPos: $startPos"
        )
        val version = EnumEQCategory.valueOf(iVersion)
        Logger.d(
            TAG,
            "parseToPartyBoxRawEQSettings() >>> version: ${version}"
        )
        if (null == version) {
            Logger.w(
                TAG,
                "parseToPartyBoxRawEQSettings() >>> unknown version[$iVersion]"
            )
            return null
        } else {
            var finalCustomPayload: ByteArray? = null
            // With startPos 1 and a one-byte payload nothing is left, so only the bare settings
            // are returned.
            if (startPos in 0 until customPayload.size) {
                finalCustomPayload = ByteArray(customPayload.size - startPos)
                System.arraycopy(customPayload, startPos, finalCustomPayload, 0, finalCustomPayload.size)
            }
            if (finalCustomPayload == null || finalCustomPayload.isEmpty()) {
                Logger.w(
                    TAG,
                    "parseToPartyBoxRawEQSettings() >>> empty payload after parse version flag"
                )
                return RawEQSettings(
                    version = version,
                    activeEQ = activeEQ
                )
            } else {
                return when (version) {
                    EnumEQCategory.CUSTOM_FULL -> {
                        // Here CUSTOM_FULL numbers are big-endian, the opposite of
                        // parseToOneRawEQSettings.
                        parseAsCustomC2(
                            littleEndian = false,
                            activeEQ = activeEQ,
                            payload = finalCustomPayload
                        )
                    }

                    else -> {
                        parseAsCustomC1(
                            activeEQ = activeEQ,
                            payload = finalCustomPayload
                        )
                    }
                }
            }
        }
    }

    private fun parseAsCustomC2(
        littleEndian: Boolean,
        activeEQ: EnumEQCategory,
        payload: ByteArray
    ): RawEQSettings {
        Logger.d(
            TAG,
            "parseAsCustomC2() >>> littleEndian[$littleEndian] payload:${HexUtil.byte2HexStr(payload)}"
        )
        // Layout: one band-count byte, a 4-byte sample rate in the given byte order, then 13-byte
        // bands. Each missing part returns CUSTOM_FULL settings with no bands rather than null.
        val bCount: Byte
        bCount = payload.getOrNull(0)
            ?: return RawEQSettings(
                version = EnumEQCategory.CUSTOM_FULL,
                activeEQ = activeEQ
            ).also {
                Logger.w(
                    TAG,
                    "parseAsCustomC2() >>> not enough length while cut bCount"
                )
            }

        var sampleRateAndBands: ByteArray? = null

        if (payload.size > 1) {
            sampleRateAndBands = ByteArray(payload.size - 1)
            System.arraycopy(payload, 1, sampleRateAndBands, 0, sampleRateAndBands.size)
        }
        if (sampleRateAndBands == null) {
            return RawEQSettings(
                version = EnumEQCategory.CUSTOM_FULL,
                activeEQ = activeEQ
            ).also {
                Logger.w(
                    TAG,
                    "parseAsCustomC2() >>> not enough length while cut sampleRate"
                )
            }
        } else {
            var sampleRateArr: ByteArray? = null
            val sampleRateLen = 4
            // Fewer than four bytes after the count leave sampleRateArr null, which leads to the
            // sample-rate fallback.
            if (sampleRateLen <= sampleRateAndBands.size) {
                sampleRateArr = ByteArray(4)
                System.arraycopy(sampleRateAndBands, 0, sampleRateArr, 0, sampleRateArr.size)
            }
            val byteOrder: ByteOrder = if (littleEndian) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN
            val sampleRate: Int? = sampleRateArr?.toInt(byteOrder)
            if (null == sampleRate) {
                return RawEQSettings(
                    version = EnumEQCategory.CUSTOM_FULL,
                    activeEQ = activeEQ
                ).also {
                    Logger.w(
                        TAG,
                        "parseAsCustomC2() >>> fail to parse sample rate"
                    )
                }
            } else {
                var bandBytes: ByteArray? = null
                // A payload that ends right after the sample rate has no band bytes, and it also
                // falls back.
                if (sampleRateAndBands.size > sampleRateLen) {
                    bandBytes = ByteArray(sampleRateAndBands.size - sampleRateLen)
                    System.arraycopy(sampleRateAndBands, sampleRateLen, bandBytes, 0, bandBytes.size)
                }
                if (bandBytes == null) {
                    return RawEQSettings(
                        version = EnumEQCategory.CUSTOM_FULL,
                        activeEQ = activeEQ
                    ).also {
                        Logger.w(
                            TAG,
                            "parseAsCustomC2() >>> not enough length while cut customBandC2"
                        )
                    }
                } else {
                    return RawEQSettings(
                        EnumEQCategory.CUSTOM_FULL,
                        activeEQ,
                        EnumBandCount.valueOf(bCount) ?: EnumBandCount.PARAMETER_BAND_7,
                        sampleRate = sampleRate,
                        customBandC2 = parseAsRawBandsC2(
                            littleEndian = littleEndian,
                            bandBytes = bandBytes
                        )
                    ).also {
                        Logger.i(
                            TAG,
                            "parseAsCustomC2() >>> custom eq settings after parse:\n$it"
                        )
                    }
                }
            }
        }
    }

    private fun parseAsRawBandsC2(
        littleEndian: Boolean,
        bandBytes: ByteArray
    ): List<RawBandC2> {
        var p = 0
        val byteOrder: ByteOrder = if (littleEndian) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN

        val tmpBands = mutableListOf<RawBandC2>()
        // each band: 1 byte type followed by three 4-byte floats
        while (p <= bandBytes.size - 13) {
            // An unknown band type ends the list, and the bands before it are kept. With 26 bytes
            // two bands are read; with 25 only one, since the second would start at 13 and need 13
            // more bytes.
            val bType = EnumPresetEQBandType.valueOf(bandBytes[p]) ?: break

            p += 1

            var tmpArr: ByteArray? = null
            if (p >= 0 && p + 4 <= bandBytes.size) {
                tmpArr = ByteArray(4)
                System.arraycopy(bandBytes, p, tmpArr, 0, tmpArr.size)
            }
            val freq: Float = tmpArr?.toFloat(byteOrder) ?: break
            p += 4

            tmpArr = null
            if (p >= 0 && p + 4 <= bandBytes.size) {
                tmpArr = ByteArray(4)
                System.arraycopy(bandBytes, p, tmpArr, 0, tmpArr.size)
            }
            val level: Float = tmpArr?.toFloat(byteOrder) ?: break
            p += 4

            tmpArr = null
            if (p >= 0 && p + 4 <= bandBytes.size) {
                tmpArr = ByteArray(4)
                System.arraycopy(bandBytes, p, tmpArr, 0, tmpArr.size)
            }
            val q: Float = tmpArr?.toFloat(byteOrder) ?: break
            p += 4

            // Fields arrive as frequency, level and Q, but the constructor takes type, level,
            // frequency and Q.
            tmpBands.add(
                RawBandC2(
                    bType,
                    level,
                    freq,
                    q
                )
            )
        }
        return tmpBands.toList()
    }


    private fun parseAsCustomC1(
        activeEQ: EnumEQCategory,
        payload: ByteArray
    ): RawEQSettings {
        Logger.d(
            TAG,
            "parseAsCustomC1() >>> ${HexUtil.byte2HexStr(payload)}"
        )
        // Layout: a scope byte, a band-count byte, then two-byte bands. A missing scope, count or
        // band data returns CUSTOM settings with no bands.
        val scope: Byte
        scope = payload.getOrNull(0)
            ?: return RawEQSettings(
                version = EnumEQCategory.CUSTOM,
                activeEQ = activeEQ
            ).also {
                Logger.w(
                    TAG,
                    "parseAsCustomC1() >>> fail to cat scope:${HexUtil.byte2HexStr(payload)}"
                )
            }

        val bCount: Byte
        bCount = payload.getOrNull(1)
            ?: return RawEQSettings(
                version = EnumEQCategory.CUSTOM,
                activeEQ = activeEQ
            ).also {
                Logger.w(
                    TAG,
                    "parseAsCustomC1() >>> fail to cat count:${HexUtil.byte2HexStr(payload)}"
                )
            }

        var bandBytes: ByteArray? = null
        if (payload.size > 2) {
            bandBytes = ByteArray(payload.size - 2)
            System.arraycopy(payload, 2, bandBytes, 0, bandBytes.size)
        }
        if (bandBytes == null) {
            return RawEQSettings(
                version = EnumEQCategory.CUSTOM,
                activeEQ = activeEQ
            ).also {
                Logger.w(
                    TAG,
                    "parseAsCustomC1() >>> custom eq bands lack of length:${HexUtil.byte2HexStr(payload)}"
                )
            }
        }
        return RawEQSettings(
            EnumEQCategory.CUSTOM,
            activeEQ,
            EnumBandCount.valueOf(bCount) ?: EnumBandCount.PARAMETER_BAND_5,
            EnumEQScope.valueOf(scope) ?: EnumEQScope.LEVEL_SCOPE_6,
            parseAsRawBandsC1(bandBytes)
        ).also {
            Logger.i(
                TAG,
                "parseAsCustomC1() >>> custom eq settings after parse:\n$it"
            )
        }
    }

    private fun parseAsRawBandsC1(bandBytes: ByteArray): List<RawBandC1> {
        var p = 0

        val tmpBands = mutableListOf<RawBandC1>()
        // Reads pairs of band type and unsigned level code; an unknown type or level ends the
        // list. For 01 03 02 05, two bands are read when both types and both levels map. An odd
        // trailing byte is never read as a type.
        while (p <= bandBytes.size - 2) {
            val type = EnumCustomEQBandType.valueOf(bandBytes[p])
            if (null == type) {
                break
            }
            p += 1
            val levelCode = 0xFF and bandBytes[p].toInt()
            val level: EnumCustomEQLevel? = EnumCustomEQLevel.valueOf(levelCode)
            if (null == level) {
                break
            }
            tmpBands.add(
                RawBandC1(
                    type,
                    level,
                )
            )
            // Stops when the level byte was the last one; otherwise steps on to the next type
            // byte.
            if (p >= bandBytes.size - 1) {
                break
            }
            p += 1
        }
        return tmpBands.toList()
    }

    private fun parseAsMacAddress(bytes: ByteArray?): String? {
        if (bytes == null || bytes.isEmpty()) {
            Logger.d(
                TAG,
                "parseAsMacAddress() >>> mac address bytes is null"
            )
            return null
        } else {
            val macHex = encodeHexStr(bytes).uppercase(Locale.ROOT)
            //all 'F' means an illegal mac address
            if (macHex.all {
                    it == 'F' || it == 'f'
                }
            ) {
                Logger.d(
                    TAG,
                    "parseAsMacAddress() >>> mac address illegal[$macHex]"
                )
                return null
            }
            // Writes two hex characters per byte, joined by colons: 0A 1B 2C 3D 4E 5F gives
            // "0A:1B:2C:3D:4E:5F". The byte count is not checked.
            val path = macHex.chunked(2).joinToString(separator = ":")
            Logger.d(
                TAG,
                "parseAsMacAddress() >>> mac address received[$path]"
            )
            return path
        }
    }

    private fun parseLightInfo(device: PartyBoxBTDevice, payload: ByteArray?): Boolean {
        // pid must pass both isHomeBtCategory and isSupportLightControl to use
        // ReqStudioLightInfoCommand. All other devices use parseAsLightInfo.
        val isStudioDevice =
            device.pid.isHomeBtCategory() && device.pid.isSupportLightControl()
        Logger.d(
            TAG,
            "parseLightInfo() >>> isStudioDevice[$isStudioDevice]"
        )
        return if (isStudioDevice) {
            ReqStudioLightInfoCommand.parseAsLightInfo(device, payload)
        } else {
            parseAsLightInfo(device, payload)
        }
    }

    private fun parseAsLightInfo(device: PartyBoxBTDevice, payload: ByteArray?): Boolean {
        if (payload == null || payload.isEmpty()) {
            return false
        }

        //get all payloads
        val lightCode = run {
            var p = 0
            var arr: ByteArray? = null
            val arrLen = 1
            if (p <= payload.size - arrLen) {
                arr = ByteArray(arrLen)
                System.arraycopy(payload, p, arr, 0, arr.size)
                p += arrLen
            }
            return@run arr?.getOrNull(0)?.toInt()
        }
        // The first byte must be 0; the run block above only copies it out. A nonzero code fails
        // without changing lightInfo.
        if (null == lightCode || lightCode != 0) {
            return false
        }

        // After the code byte comes a run of tokens: command, signed length, value. For a payload
        // of just 00, the loop does not run and true is returned.
        var remainPayload: ByteArray? = run {
            val tmpLen = payload.size - 1
            val tmp = ByteArray(tmpLen)
            System.arraycopy(payload, 1, tmp, 0, tmp.size)
            return@run tmp
        }
        //continue to process remain payload
        while (remainPayload != null && remainPayload.isNotEmpty()) {
            var p = 0

            val command = run {
                var arr: ByteArray? = null
                val arrLen = 1
                if (p <= remainPayload.size - arrLen) {
                    arr = ByteArray(arrLen)
                    System.arraycopy(remainPayload, p, arr, 0, arr.size)
                    p += arrLen
                }
                return@run arr?.getOrNull(0)
            } ?: break
            // A command byte of 1 ends the walk; the tokens after it are ignored, and true is
            // still returned.
            if (1.toByte() == command) {
                break
            }

            val length = run {
                var arr: ByteArray? = null
                val arrLen = 1
                if (p <= remainPayload.size - arrLen) {
                    arr = ByteArray(arrLen)
                    System.arraycopy(remainPayload, p, arr, 0, arr.size)
                    p += arrLen
                }
                return@run arr?.getOrNull(0)?.toInt()
            }
            // A missing length byte, or one of 0x80 or more, ends the walk.
            if (null == length || length < 0) {
                break
            }

            // null when the value is empty or runs past the remain payload
            val lightValue = run {
                var arr: ByteArray? = null
                val arrLen = length
                // p moves by the length even when the value was not copied. An overrunning length
                // therefore leaves no remainder and ends the loop.
                if (p + arrLen > p && p + arrLen <= remainPayload.size) {
                    arr = ByteArray(arrLen)
                    System.arraycopy(remainPayload, p, arr, 0, arr.size)
                }
                p += arrLen
                return@run arr
            }
            //dispatch this command and action it by specified category
            parseLightInfoSubPayload(device, command, lightValue)

            // For example, 31 01 02 36 01 00 sends 02 to command 49 (0x31) and leaves 36 01 00 for
            // the next round. A null value is still dispatched, and parseLightInfoSubPayload
            // ignores it wherever its parser returns null.
            remainPayload = run {
                if (p <= remainPayload.size - 1) {
                    val tmp = ByteArray(remainPayload.size - p)
                    System.arraycopy(remainPayload, p, tmp, 0, tmp.size)
                    return@run tmp
                } else {
                    return@run null
                }
            }
            Logger.d(
                TAG,
                "parseAsLightInfo() >>> " + "command[${HexUtil.byte2HexStr(byteArrayOf(command))}] length[$length] payload[${
                    HexUtil.byte2HexStr(
                        lightValue
                    )
                }] remain[${
                    HexUtil.byte2HexStr(
                        remainPayload
                    )
                }]"
            )
        }
        Logger.i(
            TAG,
            "parseAsLightInfo() >>> ${device.lightInfo}"
        )
        return true
    }

    private fun parseLightInfoSubPayload(
        device: PartyBoxBTDevice,
        command: Byte,
        subPayload: ByteArray?
    ) {
        // A parsed value replaces its field only when its parser returns non-null, so an
        // unreadable value keeps the old one. Unknown commands are ignored.
        when (command.toInt()) {
            49 -> { // pattern type
                val pattern = EnumLightPattern.getByValue(subPayload)
                if (pattern != null) {
                    device.lightInfo.pattern = pattern
                }
            }

            -103 -> { // main switch
                val switch = EnumLightSwitch.valueOf(subPayload)
                if (switch != null) {
                    device.lightInfo.mainSwitch = switch
                }
            }

            // These commands share one switch parser, and each result is stored per element
            // through updateElement, keyed by the command byte.
            51, 56, 57, 64, 65, 66, 67, 68 -> {
                val switch = EnumLightSwitch.valueOf(subPayload)
                if (switch != null) {
                    device.lightInfo.updateElement(
                        TAG,
                        command,
                        switch
                    )
                }
            }

            54 -> { // pattern loop play option
                val loop = EnumPatternLoop.valueOf(subPayload)
                if (loop != null) {
                    device.lightInfo.loopingPattern = loop
                }
            }

            50 -> { // user defined color
                val color = parseAsColor(subPayload)
                if (color != null) {
                    device.lightInfo.color = color
                }
            }

            74 -> { // supported patterns
                // The supported list is always replaced, by an empty list when the value is null.
                device.lightInfo.supportLightPatterns = parseAsSupportedLightPattern(subPayload)
            }
        }
    }

    private fun parseAsColor(payload: ByteArray?): Color? {
        if (null == payload) {
            return null
        }
        // The bytes become a hex string, and the first three byte pairs are red, green and blue:
        // FF 80 00 gives (255, 128, 0). Fewer than three bytes make a substring throw, so the
        // color is null; extra bytes are ignored.
        val color = byte2HexStr(payload)
        if (!color.isNullOrBlank()) {
            val valueR = try {
                color.substring(0, 2).toInt(16)
            } catch (_: Exception) {
                null
            } ?: return null
            val valueG = try {
                color.substring(2, 4).toInt(16)
            } catch (_: Exception) {
                null
            } ?: return null
            val valueB = try {
                color.substring(4, 6).toInt(16)
            } catch (_: Exception) {
                null
            } ?: return null

            return Color(
                valueR,
                valueG,
                valueB
            )
        }
        return null
    }

    private fun parseAsInActiveLightPattern(
        device: PartyBoxBTDevice,
        payload: ByteArray?
    ): Boolean {
        // An empty payload counts as success and leaves the inactive list unchanged.
        if (payload == null || payload.isEmpty()) {
            return true
        }

        //get all payloads
        val lightCode = run {
            var p = 0
            var arr: ByteArray? = null
            val arrLen = 1
            if (p <= payload.size - arrLen) {
                arr = ByteArray(arrLen)
                System.arraycopy(payload, p, arr, 0, arr.size)
                p += arrLen
            }
            return@run arr?.getOrNull(0)?.toInt()
        }
        if (null == lightCode || lightCode != 0) {
            return false
        }

        // The list is cleared only after the 0 code check passes, so the payload replaces the
        // whole set. Each later byte is one pattern, and bytes that getByValue cannot map are
        // skipped.
        device.lightInfo.inActivePatterns.clear()
        var remainPayload: ByteArray? = run {
            val tmpLen = payload.size - 1
            val tmp = ByteArray(tmpLen)
            System.arraycopy(payload, 1, tmp, 0, tmp.size)
            return@run tmp
        }
        //continue to process remain payload
        while (remainPayload != null && remainPayload.isNotEmpty()) {
            var p = 0

            val patternInfo = run {
                var arr: ByteArray? = null
                val arrLen = 1
                if (p <= remainPayload.size - arrLen) {
                    arr = ByteArray(arrLen)
                    System.arraycopy(remainPayload, p, arr, 0, arr.size)
                    p += arrLen
                }
                return@run arr?.getOrNull(0)
            } ?: return true

            //dispatch this command and action it by specified category
            EnumLightPattern.getByValue(patternInfo)?.let {
                device.lightInfo.inActivePatterns.add(it)
            }

            remainPayload = run {
                if (p <= remainPayload.size - 1) {
                    val tmp = ByteArray(remainPayload.size - p)
                    System.arraycopy(remainPayload, p, tmp, 0, tmp.size)
                    return@run tmp
                } else {
                    return@run null
                }
            }
        }
        return true
    }

    private fun parseAsSupportedLightPattern(payload: ByteArray?): List<EnumLightPattern> {
        if (null == payload) {
            return emptyList()
        }
        val hexStr = byte2HexStr(payload)
        // byte2HexStr serves only to test for a blank result; the mapping itself works on the
        // bytes.
        if (!hexStr.isNullOrBlank()) {
            // Each byte is looked up as a signed Int, and unmatched bytes are dropped, so the list
            // can be shorter than the payload.
            return payload.map {
                EnumLightPattern.getByValue(it.toInt())
            }.filterNotNull()
        }
        return emptyList()
    }


    private fun parseAsFeedbackTone(device: PartyBoxBTDevice, payload: ByteArray?): Boolean {
        if (payload == null || payload.isEmpty()) {
            return false
        }
        //得到list第一个字节，将它的值赋给device中的isFeedbackToneOn
        run {
            var p = 0
            var arr: ByteArray? = null
            val arrLen = 1
            if (p <= payload.size - arrLen) {
                arr = ByteArray(arrLen)
                System.arraycopy(payload, p, arr, 0, arr.size)
                p += arrLen
            }
            return@run arr
        }?.getOrNull(0)?.let {
            // Only the first byte is read, and any nonzero value turns the tone on.
            device.isFeedbackToneOn = it != 0x00.toByte()
            return true
        }
        return false
    }

    private fun parseAsLockTopPanel(device: PartyBoxBTDevice, payload: ByteArray?): Boolean {
        if (payload == null || payload.isEmpty()) {
            return false
        }
        //得到list第一个字节，将它的值赋给device中的isLockTopPanelOn
        run {
            var p = 0
            var arr: ByteArray? = null
            val arrLen = 1
            if (p <= payload.size - arrLen) {
                arr = ByteArray(arrLen)
                System.arraycopy(payload, p, arr, 0, arr.size)
                p += arrLen
            }
            return@run arr
        }?.getOrNull(0)?.let {
            device.isLockTopPanelOn = it != 0x00.toByte()
            return true
        }
        return false
    }

    private fun parseAsBatteryStatus(device: PartyBoxBTDevice, payload: ByteArray?): Boolean {
        if (payload == null || payload.isEmpty()) {
            return false
        }
        var p = 0
        // Walks tokens of command, signed length and value. A missing length, a zero or negative
        // length, or a value running past the end returns false at once. Tokens handled before it
        // stay applied.
        while (p < payload.size) {
            val command = run {
                var arr: ByteArray? = null
                val arrLen = 1
                if (p <= payload.size - arrLen) {
                    arr = ByteArray(arrLen)
                    System.arraycopy(payload, p, arr, 0, arr.size)
                    p += arrLen
                }
                return@run arr?.getOrNull(0)
            } ?: return false
            val length = run {
                var arr: ByteArray? = null
                val arrLen = 1
                if (p <= payload.size - arrLen) {
                    arr = ByteArray(arrLen)
                    System.arraycopy(payload, p, arr, 0, arr.size)
                    p += arrLen
                }
                return@run arr?.getOrNull(0)?.toInt()
            } ?: return false
            val actionPayload: ByteArray? = run {
                val p1 = p
                val p2 = p + length
                if (p1 >= 0 && p2 >= 0 && p2 > p1 && p2 <= payload.size) {
                    val tmpLen = p2 - p1
                    val tmp = ByteArray(tmpLen)
                    System.arraycopy(payload, p1, tmp, 0, tmp.size)
                    return@run tmp
                }
                return@run null
            }

            if (actionPayload == null || actionPayload.isEmpty()) {
                return false
            }

            Logger.d(
                TAG,
                "parseAsBatteryStatus>>> command:${encodeHexStr(byteArrayOf(command))}, subPayload:${encodeHexStr(actionPayload)}"
            )

            // Both known commands read the value as a little-endian int through Tools.toInt, so 3C
            // 00 00 00 gives 60. Any other command is skipped after its value.
            if (command == EnumBatteryStatusFeature.TOTAL_POWER_ON_DURATION.flag) {
                device.batteryStatusFeature.totalPowerOnDurationMins = actionPayload.toInt(ByteOrder.LITTLE_ENDIAN)
                Logger.d(TAG,"subPayload: ${encodeHexStr(actionPayload)}, totalPowerOnDurationMins: ${device.batteryStatusFeature.totalPowerOnDurationMins}")
            } else if (command == EnumBatteryStatusFeature.TOTAL_PLAYBACK_TIME_DURATION.flag) {
                device.batteryStatusFeature.totalPlaybackTimeDurationMins = actionPayload.toInt(ByteOrder.LITTLE_ENDIAN)
                Logger.d(TAG,"subPayload: ${encodeHexStr(actionPayload)}, totalPlaybackTimeDurationMins: ${device.batteryStatusFeature.totalPlaybackTimeDurationMins}")
            }
            p += length
        }
        return true
    }

    private fun parseScreenDisplayInfo(device: PartyBoxBTDevice, payload: ByteArray?): Boolean {
        // Screen display, sleep mode, alarm and ambient light share one shape: a non-empty payload
        // is hex-encoded and parsed by the matching Req*Command helper, and success is reported
        // whatever that helper returns.
        payload?.let {
            if (payload.isNotEmpty()) {
                val hexStr = encodeHexStr(payload)
                Log.d(TAG, "parseScreenDisplayInfo onReceive:${hexStr}")
                device.screenDisplayInfo =
                    ReqScreenDisplayCommand.parseAsScreenDisplayInfo(TAG,device,hexStr)
                return true
            }
        }
        return false
    }

    private fun parseAndSetSleepModeInfo(device: PartyBoxBTDevice, payload: ByteArray?): Boolean {
        payload?.let {
            if (payload.isNotEmpty()) {
                val hexStr = encodeHexStr(payload)
                Log.d(TAG, "parseAndSetSleepModeInfo onReceive:${hexStr}")
                device.sleepModeInfo =
                    ReqSleepModeInfoCommand.parseAsSleepModeInfo(TAG,device,hexStr)
                return true
            }
        }
        return false
    }

    private fun parseAlarmInfo(device: PartyBoxBTDevice, payload: ByteArray?): Boolean {
        payload?.let {
            if (payload.isNotEmpty()) {
                val hexStr = encodeHexStr(payload)
                Log.d(TAG, "parseAlarmInfo  onReceive:${hexStr}")
                // Unlike its neighbours, this result is not assigned here;
                // ReqAlarmInfoCommand.parseAlarmInfo receives the device directly.
                ReqAlarmInfoCommand.parseAlarmInfo(device,hexStr)
                return true
            }
        }
        return false
    }

    private fun parseAmbientLightCommand(device: PartyBoxBTDevice, payload: ByteArray?): Boolean {
        payload?.let {
            if (payload.isNotEmpty()) {
                val hexStr = encodeHexStr(payload)
                Log.d(TAG, "parseAmbientLightCommand onReceive:${hexStr}")
                device.ambientLightInfo =
                    ReqAmbientLightCommand.parseAsAmbientLightInfo(TAG,device,hexStr)
                return true
            }
        }
        return false
    }

    private fun parseRadioInfo(device: PartyBoxBTDevice, bytesPayload: ByteArray?): Boolean {
        // Empty input and a blank hex string both fail. Otherwise radioInfo is replaced by
        // whatever ReqRadioInfoCommand returns.
        if(Tools.isNullOrEmpty(bytesPayload)) {
            Logger.d(TAG, "parseRadioInfo() >>> bytesPayload is empty")
            return false
        }
        val hexPayload = HexUtil.encodeHexStr(bytesPayload)
        if (!hexPayload.isNullOrBlank()) {
            Logger.d(TAG, "parseRadioInfo() >>> receivedPayload:$hexPayload")
            device.radioInfo =
                ReqRadioInfoCommand.parseAsRadioInfo(TAG, device, hexPayload)
            Logger.d(TAG, "parseRadioInfo() >>> radioInfo:${device.radioInfo}")
            return true
        }
        else {
            Logger.d(TAG, "parseRadioInfo() >>> hexPayload is empty")
            return false
        }
    }

    private fun processAutoOffTimerResponse(device: PartyBoxBTDevice, payload: ByteArray?): Boolean {
        // The payload must be exactly four bytes: two little-endian signed shorts, the timer
        // setting first and then the remaining time. 3C 00 1E 00 gives 60 and 30. Any other size
        // fails and keeps the previous autoOffTimerRsp.
        if (payload != null && payload.size == 4) {
            val timerSettings = ByteBuffer.wrap(payload.sliceArray(0..1)).order(ByteOrder.LITTLE_ENDIAN).short
            val remainingTime = ByteBuffer.wrap(payload.sliceArray(2..3)).order(ByteOrder.LITTLE_ENDIAN).short
            val autoOffTimerRsp= AutoOffTimerRsp(timerSettings.toInt(), remainingTime.toInt())
            Logger.d(TAG, "processAutoOffTimerResponse() >>> timerSettings: $timerSettings, remainingTime: $remainingTime")
            device.autoOffTimerRsp = autoOffTimerRsp
            return true
        }
        else {
            Logger.d(TAG, "processAutoOffTimerResponse() >>> invalid payload size: ${payload?.size}")
            return false
        }
    }

    private fun parseSimpleEQ(device: PartyBoxBTDevice, payload: ByteArray?) : Boolean {
        // Needs at least seven bytes. Byte 0 is not read; byte 1 is the category, byte 2 the on
        // flag, and bytes 3 to 5 the three levels.
        if (payload == null || payload.size <= 6) {
            Logger.w(TAG, "parseSimpleEQ() >>> invalid payload size: ${payload?.size}")
            return false
        }
        Logger.d(TAG, "parseSimpleEQ() >>> hex[${HexUtil.byte2HexStr(payload)}]")
        val categoryId = 0xFF and payload[1].toInt()
        val category = EnumEQCategory.valueOf(categoryId)
        if (null == category) {
            Logger.w(TAG, "parseSimpleEQ() >>> unknown EQ category id: $categoryId")
            return false
        }
        val parameterBytesInt = listOf(
            payload[3],
            payload[4],
            payload[5],
        ).map { source ->
            source.toInt() and 0xFF
        }
        // When the flag byte is 0, the settings keep the category but carry no bands.
        val isSimpleOn = payload[2] != 0x00.toByte()
        // Levels are made unsigned before mapping, so 00 02 04 map to POS_2, ZERO and NEG_2.
        val tmpLevelList = parameterBytesInt.map(::parseSimpleEqMapLevel)
        // The result is always CUSTOM with PARAMETER_BAND_3 and LEVEL_SCOPE_2, and the parsed
        // category becomes the active EQ.
        val tmpSettings = RawEQSettings(
            EnumEQCategory.CUSTOM,
            category,
            EnumBandCount.PARAMETER_BAND_3,
            EnumEQScope.LEVEL_SCOPE_2,
            if(isSimpleOn) listOf(
                RawBandC1(EnumCustomEQBandType.BAND_1, tmpLevelList.getOrElse(0){
                    EnumCustomEQLevel.ZERO
                }),
                RawBandC1(EnumCustomEQBandType.BAND_2, tmpLevelList.getOrElse(1){
                    EnumCustomEQLevel.ZERO
                }),
                RawBandC1(EnumCustomEQBandType.BAND_3, tmpLevelList.getOrElse(2){
                    EnumCustomEQLevel.ZERO
                }),
            ) else null,
        )
        device.rawEQSettings = tmpSettings
        Logger.d(
            TAG,
            "parseSimpleEQ() >>> on=$isSimpleOn active=${category.categoryId} levelsRaw=$tmpLevelList raw=${device.rawEQSettings}"
        )
        return true
    }

    private fun parseSimpleEqMapLevel(raw: Int): EnumCustomEQLevel {
        // Raw 0 is the highest level and 4 the lowest. Anything outside 0 to 4 maps to ZERO.
        return when(raw) {
            0 -> EnumCustomEQLevel.POS_2
            1 -> EnumCustomEQLevel.POS_1
            2 -> EnumCustomEQLevel.ZERO
            3 -> EnumCustomEQLevel.NEG_1
            4 -> EnumCustomEQLevel.NEG_2
            else -> EnumCustomEQLevel.ZERO
        }
    }
}
