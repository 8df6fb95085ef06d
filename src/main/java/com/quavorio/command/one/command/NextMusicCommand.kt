/*
 * Sends the NEXT_MUSIC command, whose payload is the template text sent as is.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class NextMusicCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.NEXT_MUSIC.bleCmd

    /**
     * Rebuilt as new bytes on each read, with no values filled in.
     */
    override val payload: ByteArray? get() {
        return EnumCommandMapping.NEXT_MUSIC.payloadFormat.toByteArray()
    }
}
