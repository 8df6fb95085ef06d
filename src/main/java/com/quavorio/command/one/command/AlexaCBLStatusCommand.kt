package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Command to check the logged in status of the device on CBL.
 */
class AlexaCBLStatusCommand : OneGattCommand() {
    /**
     * The default ID comes from the mapping table, and either setCommandID overload can replace
     * it.
     */
    private var commandID: Int = EnumCommandMapping.ALEXA_CBL_STATUS.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * A null or non-Number argument throws; Long values outside Int range wrap when converted.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }
}
