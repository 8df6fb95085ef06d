package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Body-less request. getPayload always returns null, and the mapped ID holds until setCommandID
 * changes it.
 */
class GetGroupParameterCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_GROUP_PARAMETER.bleCmd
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
