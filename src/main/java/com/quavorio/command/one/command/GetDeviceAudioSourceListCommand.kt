package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Sends only a command ID. Payload is never set here, so getPayload always yields null.
 */
class GetDeviceAudioSourceListCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_DEVICE_AUDIO_SOURCE_LIST.bleCmd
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
