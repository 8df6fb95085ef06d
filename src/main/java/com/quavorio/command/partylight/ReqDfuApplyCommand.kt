/*
 * Sends command 0x2A without setting a payload, expects a reply with ID 0x00 and allows 6000 ms
 * for it. onNotify accepts a 0x00 reply only from a PartyLightBTDevice. It removes 0x00 from the
 * expected response IDs and returns true. Any other device or command ID returns false.
 */
package com.quavorio.command.partylight

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyLightBTDevice

/**
 * 封装 蓝牙设备 部分通用执行命令
 */
class ReqDfuApplyCommand :
    GeneralGattCommand() {

    init {
        commandID = 0x2A.toByte()
        responseCommandIDs.add(0x00.toByte())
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
