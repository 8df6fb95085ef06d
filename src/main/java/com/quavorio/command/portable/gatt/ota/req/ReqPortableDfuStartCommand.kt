/*
 * Builds the DFU start request 0x43, whose payload packs the image CRC, size, version, BT type and
 * an optional software type. It overrides the timeout to 20000 ms. A 0x45 reply completes the
 * request only when its first payload byte maps to EnumDfuStatus.READY; any other status leaves
 * 0x45 registered and returns false.
 */
package com.quavorio.command.portable.gatt.ota.req

import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.partybox.bean.EnumBtType
import com.quavorio.command.partybox.bean.EnumSoftwareType
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class ReqPortableDfuStartCommand(
    private val dfuCrc: Int,
    private val dfuSize: Int,
    private val dfuVersion: String,
    private val bpType: EnumBtType,
    private val softwareType: EnumSoftwareType?
) : GeneralGattCommand() {
    /**
     * 12 bytes (4+4+3+1) without a software type, 13 with one. This is declared above init so it
     * is set before buildPayload reads it; moved below, it would still be 0 when the buffer is
     * sized.
     */
    private val length = if (softwareType == null) 12 else 13

    init {
        commandID = 0x43.toByte()
        responseCommandIDs.add(0x45.toByte())
        payload = buildPayload()
    }

    // Layout: CRC (4) | size (4) | version (3) | BT type (1) [| software type (1)]
    private fun buildPayload(): ByteArray {
        val buffer = ByteArray(length)
        Tools.run {
            // Each copy's return value is used as the next field's start offset. With the layout
            // above, the fields begin at 0, 4, 8 and 11, and the software type at 12.
            val crcEnd = bytesCopy(dfuCrc.toBigEndian4Bytes(), buffer, 0, 4)
            val sizeEnd = bytesCopy(dfuSize.toBigEndian4Bytes(), buffer, crcEnd, 4)
            val versionEnd = bytesCopy(dfuVersion.dfuFwVersion2Bytes(), buffer, sizeEnd, 3)
            byteCopy(bpType.value, buffer, versionEnd, 1).let {
                // The 13th byte is written only when it was reserved, which follows from the same
                // softwareType null check that sets length.
                if (it < length) {
                    softwareType?.let { softwareType ->
                        byteCopy(softwareType.value, buffer, it, 1)
                    }
                }
            }
        }

        return buffer
    }

    override fun getRequestTimeoutMills(): Long {
        // A third of the 60000 ms that each data chunk is allowed.
        return 20000
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (0x45.toByte() == receivedCommand.commandID!!.toByte()) {
            // Takes the first payload byte, or null when the payload is null or empty. That value
            // then goes to EnumDfuStatus.from.
            val status = receivedCommand.payload?.let { payload ->
                if (1 > payload.size) null else ByteArray(1).also { System.arraycopy(payload, 0, it, 0, 1) }
            }?.getOrNull(0)
            if (EnumDfuStatus.READY == EnumDfuStatus.from(status)) {
                // Removes only 0x45, whereas the other commands clear the whole list.
                responseCommandIDs.remove(0x45.toByte())
                return true
            }
        }
        // A 0x45 with a non-READY status falls through to here and keeps 0x45 registered.
        return false
    }
}
