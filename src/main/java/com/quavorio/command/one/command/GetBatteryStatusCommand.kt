package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Only the command ID is carried; getPayload always returns null.
 */
class GetBatteryStatusCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_BATTERY_STATUS.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * Throws for null or non-Number input; Long values beyond Int range wrap.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }

}
