/*
 * Sends the given bytes as the payload of command 0x26 and waits up to 6000 ms for a 0x27 reply.
 * onNotify reads the first byte of a 0x27 reply from a PartyLightBTDevice as a status. Only a
 * success status removes 0x27 from the expected IDs and returns true. Other devices, other IDs and
 * failing statuses return false.
 */
package com.quavorio.command.partylight

import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyLightBTDevice

/**
 * 封装 蓝牙设备 部分通用执行命令
 */
class ReqDfuSetDataCommand(dfuData: ByteArray) :
    GeneralGattCommand() {

    init {
        commandID = 0x26.toByte()
        responseCommandIDs.add(0x27.toByte())
        payload = dfuData
    }
    
    public override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        when (device) {
            is PartyLightBTDevice -> {
                if (receivedCommand.commandID == 0x27.toByte()) {
                    // A null or empty reply payload gives a null status, which is passed to
                    // isSuccess unchanged.
                    val status = receivedCommand.payload?.take(1)?.getOrNull(0)
                    if (isSuccess(status)) {
                        responseCommandIDs.remove(0x27.toByte())
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Only the DOWNLOADING and UPLOADING values returned by EnumDfuStatus.from count as success,
     * and every other result is false.
     */
    private fun isSuccess(value: Byte?): Boolean {
        return when (EnumDfuStatus.Companion.from(value)) {
            EnumDfuStatus.DOWNLOADING, EnumDfuStatus.UPLOADING -> true
            else -> false
        }
    }

    override fun getRequestTimeoutMills() = 6000L
}
