/*
 * Sends the DESTROY_CAST_GROUP command ID alone, with no payload bytes attached.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class DestroyCastGroupCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.DESTROY_CAST_GROUP.bleCmd
    override val payload: ByteArray? = null
}
