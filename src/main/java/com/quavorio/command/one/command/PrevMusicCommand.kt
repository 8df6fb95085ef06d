/*
 * Sends the PREV_MUSIC payloadFormat string as it is, with no substitution, and re-encodes it as
 * UTF-8 each time payload is read.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class PrevMusicCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.PREV_MUSIC.bleCmd

    override val payload: ByteArray?
        get() = EnumCommandMapping.PREV_MUSIC.payloadFormat.toByteArray()
}
