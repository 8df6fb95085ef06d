/*
 * Formats timeoutSecs into the AUTH_PAIR payloadFormat, and the getter recomputes the bytes each
 * time payload is read.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetAuthPairCommand(private val timeoutSecs: Int) : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.AUTH_PAIR.bleCmd

    override val payload: ByteArray?
        get() = String.format(
            EnumCommandMapping.AUTH_PAIR.payloadFormat, timeoutSecs
        ).toByteArray()
}
