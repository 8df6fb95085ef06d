package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Carries only a command ID. Payload is never set, so null is always returned from getPayload.
 */
class GetGroupDevicesOtaStatusCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_GROUP_DEVICES_OTA_STATUS.bleCmd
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
