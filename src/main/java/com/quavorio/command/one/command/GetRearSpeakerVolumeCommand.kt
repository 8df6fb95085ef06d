package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Sends only the mapped command ID. Payload is never set, so getPayload always returns null.
 */
class GetRearSpeakerVolumeCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_REAR_SPEAKER_VOLUME.bleCmd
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
