/*
 * Device info request: sends command 0x11 and expects a 0x12 reply with token entries.
 */
package com.quavorio.command.partylight

import com.quavorio.command.common.GeneralGattCommand

/**
 * 封装 蓝牙设备 部分通用执行命令
 */
class ReqDevInfo :
    GeneralGattCommand() {

    init {
        commandID = 0x11.toByte()
        responseCommandIDs.add(0x12.toByte())
    }
}
