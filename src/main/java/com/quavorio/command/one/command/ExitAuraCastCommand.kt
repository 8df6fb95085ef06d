/*
 * Sends only the EXIT_AURA_CAST command ID, leaving the payload null.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class ExitAuraCastCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.EXIT_AURA_CAST.bleCmd
    override val payload: ByteArray? = null
}
