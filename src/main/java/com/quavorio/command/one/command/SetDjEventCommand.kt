/*
 * Sends a raw DJ event string as UTF-8 bytes, with no template or JSON wrapping.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetDjEventCommand(value: String) : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.SET_DJ_EVENT.bleCmd

    override val payload: ByteArray = value.toByteArray(Charsets.UTF_8)
}
