/*
 * Bodiless GATT command whose only content is the CANCEL_SOUNDSCAPE ID from the mapping.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class CancelSoundscapeCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.CANCEL_SOUNDSCAPE.bleCmd
    override val payload: ByteArray? = null
}
