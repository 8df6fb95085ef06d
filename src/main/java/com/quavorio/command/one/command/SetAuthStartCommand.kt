/*
 * Formats timeoutSecs into the AUTH_START payloadFormat in the same way as the pairing command,
 * recomputing the bytes on each payload read.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetAuthStartCommand(private val timeoutSecs: Int) : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.AUTH_START.bleCmd

    override val payload: ByteArray?
        get() = String.format(
            EnumCommandMapping.AUTH_START.payloadFormat, timeoutSecs
        ).toByteArray()
}
