package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetCastGroupCommand(private val payloadJson: String) : OneGattCommand() {
    private var commandID = EnumCommandMapping.LP_SET_CAST_GROUP.bleCmd

    override fun getCommandID(): Int {
        return commandID
    }

    /**
     * Encoded on every call, so each call returns a fresh array. payloadJson is sent without any
     * check.
     */
    override fun getPayload(): ByteArray {
        return payloadJson.toByteArray(Charsets.UTF_8)
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
