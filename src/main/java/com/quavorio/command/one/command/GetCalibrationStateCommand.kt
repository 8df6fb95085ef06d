package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * No payload is sent; only commandID can change after construction.
 */
class GetCalibrationStateCommand : OneGattCommand() {

    private var commandID: Int = EnumCommandMapping.GET_CALIBRATION_STATE.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * Throws unless commandID is a Number; Long values outside Int range wrap around.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }
}
