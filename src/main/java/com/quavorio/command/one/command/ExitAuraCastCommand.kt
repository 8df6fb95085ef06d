package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * No payload accompanies this command; only the ID can be changed after construction.
 */
class ExitAuraCastCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.EXIT_AURA_CAST.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * Throws on null or non-Number; fractional values are truncated toward zero.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }
}
