package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GroupCalibrationCommand(private val anchor: String, private val step: Int) : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GROUP_CALIBRATION.bleCmd

    override fun getCommandID(): Int {
        return commandID
    }

    /**
     * The payload is rebuilt on each call: anchor and step fill payloadFormat in that order, and
     * the result is encoded as UTF-8.
     */
    override fun getPayload(): ByteArray? {
        return String.format(
            EnumCommandMapping.GROUP_CALIBRATION.payloadFormat,
            anchor,
            step
        ).toByteArray()
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

}
