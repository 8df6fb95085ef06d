package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Body-less request. The mapped ID can be replaced through setCommandID; payload always stays
 * null.
 */
class GetEQListCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_EQ_LIST.bleCmd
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
