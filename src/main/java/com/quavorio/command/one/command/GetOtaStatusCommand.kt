package com.quavorio.command.one.command

class GetOtaStatusCommand : OneGattCommand() {
    /**
     * ID is a literal here, not a mapping entry; getPayload always returns null.
     */
    private var commandID: Int = 0x1306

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
