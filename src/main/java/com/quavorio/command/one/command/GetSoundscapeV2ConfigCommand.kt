package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Body-less request. The mapped ID holds until setCommandID changes it for this instance; payload
 * stays null.
 */
class GetSoundscapeV2ConfigCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_SOUNDSCAPE_V2_CONFIG.bleCmd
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
