package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Body-less request; the mapped ID may be overwritten per instance, and getPayload always returns
 * null.
 */
class GetRearSpeakerStatus : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_REAR_SPEAKER_STATUS.bleCmd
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
