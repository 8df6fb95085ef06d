package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * The command ID is the only state; the payload is always null.
 */
class ClearHistoryOneOSVersionCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.CLEAR_HISTORY_ONE_OS_VERSION.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * Throws if given null or a non-Number; Long values beyond Int range wrap around.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }

}
