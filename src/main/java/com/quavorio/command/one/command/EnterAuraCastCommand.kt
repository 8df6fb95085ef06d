/*
 * Bodiless command carrying just the ENTER_AURA_CAST ID; it takes no constructor arguments.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class EnterAuraCastCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.ENTER_AURA_CAST.bleCmd
    override val payload: ByteArray? = null
}
