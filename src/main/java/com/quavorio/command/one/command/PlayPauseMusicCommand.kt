/*
 * Sends the PLAY_PAUSE_MUSIC payloadFormat text as it is, with nothing substituted, and the getter
 * re-encodes it on every read.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class PlayPauseMusicCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.PLAY_PAUSE_MUSIC.bleCmd

    override val payload: ByteArray?
        get() = EnumCommandMapping.PLAY_PAUSE_MUSIC.payloadFormat.toByteArray()
}
