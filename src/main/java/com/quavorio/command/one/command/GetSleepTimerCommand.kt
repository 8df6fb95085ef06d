package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Request without a body; setCommandID overrides the mapped ID for this object only.
 */
class GetSleepTimerCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_SLEEP_TIMER.bleCmd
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
