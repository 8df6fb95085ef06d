package com.quavorio.command.one.command

class GetAutoPowerOffTimerCommand : OneGattCommand() {
    /**
     * This ID is a literal, not an EnumCommandMapping entry, and setCommandID can replace it.
     */
    private var commandID: Int = 6174
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }

}
