package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Sends only the command ID; the payload is always null.
 */
class GetChromeCastOptInCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_CHROMECAST_OPT_IN.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * Null or non-Number input throws; fractional values truncate, so 3.3 becomes 3.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }
}
