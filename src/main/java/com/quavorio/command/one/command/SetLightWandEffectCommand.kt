/*
 * Sends a light-wand pattern: on every read, the payload getter formats lightPatternId into the
 * mapped template and re-encodes the result as UTF-8.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetLightWandEffectCommand(val lightPatternId: Int) : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.SET_LIGHT_WAND_EFFECT.bleCmd

    override val payload: ByteArray
        get() = String.format(EnumCommandMapping.SET_LIGHT_WAND_EFFECT.payloadFormat, lightPatternId).toByteArray()

}
