package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Request with no body: payload stays null, and setCommandID replaces the mapped ID for this
 * instance only.
 */
class GetDJPadCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_DJ_PAD.bleCmd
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
