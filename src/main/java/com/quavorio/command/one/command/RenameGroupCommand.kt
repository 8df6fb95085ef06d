/*
 * Substitutes name into the RENAME_GROUP payloadFormat with String.format at construction and
 * sends the UTF-8 result.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class RenameGroupCommand(val name: String) : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.RENAME_GROUP.bleCmd

    override val payload: ByteArray? =
        String.format(EnumCommandMapping.RENAME_GROUP.payloadFormat, name).toByteArray()
}
