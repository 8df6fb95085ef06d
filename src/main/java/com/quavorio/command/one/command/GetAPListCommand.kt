package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Only the command ID is sent; the payload is never anything but null.
 */
class GetAPListCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.LP_GET_AP_LIST_CMD.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * The cast throws for null or non-numeric input; a value of 1.5 becomes 1.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }
}
