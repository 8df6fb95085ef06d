/*
 * Formats id into the RESET_LIGHT_PATTERN_COLOR payloadFormat once at construction; id is not kept
 * as a property afterward.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class ResetLightPatternColorCommand(
    id: String
) : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.RESET_LIGHT_PATTERN_COLOR.bleCmd

    override val payload: ByteArray? =
        String.format(EnumCommandMapping.RESET_LIGHT_PATTERN_COLOR.payloadFormat, id).toByteArray()
}
