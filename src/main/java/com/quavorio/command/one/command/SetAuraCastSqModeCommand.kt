/*
 * Writes the flag into the SET_AURA_CAST_SQ_MODE payloadFormat as text, "on" for true and "off"
 * for false, and rebuilds it on each read.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetAuraCastSqModeCommand(private val on: Boolean) : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.SET_AURA_CAST_SQ_MODE.bleCmd

    override val payload: ByteArray?
        get() = String.format(
            EnumCommandMapping.SET_AURA_CAST_SQ_MODE.payloadFormat,
            if (on) "on" else "off"
        )
            .toByteArray()
}
