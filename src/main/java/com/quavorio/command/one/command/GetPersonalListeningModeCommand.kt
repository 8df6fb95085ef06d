package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Carries only a command ID. The mapped value holds until setCommandID changes it; payload stays
 * null.
 */
class GetPersonalListeningModeCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_PERSONAL_LISTENING_MODE.bleCmd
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
