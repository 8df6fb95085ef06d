/*
 * Builds a radio control command with ID 0xB6 and expects a reply with command ID 0. The payload
 * starts with one sub-command, built by PayloadBuilder.appendCommand from the chosen Command
 * entry's cmd and value. Any extra cmdBytes are then concatenated after it. A reply only counts
 * when isRadioInfoResponse matches its command ID and first two payload bytes. Only then are the
 * expected response IDs cleared.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo.Command
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import com.quavorio.command.portable.gatt.radio.PayloadBuilder
import com.quavorio.util.HexUtils

class SetPortableRadioInfoCommand constructor(cmd: Command, cmdBytes: ByteArray?) :
    GeneralGattCommand() {

    companion object {
        const val TAG = "SetPortableRadioInfoCommand"

        /**
         * Checks the reply itself, not the device. It needs commandID 0 and a payload of at least
         * two bytes that starts 0xB6, 0x00. For example [0xB6, 0x00, 0x05] passes, while [0xB6,
         * 0x01] or a null payload fails.
         */
        fun ReceivedCommand.isRadioInfoResponse(): Boolean {
            payload?.let {
                if (commandID.toByte() == 0.toByte() && it.size > 0x01 && 0xB6.toByte() == it[0x00] && it[0x01] == 0x00.toByte()) {
                    return true
                }
            }

            return false
        }
    }

    init {
        commandID = 0xB6.toByte()
        // Replies arrive under the generic ID 0 rather than a command-specific ID.
        responseCommandIDs.add(0.toByte())
        // Starts empty, so appendCommand builds the sub-command from nothing.
        var cmdPayload = byteArrayOf()
        // Every branch has the same shape and differs only in the entry used. value!! throws
        // during construction if that entry has no value. For a cmd that falls into else, no
        // sub-command is added and the payload is just cmdBytes, or empty.
        when (cmd) {
            Command.FunctionalityCurrentRadioList -> {
                cmdPayload = PayloadBuilder.appendCommand(
                    cmdPayload,
                    Command.FunctionalityCurrentRadioList.cmd.toByte(),
                    byteArrayOf(Command.FunctionalityCurrentRadioList.value!!.toByte())
                )
            }
            Command.FunctionalityScan -> {
                cmdPayload = PayloadBuilder.appendCommand(
                    cmdPayload,
                    Command.FunctionalityScan.cmd.toByte(),
                    byteArrayOf(Command.FunctionalityScan.value!!.toByte())
                )
            }
            Command.FunctionalityStopScan -> {
                cmdPayload = PayloadBuilder.appendCommand(
                    cmdPayload,
                    Command.FunctionalityStopScan.cmd.toByte(),
                    byteArrayOf(Command.FunctionalityStopScan.value!!.toByte())
                )
            }
            Command.FunctionalitySwitchRadioType -> {
                cmdPayload = PayloadBuilder.appendCommand(
                    cmdPayload,
                    Command.FunctionalitySwitchRadioType.cmd.toByte(),
                    byteArrayOf(Command.FunctionalitySwitchRadioType.value!!.toByte())
                )
            }
            Command.FunctionalityPlay -> {
                cmdPayload =
                    PayloadBuilder.appendCommand(
                        cmdPayload, Command.FunctionalityPlay.cmd.toByte(),
                        byteArrayOf(Command.FunctionalityPlay.value!!.toByte())
                    )
            }
            Command.FunctionalityStop -> {
                cmdPayload =
                    PayloadBuilder.appendCommand(
                        cmdPayload, Command.FunctionalityStop.cmd.toByte(),
                        byteArrayOf(Command.FunctionalityStop.value!!.toByte())
                    )
            }
            Command.FunctionalityPreviousStation -> {
                cmdPayload =
                    PayloadBuilder.appendCommand(
                        cmdPayload, Command.FunctionalityPreviousStation.cmd.toByte(),
                        byteArrayOf(Command.FunctionalityPreviousStation.value!!.toByte())
                    )
            }
            Command.FunctionalityNextStation -> {
                cmdPayload =
                    PayloadBuilder.appendCommand(
                        cmdPayload, Command.FunctionalityNextStation.cmd.toByte(),
                        byteArrayOf(Command.FunctionalityNextStation.value!!.toByte())
                    )
            }
            Command.FunctionalityUpdateStation -> {
                cmdPayload =
                    PayloadBuilder.appendCommand(
                        cmdPayload, Command.FunctionalityUpdateStation.cmd.toByte(),
                        byteArrayOf(Command.FunctionalityUpdateStation.value!!.toByte())
                    )
            }
            Command.FunctionalityActiveStation -> {
                cmdPayload =
                    PayloadBuilder.appendCommand(
                        cmdPayload, Command.FunctionalityActiveStation.cmd.toByte(),
                        byteArrayOf(Command.FunctionalityActiveStation.value!!.toByte())
                    )
            }
            else -> {}
        }

        // Extra bytes are appended only when Tools.isNullOrEmpty reports false for cmdBytes.
        if (!Tools.isNullOrEmpty(cmdBytes)) {
            cmdPayload = PayloadBuilder.concat(cmdPayload, cmdBytes)
        }

        // The payload is assigned once, after both the sub-command and the extra bytes are in
        // place.
        payload = cmdPayload

        Logger.d(TAG, "init() >>> " + dataHexString())
    }

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: ReceivedCommand
    ): Boolean {
        Logger.d(
            TAG,
            """onNotify() >>> receivedPayload: ${HexUtils.toHexString(receivedCommand.payload)}"""
        )

        // No device type check is made, so any device whose reply matches is accepted.
        if (receivedCommand.isRadioInfoResponse()) {
            // The expected IDs are cleared only on a match. A reply that does not match leaves
            // them in place for later notifications.
            responseCommandIDs.clear()
            return true
        }

        return false
    }
}
