package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Sends only the mapped command ID; the payload is always null.
 */
class GetBatterySavingStatusCommand() : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_BATTERY_SAVING_MODE.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * Null or non-numeric input throws; fractional values truncate, so 2.5 becomes 2.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }

}
