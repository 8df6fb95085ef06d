/*
 * Requests the feedback tone configuration, using the GET_FEEDBACK_TONE_CONFIG command ID and no
 * payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetFeedbackToneConfigCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_FEEDBACK_TONE_CONFIG.bleCmd
    override var payload: ByteArray? = null
}
