package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Request without a body. setCommandID overrides the mapped ID for this instance and leaves the
 * shared mapping untouched.
 */
class GetFeedbackToneConfigCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_FEEDBACK_TONE_CONFIG.bleCmd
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
