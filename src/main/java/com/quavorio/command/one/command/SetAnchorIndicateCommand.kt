/*
 * Formats timeoutSecs into the SET_ANCHOR_INDICATE payloadFormat; because payload is a getter,
 * every read reformats and re-encodes it, including each sendBytes access.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetAnchorIndicateCommand(private val timeoutSecs: Int) : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.SET_ANCHOR_INDICATE.bleCmd

    override val payload: ByteArray?
        get() = String.format(
            EnumCommandMapping.SET_ANCHOR_INDICATE.payloadFormat, timeoutSecs
        ).toByteArray()
}
