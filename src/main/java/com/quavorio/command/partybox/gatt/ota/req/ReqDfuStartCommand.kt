/*
 * Builds the command-37 start request from the image CRC, size, version and bt type, plus an
 * optional software-type byte. It then waits for reply 39 whose first payload byte reads as READY,
 * allowing 20 s.
 */
package com.quavorio.command.partybox.gatt.ota.req

import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.bean.EnumBtType
import com.quavorio.command.partybox.bean.EnumSoftwareType
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools

class ReqDfuStartCommand(
    private val dfuCrc: Int,
    private val dfuSize: Int,
    private val dfuVersion: String,
    private val bpType: EnumBtType,
    private val softwareType: EnumSoftwareType?
) : GeneralGattCommand() {
    /**
     * 4 CRC + 4 size + 3 version + 1 bt type = 12 bytes; a non-null software type adds a 13th.
     */
    private val length: Int = if (softwareType == null) 12 else 13

    /**
     * Runs after length is initialised, since Kotlin runs property initialisers and init blocks in
     * source order.
     */
    init {
        commandID = 37.toByte()
        responseCommandIDs.add(39.toByte())
        payload = buildPayload()
    }

    private fun buildPayload(): ByteArray {
        val packet = ByteArray(length)
        var startIdx = 0
        // startIdx takes each copy's return as the next offset, so the fields sit back to back in
        // the order shown.
        startIdx = Tools.bytesCopy(Tools.toBigEndian4Bytes(dfuCrc), packet, startIdx, 4)
        startIdx = Tools.bytesCopy(Tools.toBigEndian4Bytes(dfuSize), packet, startIdx, 4)
        startIdx = Tools.bytesCopy(Tools.dfuFwVersion2Bytes(dfuVersion), packet, startIdx, 3)
        startIdx = Tools.byteCopy(bpType.value, packet, startIdx, 1)
        // Only with a 13-byte buffer is there room for the software-type byte after the bt type.
        if (startIdx < length) {
            softwareType?.let {
                Tools.byteCopy(it.value, packet, startIdx, 1)
            }

        }
        return packet
    }

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: IGeneralCommand
    ): Boolean {
        return if (39.toByte() == receivedCommand.commandID) {
            // getOrNull(0) gives null for a null or empty payload, so such a reply, like any
            // status but READY, returns false.
            if (EnumDfuStatus.READY == EnumDfuStatus.from(receivedCommand.payload?.getOrNull(0))) {
                // Only 39 is removed, rather than clearing the whole set as the other requests do.
                responseCommandIDs.remove(39.toByte())
                return true
            }
            false
        } else {
            false
        }
    }

    override fun getRequestTimeoutMills(): Long {
        // 20s
        return 20 * 1000L
    }

}
