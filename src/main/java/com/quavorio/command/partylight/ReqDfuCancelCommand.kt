/*
 * Sends command 0x28 with the single payload byte 0x01 and waits up to 6000 ms for a reply with ID
 * 0x00. onNotify treats that reply as complete only for a PartyLightBTDevice. It drops 0x00 from
 * the expected response IDs and returns true, and every other case returns false.
 */
package com.quavorio.command.partylight

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyLightBTDevice

/**
 * 封装 蓝牙设备 部分通用执行命令
 */
class ReqDfuCancelCommand :
    GeneralGattCommand() {

    init {
        commandID = 0x28.toByte()
        responseCommandIDs.add(0x00.toByte())
        payload = byteArrayOf(0x01)
    }

    public override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        when (device) {
            is PartyLightBTDevice -> {
                if (receivedCommand.commandID == 0x00.toByte()) {
                    responseCommandIDs.remove(0x00.toByte())
                    return true
                }
            }
        }

        return false
    }

    override fun getRequestTimeoutMills() = 6000L
}
