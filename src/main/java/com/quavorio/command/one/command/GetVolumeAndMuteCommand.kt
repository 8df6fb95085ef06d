package com.quavorio.command.one.command

class GetVolumeAndMuteCommand : OneGattCommand() {
    /**
     * Fixed literal ID instead of a mapping entry; the request is sent without a body.
     */
    private var commandID: Int = 0x1818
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
