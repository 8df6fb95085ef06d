/*
 * Defines a GATT request with command ID 0x8A and an empty payload that waits for a 0x8B reply,
 * plus a check for that reply and a parser for the device's SleepModeInfo. onNotify accepts only
 * PartyBoxBTDevice notifications that pass ackSleepModeInfoCommand. It then clears its awaited IDs
 * and returns the first element of PartyBoxGattCommandProcessor's result. The parser reads the
 * hex-string payload as two-hex-digit keys, each followed by a value, updating one SleepModeInfo
 * object in place and storing it back on the device.
 */
package com.quavorio.command.partybox.gatt

import android.util.Log
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.util.getIntValueWith
import com.quavorio.util.retTokenValueAndUnprocessedPayload

class ReqSleepModeInfoCommand : GeneralGattCommand() {

    companion object {
        const val TAG = "ReqSleepModeInfoCommand"

        /**
         * checks whether the command is for SleepModeInfo or not.
         *
         * @return true if the command is for SleepModeInfo, false otherwise
         */
        fun IGeneralCommand.ackSleepModeInfoCommand() =
            0x8B.toByte() == commandID && !Tools.isNullOrEmpty(payload)

        fun parseAsSleepModeInfo(
            logTag: String,
            device: PartyBoxBTDevice,
            receivedPayload: String
        ): SleepModeInfo {
            // The device's current object is updated rather than replaced, so values for keys
            // missing from this payload survive; a new SleepModeInfo is made only when the device
            // has none.
            val sleepModeInfo = device.sleepModeInfo ?: SleepModeInfo()
            Log.d(TAG, "parseAsSleepModeInfo >>>$logTag pre device sleepModeInfo:$sleepModeInfo")

            var unprocessedPayload = receivedPayload
            // Consumes one key and its value per pass and stops once fewer than two characters
            // remain.
            while (unprocessedPayload.length > 0 && unprocessedPayload.length >= 2) {
                val cmdKey = unprocessedPayload.substring(0, 2)
                val tokenValueToUnprocessedPayload = retTokenValueAndUnprocessedPayload(unprocessedPayload)
                val tokenValue = tokenValueToUnprocessedPayload[0]
                // A null remainder turns into an empty string and ends the loop after this entry.
                unprocessedPayload = tokenValueToUnprocessedPayload[1] ?: ""
                // An empty value skips the entry, but the payload has already advanced past it.
                if (tokenValue.isNullOrEmpty()) {
                    continue
                }

                // The key is parsed as hex, so "05" gives code 5, and an invalid key maps to code
                // 0.
                val command = SleepModeInfo.Command.getCommandByCode(cmdKey.toIntOrNull(radix = 16) ?: 0)
                Log.d(TAG, "parseAsSleepModeInfo >>>$logTag command:$command, tokenValue:$tokenValue")
                when (command) {
                    SleepModeInfo.Command.Status -> {
                        // Only 1 means active; "00", any other number and a non-hex value all give
                        // false.
                        sleepModeInfo.isActive =
                            tokenValue.toIntOrNull(radix = 16)?.let { it == 1 } ?: false
                    }

                    SleepModeInfo.Command.LightBrightness -> {
                        sleepModeInfo.lightBrightness = tokenValue.toIntOrNull(radix = 16)
                    }

                    SleepModeInfo.Command.TemperatureColor -> {
                        sleepModeInfo.temperatureColor = tokenValue.toIntOrNull(radix = 16)
                    }

                    SleepModeInfo.Command.LightMode -> {
                        // A non-hex value falls back to code 1 for the light mode lookup.
                        sleepModeInfo.lightMode = SleepModeInfo.LightMode.getModeWithCode(
                            tokenValue.toIntOrNull(radix = 16) ?: 1
                        )
                    }

                    SleepModeInfo.Command.Timer -> {
                        // The timer is read through getIntValueWith rather than toIntOrNull,
                        // unlike the other numeric fields.
                        sleepModeInfo.timer = getIntValueWith(tokenValue)
                    }

                    SleepModeInfo.Command.IsLightActive -> {
                        sleepModeInfo.isLightActive =
                            tokenValue.toIntOrNull(radix = 16)?.let { it == 1 } ?: false
                    }

                    SleepModeInfo.Command.AmbientSound -> {
                        // The raw token string is handed to getAmbientSound unparsed.
                        sleepModeInfo.ambientSound =
                            SleepModeInfo.getAmbientSound(tokenValue)
                    }

                    else -> {}
                }

            }
            Log.d(TAG, "parseAsSleepModeInfo >>>$logTag after device sleepModeInfo:$sleepModeInfo")
            // Writing back matters when the device had no SleepModeInfo before; the return value
            // is the same instance the device now holds.
            device.sleepModeInfo = sleepModeInfo
            return sleepModeInfo
        }

    }

    init {
        // The request has ID 0x8A and an empty payload, and 0x8B is the awaited reply that
        // ackSleepModeInfoCommand checks.
        commandID = 0x8A.toByte()
        payload = ByteArray(0)
        responseCommandIDs.add(0x8B.toByte())

        Log.d(TAG, " init command:${dataHexString()}")
    }

    /**
     * @param device The Bluetooth device that received the command.
     * @param receivedCommand The received GeneralCommand.
     * @return true if the received command belongs the one of the awaited responses, false otherwise.
     */
    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }

        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")
        val isAcked = receivedCommand.ackSleepModeInfoCommand()
        if (!isAcked) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        // The awaited reply IDs are cleared only after a valid 0x8B reply; rejected notifications
        // leave them untouched.
        responseCommandIDs.clear()
        return PartyBoxGattCommandProcessor.processCommand(device, receivedCommand).first
    }

}
