/*
 * Builds command 0x25, which starts a firmware update, with a fixed 12-byte payload made of the
 * CRC, the size, the version and a type byte. It then waits for a 0x27 reply. onNotify accepts a
 * reply only from a PartyLightBTDevice whose first payload byte maps to READY.
 */
package com.quavorio.command.partylight

import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyLightBTDevice
import com.quavorio.discover.util.Tools

class ReqDfuStartCommand(
    private val dfuCrc: Int,
    private val dfuSize: Int,
    private val dfuVersion: String,
    private val bpType: Byte
) : GeneralGattCommand() {
    init {
        this.commandID = 0x25
        this.responseCommandIDs.add(0x27)
        this.payload = buildPayload()
    }

    private fun buildPayload(): ByteArray {
        // The fields fill all 12 bytes in order: 4 + 4 + 3 + 1, starting at offsets 0, 4, 8 and
        // 11.
        val payload = ByteArray(PAYLOAD_LEN)
        var offset = 0

        // bytesCopy returns the offset right after the copied bytes
        offset = Tools.bytesCopy(
            Tools.toBigEndian4Bytes(this.dfuCrc), payload,
            offset, 4
        )
        offset = Tools.bytesCopy(
            Tools.toBigEndian4Bytes(this.dfuSize), payload,
            offset, 4
        )
        offset = Tools.bytesCopy(
            Tools.dfuFwVersion2Bytes(this.dfuVersion), payload,
            offset, 3
        )
        // The type byte goes in the last slot, index 11, so the offset returned here is not
        // needed.
        Tools.byteCopy(this.bpType, payload, offset, 1)

        return payload
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device is PartyLightBTDevice) {
            if (receivedCommand.commandID == 0x27.toByte()) {
                // The status is the first byte of the reply, or null when the payload is null or
                // empty. EnumDfuStatus.from then gets that null.
                val status = receivedCommand.payload?.let {
                    (if (it.size >= 1) it.copyOfRange(0, 1) else null)?.getOrNull(0)
                }
                if (EnumDfuStatus.READY == EnumDfuStatus.from(status)) {
                    // Once READY arrives, 0x27 is no longer awaited. Any other status returns
                    // false and leaves 0x27 expected.
                    this.responseCommandIDs.remove(0x27)
                    return true
                }
            }
        }

        return false
    }

    companion object {
        private const val PAYLOAD_LEN = 12
    }

    override fun getRequestTimeoutMills(): Long {
        // The request waits 20 seconds.
        return 20 * 1000L
    }
}
