/*
 * Sends just the GET_AURA_CAST_GROUP_PARAMETER command ID; the null payload means no argument
 * bytes are sent.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetAuraCastGroupParameterCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_AURA_CAST_GROUP_PARAMETER.bleCmd
    override val payload: ByteArray? = null
}
