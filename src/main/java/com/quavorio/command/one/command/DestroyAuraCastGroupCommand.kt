/*
 * Payload-free GATT command that carries only the DESTROY_AURA_CAST_GROUP ID from the command
 * mapping.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class DestroyAuraCastGroupCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.DESTROY_AURA_CAST_GROUP.bleCmd
    override val payload: ByteArray? = null
}
