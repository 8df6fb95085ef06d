package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Sends the mapped command ID only; getPayload always returns null here.
 */
class EnterAuraCastCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.ENTER_AURA_CAST.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * Null or non-numeric input throws; Long values outside Int range wrap.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }
}
