/*
 * Sends caller-supplied text unchanged as the payload, encoded as UTF-8 once when the command is
 * created.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class PlayToneCommand(
    payloadJson: String
) : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.PLAY_TONE.bleCmd

    override val payload: ByteArray? = payloadJson.toByteArray()
}
