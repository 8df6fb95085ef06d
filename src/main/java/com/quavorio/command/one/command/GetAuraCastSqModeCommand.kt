package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Only the command ID varies; getPayload always returns null.
 */
class GetAuraCastSqModeCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_AURA_CAST_SQ_MODE.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * Throws unless commandID is a Number; 6.7 would become 6.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }
}
