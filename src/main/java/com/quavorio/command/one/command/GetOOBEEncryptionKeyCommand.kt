package com.quavorio.command.one.command

class GetOOBEEncryptionKeyCommand : OneGattCommand() {
    /**
     * Fixed numeric ID, not taken from EnumCommandMapping; sent without a body.
     */
    private var commandID: Int = 0x1012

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
