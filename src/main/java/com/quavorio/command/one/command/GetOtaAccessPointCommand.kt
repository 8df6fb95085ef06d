package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Body-less request; setCommandID replaces the ID from EnumCommandMapping for this instance, not
 * for the mapping itself.
 */
class GetOtaAccessPointCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_OTA_ACCESS_POINT.bleCmd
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
