package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Carries no payload, so getPayload always returns null; only the command ID varies.
 */
class AlexaCBLLogoutCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.ALEXA_CBL_LOGOUT.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * Throws if commandID is null or not a Number; fractions truncate, so 3.9 becomes 3.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }
}
