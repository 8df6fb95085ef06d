/*
 * Decodes a hex-encoded payload of ambient light settings into a serializable holder of on/off
 * state, brightness and color temperature. The parser walks the payload token by token. The first
 * two characters are read as a hex command byte. retTokenValueAndUnprocessedPayload then returns
 * that token's value and the remaining text. Recognised commands set the matching field, unknown
 * commands and empty values are skipped, and fields that no token names keep their defaults.
 */
package com.quavorio.discover.info

import android.util.Log
import com.quavorio.util.retTokenValueAndUnprocessedPayload
import java.io.Serializable

class AmbientLightInfo : Serializable {
    /**
     * These defaults stand until a payload sets them, and the parser only ever assigns non-null
     * values.
     */
    var isActive: Boolean? = false
    var lightBrightness : Int? = 0
    var lightTemperatureColor : Int? = 0

    enum class Command (
        val cmd: Byte,
        val desc: String
    ) {
        Status(0x71, "1 byte 0x00: Off 0x01: On "),
        Brightness(0x72, "1 byte 1 byte\t0x00 ~ 0x64"),
        TemperatureColor(0x73, "1 byte 0x00: Off 0x01: On ");

        companion object {
            // Kotlin note: @JvmStatic to provide Java code 'static' access to following methods
            @JvmStatic
            fun getCommandByCode(code: Int): Command {
                for (command in entries) {
                    // The code is narrowed to a byte before comparing, so 0x171 also matches
                    // Status, since its low byte is 0x71.
                    if (command.cmd == code.toByte()) {
                        return command
                    }
                }

                // Codes with no matching command fall back to Status, which is why the parser
                // checks membership before calling this.
                return Status
            }
        }
    }

    override fun toString(): String { // just for easy to print out
        return "AmbientLightInfo(isActive=${this.isActive}, lightBrightness=${this.lightBrightness}, lightTemperatureColor=${this.lightTemperatureColor})"
    }

    companion object {
        const val TAG = "TAG:AmbientLightInfo"

        // for Serializable
        private const val serialVersionUID = -3780904863814707106L

        @JvmStatic
        fun parseAndSetAmbientLightInfo(receivedPayload: String): AmbientLightInfo {
            val ambientLightInfo = AmbientLightInfo()
            var unProcessedPayload: String = receivedPayload
            while (unProcessedPayload.isNotEmpty()) {
                // Assumes at least two hex characters remain for the command code.
                val command = unProcessedPayload.substring(0, 2)
                val payloadCmdLenBytes = retTokenValueAndUnprocessedPayload(unProcessedPayload)
                val tokenValue = payloadCmdLenBytes[0]
                // A null remainder is turned into an empty string, which ends the loop.
                unProcessedPayload = payloadCmdLenBytes[1] ?: ""

                // Both the value check and the command lookup must pass. For example, a token with
                // command "72" and value "32" sets lightBrightness to 50.
                if (!tokenValue.isNullOrEmpty() &&
                    Command.entries.any { it.cmd == command.toInt(16).toByte() }) {
                    val cmd = Command.getCommandByCode(command.toInt(16))
                    Log.d(
                        TAG,
                        "parseAndSetAmbientLightInfo command:${cmd}, tokenValue:$tokenValue"
                    )

                    when (cmd) {
                        Command.Status -> {
                            // Only a value of exactly 1 means active, so "00" and "02" both give
                            // false.
                            ambientLightInfo.isActive = tokenValue.toInt(16) == 1
                        }
                        Command.Brightness -> {
                            ambientLightInfo.lightBrightness = tokenValue.toInt(16)
                        }
                        Command.TemperatureColor -> {
                            ambientLightInfo.lightTemperatureColor = tokenValue.toInt(16)
                        }
                    }
                }
            }

            Log.d(
                TAG,
                "parseAndSetAmbientLightInfo ambientLightInfo:$ambientLightInfo"
            )

            return ambientLightInfo
        }
    }
}
