package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Sends only a command ID; the payload field is fixed at null and never assigned.
 */
class CancelCalibrationCommand : OneGattCommand() {

    private var commandID: Int = EnumCommandMapping.CANCEL_CALIBRATION.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * Throws unless commandID is a Number; a Double such as 7.5 becomes 7.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }

}
