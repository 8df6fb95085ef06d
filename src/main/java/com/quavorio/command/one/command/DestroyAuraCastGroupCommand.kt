package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Only the command ID is sent; getPayload always returns null.
 */
class DestroyAuraCastGroupCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.DESTROY_AURA_CAST_GROUP.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * A null or non-Number argument throws; 4.8 would be truncated to 4.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }
}
