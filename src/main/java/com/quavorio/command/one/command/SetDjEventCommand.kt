package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetDjEventCommand(value: String) : OneGattCommand() {
    private var commandID = EnumCommandMapping.SET_DJ_EVENT.bleCmd

    override fun getCommandID(): Int {
        return commandID
    }

    /**
     * value is sent as its raw UTF-8 bytes, with no format applied. An empty string gives an empty
     * array.
     */
    private val payload: ByteArray = value.toByteArray(Charsets.UTF_8)
    override fun getPayload(): ByteArray {
        return payload
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
