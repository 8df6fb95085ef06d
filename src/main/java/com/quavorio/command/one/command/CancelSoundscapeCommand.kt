package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * The payload stays null for the object's lifetime; only commandID is mutable.
 */
class CancelSoundscapeCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.CANCEL_SOUNDSCAPE.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * Throws on null or non-Number input; fractional values truncate, for example 2.9 becomes 2.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }
}
