package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Sends the mapped command ID with a null payload; setCommandID overrides the ID for this instance
 * only.
 */
class NotifyAuraCastSqModeCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.NOTIFY_AURA_CAST_SQ_MODE.bleCmd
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
