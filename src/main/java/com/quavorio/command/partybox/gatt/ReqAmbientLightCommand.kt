/*
 * Requests ambient light state with ID 0x7A and no payload, and turns the 0x7B reply into the
 * device's AmbientLightInfo. onNotify checks the reply and passes it to
 * PartyBoxGattCommandProcessor, returning true whatever that call returns. parseAsAmbientLightInfo
 * reads a hex payload token by token. It updates status, brightness and colour temperature on the
 * stored info and keeps any field the payload does not carry.
 */
package com.quavorio.command.partybox.gatt

import android.util.Log
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AmbientLightInfo
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.util.retTokenValueAndUnprocessedPayload
import com.raltator.ble.utils.HexUtil

class ReqAmbientLightCommand: GeneralGattCommand() {

    init {
        commandID = 0x7A.toByte()
        responseCommandIDs.add(0x7B.toByte())
        payload = byteArrayOf()
        Log.d(TAG, " init command:${dataHexString()}")
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if(device !is PartyBoxBTDevice) {
            return false
        }
        val commandID = receivedCommand.commandID
        val payload = receivedCommand.dataHexString()
        Logger.d(TAG, "onNotify:commandID = $commandID, payload = $payload")
        if(receivedCommand.commandID?.toByte() == 0x7B.toByte() && !Tools.isNullOrEmpty(receivedCommand.payload)) {
            responseCommandIDs.clear()
            Logger.d(TAG, "onNotify() >>> success")
            Log.d(TAG, "ALARM_RELATED ReqAmbientLightCommand onReceive called :${HexUtil.encodeHexStr(receivedCommand.payload)}")
            PartyBoxGattCommandProcessor.processCommand(device, receivedCommand)
            return true
        }
        Logger.d(TAG, "onNotify() >>> illegal")
        return false
    }

    companion object {
        const val TAG = "ReqAmbientLightCommand"
        /**
         * Applies the same test that onNotify makes inline, so callers can recognise a reply
         * outside a command instance.
         */
        fun IGeneralCommand.ackReqAmbientLightCommand() = commandID?.toByte() == 0x7B.toByte() && !Tools.isNullOrEmpty(payload)

        fun parseAsAmbientLightInfo(logTag: String, device: PartyBoxBTDevice, receivedPayload: String): AmbientLightInfo {
            val ambientLightInfo = device.ambientLightInfo ?: AmbientLightInfo()
            Log.d(TAG, "parseAsAmbientLightInfo >>>$logTag pre device ambientLightInfo:$ambientLightInfo")
            var payload = receivedPayload
            // Each pass takes the first two hex characters as the code, and
            // retTokenValueAndUnprocessedPayload splits off the value. The remainder is assigned
            // before any skip, so skipped tokens still advance, and a null remainder becomes empty
            // and ends the loop.
            while(payload.isNotEmpty() && payload.length >= 2) {
                val strToken = payload.substring(0, 2)
                val (tokenValue, unprocessedPayload) = retTokenValueAndUnprocessedPayload(payload)
                payload = unprocessedPayload ?: ""
                if(tokenValue.isNullOrEmpty()) continue
                // The code is the first two hex chars; an unparseable or unknown code is skipped.
                val code = strToken.toIntOrNull(16) ?: continue
                // Only codes that match an entry reach getCommandByCode; code.toByte() makes
                // values above 0x7F compare as the same signed byte as cmd.
                if (AmbientLightInfo.Command.entries.none { it.cmd == code.toByte() }) continue
                val command = AmbientLightInfo.Command.getCommandByCode(code)
                Log.d(TAG, "parseAsAmbientLightInfo >>>$logTag command:$command, tokenValue:${tokenValue}")
                when (command) {
                    // isActive is true only for a value of 1, and any other or unparseable value
                    // sets it false. A bad brightness or temperature value stores null.
                    AmbientLightInfo.Command.Status -> ambientLightInfo.isActive = tokenValue.toIntOrNull(16) == 0x01
                    AmbientLightInfo.Command.Brightness -> ambientLightInfo.lightBrightness = tokenValue.toIntOrNull(16)
                    AmbientLightInfo.Command.TemperatureColor -> ambientLightInfo.lightTemperatureColor = tokenValue.toIntOrNull(16)
                }
            }
            Log.d(TAG, "parseAsAmbientLightInfo >>>$logTag after device ambientLightInfo:$ambientLightInfo")
            device.ambientLightInfo = ambientLightInfo
            return ambientLightInfo
        }
    }
}
