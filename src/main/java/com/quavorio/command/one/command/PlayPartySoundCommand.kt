/*
 * Sends the given string as the payload, encoded as UTF-8 once when the command is constructed.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class PlayPartySoundCommand(value: String) : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.PLAY_PARTY_SOUND.bleCmd

    override val payload: ByteArray? = value.toByteArray()
}
