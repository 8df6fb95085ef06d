/*
 * Battery status request: sends command 0x9D and expects a reply with ID 0x9E.
 */
package com.quavorio.command.partylight

import com.quavorio.command.common.GeneralGattCommand

/**
 * 封装 蓝牙设备 部分通用执行命令
 */
class ReqBatteryStatus :
    GeneralGattCommand() {

    init {
        commandID = 0x9D.toByte()
        responseCommandIDs.add(0x9E.toByte())
    }
}
