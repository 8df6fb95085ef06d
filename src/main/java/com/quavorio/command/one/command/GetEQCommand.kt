package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Carries no payload; the command ID defaults to the mapping entry and may be overwritten per
 * instance.
 */
class GetEQCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_EQ.bleCmd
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
