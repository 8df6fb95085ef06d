package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Sends the GET_DEVICE_USAGE mapping ID with no body; payload is never assigned.
 */
class GetProductUsageCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_DEVICE_USAGE.bleCmd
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
