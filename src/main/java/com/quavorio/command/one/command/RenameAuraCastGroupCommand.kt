/*
 * Fills the RENAME_AURA_CAST_GROUP_NAME payloadFormat with name via String.format; lazy defers
 * this until payload is first read and then reuses the same bytes.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class RenameAuraCastGroupCommand(private val name: String) : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.RENAME_AURA_CAST_GROUP_NAME.bleCmd

    override val payload: ByteArray? by lazy {
        String.format(
            EnumCommandMapping.RENAME_AURA_CAST_GROUP_NAME.payloadFormat,
            name
        ).toByteArray()
    }
}
