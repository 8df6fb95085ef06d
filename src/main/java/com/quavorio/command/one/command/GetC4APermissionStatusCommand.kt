package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Carries only the mapped command ID; getPayload never returns anything but null.
 */
class GetC4APermissionStatusCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_C4A_PERMISSION_STATUS.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * Throws on null or non-Number input; fractional values truncate, so 8.2 becomes 8.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }

}
