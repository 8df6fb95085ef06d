/*
 * Builds a radio command with command ID 0x77 and recognises the device's acknowledgement. The
 * payload starts with the selected radio function's cmd and value bytes, followed by any extra
 * bytes from the caller. It is fixed once in init. onNotify only checks the reply with
 * isSetRadioInfoAck and, on a match, empties the response ID list that init filled.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.radio.RadioInfo.Command
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.util.append
import com.raltator.ble.utils.HexUtil

class SetRadioInfoCommand(
    cmd: Command,
    cmdBytes: ByteArray?
) : GeneralGattCommand() {


    init {
        commandID = 0x77
        // 0x00 is the only response command ID registered here; onNotify clears the list once the
        // ack arrives.
        responseCommandIDs.add(0x00)

        var rst = ByteArray(0)
        // Each listed function passes its cmd byte and its value byte to append; value!! throws a
        // NullPointerException if that function's value is null. Any other Command falls into else
        // and leaves rst as the empty array it started as.
        when (cmd) {
            Command.FunctionalityCurrentRadioList -> {
                rst = append(
                    rst,
                    Command.FunctionalityCurrentRadioList.cmd.toByte(),
                    byteArrayOf(Command.FunctionalityCurrentRadioList.value!!.toByte())
                )
            }
            Command.FunctionalityScan -> {
                rst = append(
                    rst,
                    Command.FunctionalityScan.cmd.toByte(),
                    byteArrayOf(Command.FunctionalityScan.value!!.toByte())
                )
            }
            Command.FunctionalityStopScan -> {
                rst = append(
                    rst,
                    Command.FunctionalityStopScan.cmd.toByte(),
                    byteArrayOf(Command.FunctionalityStopScan.value!!.toByte())
                )
            }
            Command.FunctionalitySwitchRadioType -> {
                rst = append(
                    rst,
                    Command.FunctionalitySwitchRadioType.cmd.toByte(),
                    byteArrayOf(Command.FunctionalitySwitchRadioType.value!!.toByte())
                )
            }
            Command.FunctionalityPlay -> {
                rst = append(
                    rst,
                    Command.FunctionalityPlay.cmd.toByte(),
                    byteArrayOf(Command.FunctionalityPlay.value!!.toByte())
                )
            }
            Command.FunctionalityStop -> {
                rst = append(
                    rst,
                    Command.FunctionalityStop.cmd.toByte(),
                    byteArrayOf(Command.FunctionalityStop.value!!.toByte())
                )
            }
            Command.FunctionalityPreviousStation -> {
                rst = append(
                    rst,
                    Command.FunctionalityPreviousStation.cmd.toByte(),
                    byteArrayOf(Command.FunctionalityPreviousStation.value!!.toByte())
                )
            }
            Command.FunctionalityNextStation -> {
                rst = append(
                    rst,
                    Command.FunctionalityNextStation.cmd.toByte(),
                    byteArrayOf(Command.FunctionalityNextStation.value!!.toByte())
                )
            }
            Command.FunctionalityUpdateStation -> {
                rst = append(
                    rst,
                    Command.FunctionalityUpdateStation.cmd.toByte(),
                    byteArrayOf(Command.FunctionalityUpdateStation.value!!.toByte())
                )
            }
            Command.FunctionalityActiveStation -> {
                rst = append(
                    rst,
                    Command.FunctionalityActiveStation.cmd.toByte(),
                    byteArrayOf(Command.FunctionalityActiveStation.value!!.toByte())
                )
            }
            else -> {}
        }

        // cmdBytes is handed to append after rst only when Tools.isNullOrEmpty reports it as not
        // null or empty, which is what the !! assertion relies on. With no extra bytes the payload
        // is rst alone.
        payload = if (!Tools.isNullOrEmpty(cmdBytes)) append(rst, cmdBytes!!) else rst

        Logger.d(TAG, "init() >>> ${dataHexString()}")
    }

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: IGeneralCommand
    ): Boolean {
        Logger.d(TAG, "onNotify() >>> receivedPayload: ${HexUtil.encodeHexStr(receivedCommand.payload)}")

        // Any reply that is not the ack returns false and leaves responseCommandIDs unchanged.
        var result = false
        if (receivedCommand.isSetRadioInfoAck()) {
            responseCommandIDs.clear()
            result = true
        }

        return result
    }

    companion object {
        const val TAG = "SetRadioInfoCommand"
        /**
         * Matches a reply with command ID 0x00 whose payload holds at least two bytes: this
         * command's ID 0x77 first and 0x00 second. For example, payload 77 00 05 passes, 77 alone
         * fails the size check, and 77 01 fails the second-byte test.
         */
        fun IGeneralCommand.isSetRadioInfoAck(): Boolean {
            val pl = payload
            return commandID == 0x00.toByte() &&
                    pl != null &&
                    pl.size > 1 &&
                    0x77.toByte() == pl[0] && pl[1] == 0x00.toByte()
        }
    }
}
