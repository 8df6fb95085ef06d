/*
 * Defines a GATT request with command ID 0x86 and an empty payload that waits for a 0x87 reply. It
 * also holds a check for that reply and a parser that decodes a hex-string payload into the
 * device's ScreenDisplayInfo. onNotify filters notifications by device type and by the reply
 * check, then hands accepted ones to PartyBoxGattCommandProcessor and returns the first element of
 * its result. The parser walks the payload as a run of two-hex-digit keys, each followed by a
 * value, updating one ScreenDisplayInfo object and storing it back on the device.
 */
package com.quavorio.command.partybox.gatt

import android.util.Log
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.ScreenDisplayInfo
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.util.retTokenValueAndUnprocessedPayload

class ReqScreenDisplayCommand : GeneralGattCommand() {

    companion object {
        const val TAG = "ReqScreenDisplayCommand"

        /**
         * True only for a reply with command ID 0x87 whose payload Tools.isNullOrEmpty does not
         * report as null or empty; onNotify uses it to decide whether a notification answers this
         * request.
         */
        fun IGeneralCommand.ackScreenDisplayCommand() =
            0x87.toByte() == commandID && !Tools.isNullOrEmpty(payload)

        fun parseAsScreenDisplayInfo(
            logTag: String,
            device: PartyBoxBTDevice,
            receivedPayload: String
        ): ScreenDisplayInfo {
            // Reuses the device's existing object when it has one, so fields whose key is absent
            // from this payload keep their earlier values; a fresh ScreenDisplayInfo is created
            // only when the device has none yet.
            val screenDisplayInfo = device.screenDisplayInfo ?: ScreenDisplayInfo()
            Log.d(TAG, "parseAsScreenDisplayInfo >>>$logTag pre device screenDisplayInfo:$screenDisplayInfo")

            var unprocessedPayload = receivedPayload
            // Each pass consumes one key and its value, and the loop stops once fewer than two
            // characters remain, since a key needs two hex digits.
            while (unprocessedPayload.length > 0 && unprocessedPayload.length >= 2) {
                val cmdKey = unprocessedPayload.substring(0, 2)
                val tokenValueToUnprocessedPayload = retTokenValueAndUnprocessedPayload(unprocessedPayload)
                val tokenValue = tokenValueToUnprocessedPayload[0]
                // A null remainder becomes an empty string, which ends the loop after this entry.
                unprocessedPayload = tokenValueToUnprocessedPayload[1] ?: ""
                // An entry with a null or empty value changes no field, but the remainder has
                // already moved past it, so parsing goes on with the next key.
                if (tokenValue.isNullOrEmpty()) {
                    continue
                }

                // The key is read as hex, so "0A" gives code 10; a key that is not valid hex falls
                // back to code 0.
                val command = ScreenDisplayInfo.Command.getCommandByCode(cmdKey.toIntOrNull(radix = 16) ?: 0)
                Log.d(TAG, "parseAsScreenDisplayInfo >>>$logTag command:$command, tokenValue:$tokenValue")
                when (command) {
                    ScreenDisplayInfo.Command.BedtimeStatus -> {
                        // Only the value 1 counts as active: "01" gives true, while "00", "02" or
                        // a non-hex value give false.
                        screenDisplayInfo.isBedtimeActive = tokenValue.toIntOrNull(radix = 16)?.let { it == 1 } ?: false
                    }

                    ScreenDisplayInfo.Command.Brightness -> {
                        // A value that is not valid hex stores null rather than keeping the old
                        // brightness.
                        screenDisplayInfo.displayBrightness = tokenValue.toIntOrNull(radix = 16)
                    }

                    ScreenDisplayInfo.Command.Bedtime1DurationStart -> {
                        screenDisplayInfo.bedtime1DurationStart = ScreenDisplayInfo.getTimee(tokenValue)
                    }

                    ScreenDisplayInfo.Command.Bedtime1DurationEnd -> {
                        screenDisplayInfo.bedtime1DurationEnd = ScreenDisplayInfo.getTimee(tokenValue)
                    }

                    ScreenDisplayInfo.Command.Bedtime2DurationStart -> {
                        screenDisplayInfo.bedtime2DurationStart = ScreenDisplayInfo.getTimee(tokenValue)
                    }

                    ScreenDisplayInfo.Command.Bedtime2DurationEnd -> {
                        screenDisplayInfo.bedtime2DurationEnd = ScreenDisplayInfo.getTimee(tokenValue)
                    }

                    ScreenDisplayInfo.Command.Bedtime3DurationStart -> {
                        screenDisplayInfo.bedtime3DurationStart = ScreenDisplayInfo.getTimee(tokenValue)
                    }

                    ScreenDisplayInfo.Command.Bedtime3DurationEnd -> {
                        screenDisplayInfo.bedtime3DurationEnd = ScreenDisplayInfo.getTimee(tokenValue)
                    }

                    ScreenDisplayInfo.Command.ActiveBedtime -> {
                        screenDisplayInfo.activeBedTime = tokenValue.toIntOrNull(radix = 16)
                    }

                    ScreenDisplayInfo.Command.BedtimeBrightness -> {
                        screenDisplayInfo.bedtimeBrightness = tokenValue.toIntOrNull(radix = 16)
                    }

                    ScreenDisplayInfo.Command.ClockTheme -> {
                        screenDisplayInfo.clockTheme = tokenValue.toIntOrNull(radix = 16)
                    }

                    ScreenDisplayInfo.Command.TimeSync -> {
                        // A non-hex value falls back to code 0 here, whereas the time format, date
                        // format and language lookups below fall back to 1.
                        screenDisplayInfo.timeSync = ScreenDisplayInfo.TimeSync.getTimeSyncBy(
                            tokenValue.toIntOrNull(radix = 16) ?: 0
                        )
                    }

                    ScreenDisplayInfo.Command.TimeFormat -> {
                        screenDisplayInfo.timeFormat = ScreenDisplayInfo.TimeFormat.getTimeFormatBy(
                            tokenValue.toIntOrNull(radix = 16) ?: 1
                        )
                    }

                    ScreenDisplayInfo.Command.DateFormat -> {
                        screenDisplayInfo.dateFormat = ScreenDisplayInfo.DateFormat.getDateFormatBy(
                            tokenValue.toIntOrNull(radix = 16) ?: 1
                        )
                    }

                    ScreenDisplayInfo.Command.Language -> {
                        screenDisplayInfo.language = ScreenDisplayInfo.Language.getLanByCode(
                            tokenValue.toIntOrNull(radix = 16) ?: 1
                        )
                    }

                    ScreenDisplayInfo.Command.LanguageScope -> {
                        // The whole raw token goes to getLanguageList unparsed, unlike the numeric
                        // fields above.
                        screenDisplayInfo.languageScopeList =
                            ScreenDisplayInfo.Language.getLanguageList(tokenValue)
                    }

                    else -> {}
                }
            }
            Log.d(TAG, "parseAsScreenDisplayInfo >>>$logTag after device screenDisplayInfo:$screenDisplayInfo")
            // Writing back matters when the device had no object before; the returned value is the
            // same instance the device now holds.
            device.screenDisplayInfo = screenDisplayInfo
            return screenDisplayInfo
        }

    }

    init {
        // The request has ID 0x86 and an empty payload, and 0x87 is registered as the awaited
        // reply, which is the ID ackScreenDisplayCommand checks.
        commandID = 0x86.toByte()
        payload = ByteArray(0)
        responseCommandIDs.add(0x87.toByte())

        Log.d(TAG, " init command:${dataHexString()}")
    }

    /**
     * @param device The Bluetooth device that received the command.
     * @param receivedCommand The received GeneralCommand.
     * @return true if the received command belongs the one of the awaited responses, false otherwise.
     */
    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        // Notifications from any device that is not a PartyBoxBTDevice are rejected before any
        // logging or checks.
        if (device !is PartyBoxBTDevice) {
            return false
        }

        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")
        val isAcked = receivedCommand.ackScreenDisplayCommand()
        if (!isAcked) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        // The awaited reply IDs are cleared only after a valid 0x87 reply; a rejected notification
        // leaves them in place.
        responseCommandIDs.clear()
        return PartyBoxGattCommandProcessor.processCommand(device, receivedCommand).first
    }

}
