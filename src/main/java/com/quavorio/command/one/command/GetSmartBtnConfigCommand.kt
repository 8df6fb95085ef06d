package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Carries no payload; the ID comes from EnumCommandMapping unless setCommandID replaces it on this
 * instance.
 */
class GetSmartBtnConfigCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_SMART_BTN_CONFIG.bleCmd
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
