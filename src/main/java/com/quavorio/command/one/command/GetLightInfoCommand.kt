package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Sends only the mapped ID; payload stays null because nothing in this class assigns it.
 */
class GetLightInfoCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_LIGHT_INFO.bleCmd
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
