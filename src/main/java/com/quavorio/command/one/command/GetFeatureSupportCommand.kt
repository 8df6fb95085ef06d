package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Sends only the mapped command ID; getPayload always returns null because payload is never
 * reassigned.
 */
class GetFeatureSupportCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_FEATURE_SUPPORT.bleCmd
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
