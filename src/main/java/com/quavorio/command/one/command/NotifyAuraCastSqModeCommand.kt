/*
 * Sends the NOTIFY_AURA_CAST_SQ_MODE command ID with no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class NotifyAuraCastSqModeCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.NOTIFY_AURA_CAST_SQ_MODE.bleCmd
    override var payload: ByteArray? = null
}
