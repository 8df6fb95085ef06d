package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Body-less request; the ID comes from EnumCommandMapping unless setCommandID overwrites it on
 * this instance.
 */
class GetDevInfoCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_DEVICE_INFO.bleCmd
    private var payload: ByteArray? = null

    override fun getCommandID(): Int {
        return commandID
    }

    override fun getPayload(): ByteArray? {
        return payload
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
