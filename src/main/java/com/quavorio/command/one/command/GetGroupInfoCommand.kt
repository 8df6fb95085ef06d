package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Request with no body; the mapped ID can be overwritten per instance through setCommandID.
 */
class GetGroupInfoCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_GROUP_INFO.bleCmd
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
