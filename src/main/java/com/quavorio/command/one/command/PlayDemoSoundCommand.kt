/*
 * Sends the PLAY_DEMO_SOUND command id with a null payload, so its frame is only the 6-byte
 * header.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class PlayDemoSoundCommand : OneGattCommand() {
    override val payload: ByteArray? = null

    override var commandID: Int = EnumCommandMapping.PLAY_DEMO_SOUND.bleCmd
}
