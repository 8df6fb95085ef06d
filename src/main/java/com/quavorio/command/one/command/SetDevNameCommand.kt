package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetDevNameCommand(val name: String) : OneGattCommand() {

    private var commandID = EnumCommandMapping.SET_DEVICE_NAME.bleCmd

    override fun getCommandID(): Int {
        return commandID
    }

    /**
     * name is inserted verbatim. In UTF-8, non-ASCII characters take more than one byte each; "é"
     * is two.
     */
    private val payload =
        String.format(EnumCommandMapping.SET_DEVICE_NAME.payloadFormat, name)
            .toByteArray(Charsets.UTF_8)

    override fun getPayload(): ByteArray {
        return payload
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
