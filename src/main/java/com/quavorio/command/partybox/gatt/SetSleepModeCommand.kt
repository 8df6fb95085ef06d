/*
 * Builds a GATT command with ID 0x8c whose payload the constructor assembles from one sleep-mode
 * sub-command plus optional SleepModeInfo fields, then accepts a reply with command ID 0x00 whose
 * payload starts 0x8c, 0x00. The init block takes one branch per Command value, appends byte
 * records to a local array, assigns it to payload and logs it. onNotify rejects non-PartyBox
 * devices, then passes the received command to the ackSetSleepModeCommand extension and empties
 * responseCommandIDs when the reply matches. Command values without a branch leave the payload
 * empty.
 */
package com.quavorio.command.partybox.gatt

import android.util.Log
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger
import com.quavorio.util.append

/**
 * info may be null; every branch then falls back to 0 flags or skips the optional records, so only
 * cmd decides which sub-command is sent.
 */
class SetSleepModeCommand(val info: SleepModeInfo?, val cmd: SleepModeInfo.Command) :
    GeneralGattCommand() {

    init {
        commandID = 0x8c.toByte()
        // Registers 0x00 as the reply command ID, the same ID that ackSetSleepModeCommand
        // requires.
        responseCommandIDs.add(0x00)
        var content = byteArrayOf()
        when (cmd) {
            SleepModeInfo.Command.Status -> {
                // Anything other than isActive == true, including a null info, encodes as 0, so a
                // null info yields the payload [Status.cmd, 0x01, 0x00].
                val isActive = if (info?.isActive == true) 1 else 0
                content = append(
                    content,
                    byteArrayOf(
                        SleepModeInfo.Command.Status.cmd.toByte(),
                        0x01.toByte(),
                        isActive.toByte()
                    )
                )
            }
            SleepModeInfo.Command.SaveSleepMode -> {
                // The value!! here and in the branches below throws NullPointerException during
                // construction if that Command entry has no value.
                content = append(
                    content, SleepModeInfo.Command.SaveSleepMode.cmd.toByte(),
                    byteArrayOf(SleepModeInfo.Command.SaveSleepMode.value!!.toByte())
                )
                // Without info, only the sub-command byte and its value are sent, with no settings
                // bytes after them.
                if (info != null) {
                    val infoBytes = info.infoBytes()
                    content = append(content, infoBytes)
                }
            }
            SleepModeInfo.Command.ResetMode -> {
                content = append(
                    content, SleepModeInfo.Command.ResetMode.cmd.toByte(),
                    byteArrayOf(SleepModeInfo.Command.ResetMode.value!!.toByte())
                )
            }
            SleepModeInfo.Command.PreviewAmbientSound -> {
                content = append(
                    content, SleepModeInfo.Command.PreviewAmbientSound.cmd.toByte(),
                    byteArrayOf(SleepModeInfo.Command.PreviewAmbientSound.value!!.toByte())
                )
                // Adds a four-byte record: AmbientSound.cmd, length 2, sound type code and index.
                // It is left out when info or ambientSound is null.
                info?.ambientSound?.let {
                    content = append(
                        content, byteArrayOf(
                            SleepModeInfo.Command.AmbientSound.cmd.toByte(),
                            0x02.toByte(),
                            it.type.code.toByte(),
                            it.index.toByte()
                        )
                    )
                }
            }
            SleepModeInfo.Command.StopPreviewAmbientSound -> {
                content = append(
                    content, SleepModeInfo.Command.StopPreviewAmbientSound.cmd.toByte(),
                    byteArrayOf(SleepModeInfo.Command.StopPreviewAmbientSound.value!!.toByte())
                )
                // Carries the same four-byte AmbientSound record as the preview branch.
                info?.ambientSound?.let {
                    content = append(
                        content, byteArrayOf(
                            SleepModeInfo.Command.AmbientSound.cmd.toByte(),
                            0x02.toByte(),
                            it.type.code.toByte(),
                            it.index.toByte()
                        )
                    )
                }
            }
            SleepModeInfo.Command.PreviewLight -> {
                content = append(
                    content, SleepModeInfo.Command.PreviewLight.cmd.toByte(),
                    byteArrayOf(SleepModeInfo.Command.PreviewLight.value!!.toByte())
                )
                // Brightness and colour are separate optional three-byte records, so either, both
                // or neither may follow the preview header; each keeps only its low 8 bits.
                val brightness = info?.lightBrightness
                if (brightness != null) {
                    content = append(
                        content, byteArrayOf(
                            SleepModeInfo.Command.LightBrightness.cmd.toByte(),
                            0x01.toByte(),
                            brightness.toByte()
                        )
                    )
                }
                val color = info?.temperatureColor
                if (color != null) {
                    content = append(
                        content, byteArrayOf(
                            SleepModeInfo.Command.TemperatureColor.cmd.toByte(),
                            0x01.toByte(),
                            color.toByte()
                        )
                    )
                }
            }
            SleepModeInfo.Command.IsLightActive -> {
                // Unlike Status, this flag byte follows the sub-command through the three-argument
                // append overload, not a 0x01 length byte.
                val isLightActive = if (info?.isLightActive == true) 1 else 0
                content = append(
                    content, SleepModeInfo.Command.IsLightActive.cmd.toByte(),
                    byteArrayOf(isLightActive.toByte())
                )
            }
            else -> {}
        }

        // The else branch reaches here with an empty array, so unlisted commands send a command ID
        // with no content.
        payload = content
        Log.d(TAG, "init content:" + dataHexString())
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }
        Log.d(
            TAG,
            "ALARM_RELATED SetSleepModeCommand onReceive receivedPayload: ${receivedCommand.dataHexString()}"
        )
        // run makes receivedCommand the extension's receiver, so the ID and payload checked are
        // the reply's, not this command's.
        return if (receivedCommand.run { ackSetSleepModeCommand() }) {
            Logger.d(TAG, "onNotify() >>> success")
            // Empties the reply IDs registered in init once a matching acknowledgement arrives.
            responseCommandIDs.clear()
            true
        } else {
            Logger.w(TAG, "onNotify() >>> illegal")
            false
        }
    }

    companion object {
        const val TAG = "SetSleepModeCommand"

        /**
         * True only for command ID 0x00 with a payload of at least two bytes echoing 0x8c then
         * status 0x00; e.g. [0x8c, 0x00] passes, while [0x8c, 0x01] or a one-byte [0x8c] fails.
         */
        fun IGeneralCommand.ackSetSleepModeCommand(): Boolean {
            val receivedPayload = payload
            return commandID == 0x00.toByte()
                    && receivedPayload != null
                    && receivedPayload.size >= 2
                    && receivedPayload[0] == 0x8c.toByte()
                    && receivedPayload[1] == 0x00.toByte()
        }
    }
}
