package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Carries no payload; getPayload always returns null and only commandID can change.
 */
class GetAuraCastGroupCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_AURA_CAST_GROUP_INFO.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * Throws unless given a Number; fractional values truncate toward zero.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }
}
