package com.quavorio.command.one.command

class GetMediaSourceStatusCommand : OneGattCommand() {
    /**
     * Uses a fixed numeric ID rather than an EnumCommandMapping entry; payload always null.
     */
    private var commandID: Int = 0x1819

    private var payload: ByteArray? = null

    override fun getCommandID(): Int {
        return commandID
    }

    override fun getPayload(): ByteArray? {
        return payload
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
