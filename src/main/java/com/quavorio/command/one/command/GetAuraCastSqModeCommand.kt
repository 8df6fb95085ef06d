/*
 * Bodiless query whose only content is the GET_AURA_CAST_SQ_MODE command ID.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetAuraCastSqModeCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_AURA_CAST_SQ_MODE.bleCmd
    override val payload: ByteArray? = null
}
