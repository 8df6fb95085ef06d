/*
 * Requests the studio light state from a PartyBox device with command 0x31 and decodes its 0x32
 * reply into the device's studioLightInfo. onNotify accepts only PartyBox devices and 0x32
 * replies, clears the awaited response IDs and passes the reply to processCommand, which checks
 * the ID again and calls parseAsLightInfo. That parser reads a status byte, then walks a run of
 * [id][length][data] records. For each record, parseLightInfoSubPayload writes a known id into one
 * field of studioLightInfo. parseAsLightInfo is public and JvmStatic, so it can also be called
 * directly with a raw payload.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.command.partybox.gatt.light.EnumLightSwitch
import com.quavorio.command.partybox.gatt.light.HKPattern
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.Tools.safetySubArray
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class ReqStudioLightInfoCommand : GeneralGattCommand() {

    init {
        commandID = 0x31.toByte()
        // 0x32 is the only reply this request waits for, and onNotify empties the list once it
        // arrives.
        responseCommandIDs.add(0x32)
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) return false
        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")
        if (receivedCommand.ackRspLightInfoCommand()) {
            Logger.d(TAG, "onNotify() >>> success")
            // The list is cleared before parsing, so a reply that then fails to parse still counts
            // as the awaited response.
            responseCommandIDs.clear()
            return processCommand(device, receivedCommand)
        }
        Logger.d(TAG, "onNotify() >>> illegal")
        return false
    }

    companion object {
        private const val TAG = "ReqStudioLightInfoCommand"

        fun IGeneralCommand.ackRspLightInfoCommand(): Boolean =
            (commandID == 0x32.toByte())

        fun IGeneralCommand.ackRspLightInActivePattern(): Boolean =
            (commandID == 0x34.toByte())

        fun processCommand(
            device: PartyBoxBTDevice,
            receivedCommand: IGeneralCommand
        ): Boolean {
            val cmd = receivedCommand.commandID
            val pld = receivedCommand.dataHexString()
            Logger.d(TAG, "processCommand() >>> cmd[$cmd] payload:$pld")

            //如果不是本命令的回复，不处理
            if (!receivedCommand.ackRspLightInfoCommand()) return false

            return parseAsLightInfo(device, receivedCommand.payload)
        }

        @JvmStatic
        fun parseAsLightInfo(device: PartyBoxBTDevice, payload: ByteArray?): Boolean {
            // A null or empty payload returns false without touching studioLightInfo.
            if (payload == null || payload.isEmpty()) return false

            val status = payload.safetySubArray(0, 1)?.firstOrNull()?.toInt()
            // The first byte is a status; a missing byte gives null, which is not 0, so only a
            // status of exactly 0 lets parsing go on.
            if (status != 0) return false

            var remain: ByteArray? = payload.safetySubArray(1, payload.size)
            // Each pass consumes one record laid out as [id][len][len data bytes]. For example,
            // remain 45 01 32 4D 01 02 sets brightness to 0x32 = 50, then dynamicLevel to 2,
            // leaving nothing to read.
            while (remain != null && remain.isNotEmpty()) {
                val cmd = remain.safetySubArray(0, 1)?.firstOrNull() ?: break
                // An id byte of 1 ends parsing; records after it are ignored and true is still
                // returned.
                if (1 == cmd.toInt()) {
                    break
                }
                val len = remain.safetySubArray(1, 2)?.firstOrNull()?.toInt() ?: break
                // The length comes from a signed byte, so a length byte of 0x80 or above is
                // negative and stops the loop.
                if (len < 0) break
                val pld = remain.safetySubArray(2, 2 + len)
                parseLightInfoSubPayload(device, cmd, pld)
                remain = remain.safetySubArray(2 + len, remain.size)
                Logger.d(
                    TAG,
                    "parseAsLightInfo() >>> command[${HexUtil.byte2HexStr(byteArrayOf(cmd))}] " +
                            "length[$len] payload[${HexUtil.byte2HexStr(pld)}] " +
                            "remain[${HexUtil.byte2HexStr(remain)}]"
                )
            }

            Logger.i(TAG, "parseAsLightInfo() >>> ${device.studioLightInfo}")
            // Returns true whenever the status byte was 0, even if no record id was recognized.
            return true
        }

        private fun parseLightInfoSubPayload(
            device: PartyBoxBTDevice,
            command: Byte,
            subPayload: ByteArray?
        ) {
            // Unknown ids match no branch and are skipped; the loop has already stepped over their
            // data using the length byte.
            when (command.toInt()) {
                0x4f -> {//active pattern
                    device.studioLightInfo.activePattern =
                        EnumLightPattern.getByValue(subPayload)
                }
                // 0x99 does not fit in a signed byte, so it is written as the widened signed value
                // -103 to match command.toInt().
                0x99.toByte().toInt() -> {//studio light switch
                    // A null result from valueOf leaves enable unchanged; any switch value other
                    // than ON sets it to false.
                    EnumLightSwitch.valueOf(subPayload)?.let { lightSwitch ->
                        device.studioLightInfo.enable = when (lightSwitch) {
                            EnumLightSwitch.ON -> true
                            else -> false
                        }
                    }
                }
                0x45 -> {//brightness
                    device.studioLightInfo.brightness = subPayload?.firstOrNull()?.toInt()
                }
                0x4c -> {//pattern
                    // A pattern record needs at least two bytes, [pattern][speed]; any further
                    // bytes are ignored.
                    if (subPayload == null || 2 > subPayload.size) return
                    val pattern = EnumLightPattern.getByValue(subPayload[0])
                    // Speed is a signed byte, so a raw value of 0x80 or above becomes negative.
                    val speed = subPayload[1].toInt()
                    val media = HKPattern(pattern, speed)
                    // The new pattern is added only when the patterns collection already exists;
                    // with a null collection the record is dropped.
                    device.studioLightInfo.patterns?.let { with(HKPattern) { it.addPattern(media) } }
                }
                0x4d -> {//dynamic level
                    device.studioLightInfo.dynamicLevel = subPayload?.firstOrNull()?.toInt()
                }
                0x4b -> {//light element
                    device.studioLightInfo.lightElement = subPayload?.firstOrNull()?.toInt()
                }
                0x51 -> {//projection
                    EnumLightSwitch.valueOf(subPayload)?.let { lightSwitch ->
                        device.studioLightInfo.projection = when (lightSwitch) {
                            EnumLightSwitch.ON -> true
                            else -> false
                        }
                    }
                }
            }
        }
    }
}
