/*
 * Sends the CANCEL_DEMO_SOUND command ID alone; the null payload means no body bytes.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class CancelDemoSoundCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.CANCEL_DEMO_SOUND.bleCmd
    override val payload: ByteArray? = null

}
