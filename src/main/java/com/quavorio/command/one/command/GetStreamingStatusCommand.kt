package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Request with no body; setCommandID replaces the mapped ID on this instance and leaves the shared
 * mapping alone.
 */
class GetStreamingStatusCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_STREAMING_STATUS.bleCmd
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
