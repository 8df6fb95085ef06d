package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * No payload is ever set, so the device sees only the command ID.
 */
class CancelDemoSoundCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.CANCEL_DEMO_SOUND.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * The cast throws for null or non-numeric input; fractional numbers are truncated toward zero.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }

}
