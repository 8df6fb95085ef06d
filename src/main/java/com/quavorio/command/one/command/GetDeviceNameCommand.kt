package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Request without a body; setCommandID changes the ID for this object only, not the shared
 * mapping.
 */
class GetDeviceNameCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_DEVICE_NAME.bleCmd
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
