/*
 * Sends one DFU data chunk as command 0x44 through GeneralGattCommandLongBE, using the chunk
 * itself as the payload. It overrides the timeout to 60000 ms. A 0x45 notification completes the
 * request when its first payload byte maps to DOWNLOADING, UPLOADING or READY; other statuses and
 * other IDs return false.
 */
package com.quavorio.command.portable.gatt.ota.req

import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.common.GeneralGattCommandLongBE
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

class ReqPortableSetDfuDataCommand(private val dfuData: ByteArray) : GeneralGattCommandLongBE() {
    init {
        commandID = 0x44.toByte()
        responseCommandIDs.add(0x45.toByte())
        payload = dfuData
    }

    private fun isReady(value: Byte?): Boolean {
        return EnumDfuStatus.from(value) == EnumDfuStatus.READY
    }

    /**
     * Accepts either transfer direction, DOWNLOADING or UPLOADING, as a good status.
     */
    private fun isSuccess(value: Byte?): Boolean {
        val result = EnumDfuStatus.from(value)
        return EnumDfuStatus.DOWNLOADING == result || EnumDfuStatus.UPLOADING == result
    }

    override fun getRequestTimeoutMills(): Long {
        return 60000
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (0x45.toByte() == receivedCommand.commandID!!.toByte()) {
            // First payload byte, or null for a null or empty payload.
            val status = receivedCommand.payload?.let { payload ->
                if (1 > payload.size) null else ByteArray(1).also { System.arraycopy(payload, 0, it, 0, 1) }
            }?.getOrNull(0)
            // A success status and READY are handled the same way: both remove 0x45 and return
            // true, which ends the wait for this chunk.
            if (isSuccess(status)) {
                responseCommandIDs.remove(0x45.toByte())
                return true
            }
            if (isReady(status)) {
                responseCommandIDs.remove(0x45.toByte())
                return true
            }
        }
        return false
    }
}
