package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.EnumFeedbackToneConfig

class SetFeedbackToneConfigCommand(val config: EnumFeedbackToneConfig) : OneGattCommand() {

    private var commandID = EnumCommandMapping.SET_FEEDBACK_TONE_CONFIG.bleCmd
    override fun getCommandID(): Int {
        return commandID
    }

    /**
     * Formatted once with the mapping's payloadFormat. config.value must suit that format's
     * conversion, or construction throws.
     */
    private val payload =
        String.format(EnumCommandMapping.SET_FEEDBACK_TONE_CONFIG.payloadFormat, config.value)
            .toByteArray(Charsets.UTF_8)

    override fun getPayload(): ByteArray {
        return payload
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
