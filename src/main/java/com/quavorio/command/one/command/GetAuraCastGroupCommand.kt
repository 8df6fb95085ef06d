/*
 * Payload-free request carrying only the GET_AURA_CAST_GROUP_INFO command ID over GATT.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetAuraCastGroupCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_AURA_CAST_GROUP_INFO.bleCmd
    override val payload: ByteArray? = null
}
