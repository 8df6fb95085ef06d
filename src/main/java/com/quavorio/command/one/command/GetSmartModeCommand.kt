package com.quavorio.command.one.command

class GetSmartModeCommand : OneGattCommand() {
    /**
     * Literal command ID, not looked up in EnumCommandMapping; payload is always null.
     */
    private var commandID: Int = 0x1829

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
