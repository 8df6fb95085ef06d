package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Only the command ID varies; the payload is fixed at null.
 */
class DestroyCastGroupCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.DESTROY_CAST_GROUP.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * Throws unless commandID is a Number; fractional input truncates, so 9.9 becomes 9.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }
}
