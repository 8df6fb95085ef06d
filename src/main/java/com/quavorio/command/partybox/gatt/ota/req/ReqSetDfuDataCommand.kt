/*
 * Sends one chunk of firmware data as command 38 through GeneralGattCommandLongBE. It completes on
 * reply 39 whose status byte reads as DOWNLOADING or UPLOADING, with a 60 s timeout.
 */
package com.quavorio.command.partybox.gatt.ota.req

import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.common.GeneralGattCommandLongBE
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice

class ReqSetDfuDataCommand(private val dfuData: ByteArray) : GeneralGattCommandLongBE() {

    init {
        commandID = 38.toByte()
        responseCommandIDs.add(39.toByte())
        // The caller's array becomes the payload as is; no copy is made here.
        payload = dfuData
    }

    override fun onNotify(
        device: BaseBTDevice<*, *>,
        receivedCommand: IGeneralCommand
    ): Boolean {
        return if (39.toByte() == receivedCommand.commandID) {
            // A missing first byte or any other status returns false and leaves 39 in the expected
            // set.
            if (isSuccess(EnumDfuStatus.from(receivedCommand.payload?.getOrNull(0)))) {
                responseCommandIDs.remove(39.toByte())
                return true
            }
            false
        } else {
            false
        }
    }

    private fun isSuccess(status: EnumDfuStatus?): Boolean {
        // Both DOWNLOADING and UPLOADING count as an accepted chunk; null and every other status
        // do not.
        return when (status) {
            EnumDfuStatus.DOWNLOADING, EnumDfuStatus.UPLOADING -> true
            else -> false
        }
    }

    override fun getRequestTimeoutMills(): Long {
        // 60s
        return 60 * 1000L
    }

}
