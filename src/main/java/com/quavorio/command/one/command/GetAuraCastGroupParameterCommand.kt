package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Sends only the mapped command ID; the payload stays null for the object's lifetime.
 */
class GetAuraCastGroupParameterCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_AURA_CAST_GROUP_PARAMETER.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * Null or non-Number input throws; Long values outside Int range wrap around.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }
}
