package com.quavorio.command.one.command

class GetQSymphonyInfoCommand : OneGattCommand() {
    /**
     * Uses a literal command ID rather than EnumCommandMapping; the request carries no payload.
     */
    private var commandID: Int = 0x1839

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
