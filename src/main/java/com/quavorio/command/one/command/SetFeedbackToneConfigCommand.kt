/*
 * Sends a feedback tone config: the enum's value is formatted into the SET_FEEDBACK_TONE_CONFIG
 * template at construction and sent as UTF-8 bytes.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.EnumFeedbackToneConfig

class SetFeedbackToneConfigCommand(val config: EnumFeedbackToneConfig) : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.SET_FEEDBACK_TONE_CONFIG.bleCmd

    override val payload =
        String.format(EnumCommandMapping.SET_FEEDBACK_TONE_CONFIG.payloadFormat, config.value)
            .toByteArray(Charsets.UTF_8)
}
