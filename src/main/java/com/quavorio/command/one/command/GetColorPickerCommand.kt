package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Sends the mapped command ID with no body; payload is never assigned, so getPayload always
 * returns null.
 */
class GetColorPickerCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_LIGHT_COLOR_PICKER.bleCmd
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
