/*
 * Sends SET_ANCHOR_CANCEL with a null payload, so the frame is the 6-byte header alone.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetAnchorCancelCommand: OneGattCommand() {
    override val payload: ByteArray? = null
    override var commandID: Int = EnumCommandMapping.SET_ANCHOR_CANCEL.bleCmd
}
